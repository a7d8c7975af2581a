/*
 * Web endpoints for role management: form pages, create, update, delete, a paged list, and
 * assignment of resources to a role. Create and update bind and validate the posted role and
 * return the validator view on errors. Successful writes answer with the warnframe view, carrying
 * a message key and the page to return to. Resource assignment takes two steps: the allot page
 * asks loadResourceDate for the JSON tree, then posts the checked ids as one comma-separated
 * string to u_allotRoleResource.
 */
package com.quarebex.app.system.role.web;

import com.quarebex.app.system.role.model.AuthorityRole;
import com.quarebex.app.system.role.service.IAuthorityRoleService;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.tools.ObjectEncodeUtil;
import com.quarebex.platform.web.controller.BaseController;
import com.quarebex.platform.web.controller.servlet.ServletUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value = "/system/systemmgmt/authorityRole")
public class AuthorityRoleController extends BaseController {
	
	@Resource
	private IAuthorityRoleService roleService;
	
	@RequestMapping(value="/toAddRole")
	public ModelAndView toAddRole(){
		return new ModelAndView("/system/systemmgmt/add_role");
	}
	
	@RequestMapping(value="/c_addRole")
	public ModelAndView c_addRole(@ModelAttribute("role") @Valid AuthorityRole role,
			BindingResult result,String parentSourcePage,HttpServletRequest request) throws Exception{
		
		// Binding or bean validation errors stop the request before anything is saved, and
		// binderValidate moves the errors into the view.
		if(result.hasErrors()){
			ModelAndView mv = new ModelAndView("validator");
			binderValidate(mv, result);
			return mv;
		}
		
		roleService.addAuthorityRole(role);
		String url = "warnframe";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("warnMessagekey", "alert.message.success");
		// parentSourcePage comes from the request and tells the warnframe page where to go back
		// to.
		map.put("returnUrl", parentSourcePage);
		return new ModelAndView(url,map);
	}
	
	@RequestMapping(value="/toUpdateRole")
	public ModelAndView toUpdateRole(@RequestParam("id")String id){
		AuthorityRole role = roleService.getAuthorityRoleById(id);
		return new ModelAndView("/system/systemmgmt/update_role","role",role);
	}
	
	@RequestMapping(value="/u_updateRole")
	public ModelAndView u_updateRole(@ModelAttribute("role") @Valid AuthorityRole role,
			BindingResult result,String parentSourcePage,HttpServletRequest request) throws Exception{
		// Same validation gate as on create; the role is updated only when binding produced no
		// errors.
		if(result.hasErrors()){
			ModelAndView mv = new ModelAndView("validator");
			binderValidate(mv, result);
			return mv;
		}
		
		roleService.updateAuthorityRole(role);
		String url = "warnframe";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("warnMessagekey", "alert.message.success");
		map.put("returnUrl", parentSourcePage);
		return new ModelAndView(url,map);
	}

	
	@RequestMapping(value="/d_remove")
	public ModelAndView d_remove(@RequestParam("id")String id,
			HttpServletRequest request) throws Exception {
		Map<String,Object> map = new HashMap<String,Object>();
		String state = roleService.removeAuthorityRole(id);
		String url = "";
		// The service returns "success" only when no user holds the role. In that case the browser
		// is redirected to the list. Otherwise a warning page explains that the role was kept and
		// links back to the list.
		if(state.equals("success")){
			String path = "/system/systemmgmt/authorityRole/queryRoleList.kq";
			url = ServletUtils.getControllerRedirectURL(request, path);
		}else{
			url = "warnframe";
			map.put("warnMessagekey","warm.ecsystem.systemmgmt.role.remove");
			map.put("returnUrl","queryRoleList.kq");
		}
		return new ModelAndView(url,map);
	}
	
	
	@RequestMapping(value="/queryRoleList")
	public ModelAndView queryRoleList(AuthorityRole role,Query query) throws Exception{
		// The bound search criteria pass through ObjectEncodeUtil.convertObject before they reach
		// the query and the view.
		role = (AuthorityRole) ObjectEncodeUtil.convertObject(role);
		Map<String,Object> map = new HashMap<String,Object>();
		// Falls back to a default Query when none was bound, so page and page size can still be
		// read.
		query = query == null ? new Query() : query;
		
		PageFinder<AuthorityRole> pageFinder = roleService.pageQueryAuthorityRole(role, query);
		map.put("pageFinder", pageFinder);
		// The name is put back into the model so the list page can keep its search box filled.
		map.put("roleName", role.getRoleName());
		return new ModelAndView("system/systemmgmt/role_list",map);
		
	}
	
	@RequestMapping(value="/toAllotRoleResource")
	public ModelAndView toAllotRoleResource(@RequestParam("id") String id) throws Exception{
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("id", id);
		return new ModelAndView("system/systemmgmt/allot_role_res",map);
	}
	
	@ResponseBody
	@RequestMapping(value="/loadResourceDate")
	public String loadResourceDate(@RequestParam("id")String id){
		String jsonDate = roleService.getResourceTreeByRoleId(id);
		// The tree JSON carries its flags as quoted strings. Unquoting them turns a value written
		// as "true" in quotes into the bare JSON literal true, and the same happens for false.
		jsonDate = jsonDate.replaceAll("\"false\"", "false");
		jsonDate = jsonDate.replaceAll("\"true\"", "true");
		return jsonDate;
	}
	
	@RequestMapping(value="/u_allotRoleResource")
	public ModelAndView u_allotRoleResource(@RequestParam("id")String id,
			@RequestParam("allCheckResources")String allCheckResources,String parentSourcePage ) throws Exception{
		// The checked ids arrive joined by commas, and the service drops empty pieces, as in
		// "a,,b". An empty input gives a one-element array holding the empty string, which leaves
		// the role with no resources.
		String[] resourcesId = allCheckResources.split(",");
		roleService.allotAuthorityRes(id, resourcesId);
		String url = "warnframe";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("warnMessagekey", "alert.message.success");
		map.put("returnUrl", parentSourcePage);
		return new ModelAndView(url,map);
	}
	
}
