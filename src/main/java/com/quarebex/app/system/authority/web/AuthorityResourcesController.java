/*
 * Spring MVC endpoints for managing the authority resource tree, with the same shape as the area
 * controller. The tree is loaded for every resource type and its JSON is patched in place before
 * returning. Add and update return the service's BizNode serialized by JsonTool. Lookup by id
 * copies resource fields into a TreeNodeVo, and removal returns the service's own result string.
 */
package com.quarebex.app.system.authority.web;

import com.quarebex.app.system.authority.model.AuthorityResources;
import com.quarebex.app.system.authority.service.IAuthorityResourcesService;
import com.quarebex.app.system.common.SystemgmtConstant;
import com.quarebex.app.system.vo.TreeNodeVo;
import com.quarebex.platform.tools.json.IJsonTool;
import com.quarebex.platform.tools.json.JsonTool;
import com.quarebex.platform.tools.log.factory.AppLogFactory;
import com.quarebex.platform.tools.log.model.vo.AppLog;
import com.quarebex.platform.tree.BizNode;
import com.quarebex.platform.web.controller.BaseController;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/system/systemmgmt/authorityresources")
public class AuthorityResourcesController extends BaseController{
	
	AppLog log = AppLogFactory.getLog(AuthorityResourcesController.class);
	@Resource
	private IAuthorityResourcesService authorityResourcesService;
	
	@RequestMapping("/toResourcesManage")
	public ModelAndView toResourcesManage(){
		return new ModelAndView("/system/systemmgmt/resource_manage");
	}
	@ResponseBody
	@RequestMapping("/loadResourceDate")
	public String loadResourceDate(){
		// Fetches resources of all types; unlike the area loader there is no catch, so a failure
		// propagates to the caller.
		String jsonDate = authorityResourcesService.getResourceTreeByType(SystemgmtConstant.AUTH_TYPE_ALL);
		// Quoted boolean strings become bare JSON booleans, and only the first closed-tree marker
		// is swapped for the open one.
		jsonDate = jsonDate.replaceAll("\"false\"", "false");
		jsonDate = jsonDate.replaceAll("\"true\"", "true");
		jsonDate = jsonDate.replaceFirst(SystemgmtConstant.CLOSED_TREE, SystemgmtConstant.OPEN_TREE);
		return jsonDate;
	}
	
	@ResponseBody
	@RequestMapping("/c_addResourcesNode")
	public String c_addResourcesNode(@ModelAttribute("resource")AuthorityResources resource ,@RequestParam("parentid")String parentid) throws Exception{
		// The new resource is bound from request fields under the model name 'resource' and sent
		// with the parentid request parameter.
		BizNode resVo = authorityResourcesService.addAuthorityResources(parentid, resource);
		JsonTool tool = new JsonTool();
		StringBuffer buffer = tool.convertObj2json(resVo);
		return buffer.toString();
	}
	@ResponseBody
	@RequestMapping("/u_updateResourcesNode")
	public String u_updateResourcesNode(@ModelAttribute("resource")AuthorityResources resource) throws Exception{
		BizNode resVo = authorityResourcesService.updateAuthorityResources(resource);
		JsonTool tool = new JsonTool();
		StringBuffer buffer = tool.convertObj2json(resVo);
		return buffer.toString();
	}
	@ResponseBody
	@RequestMapping("/d_removeResourcesNode")
	public String d_removeResourcesNode(@RequestParam("resourceid")String resourceid) throws Exception{
		// The service's string is returned as is, so the client sees whatever the removal reports.
		return authorityResourcesService.removeAuthorityResources(resourceid);
	}
	@ResponseBody
	@RequestMapping("/queryResourceById")
	public String queryResourceById(@RequestParam("id")String id) throws Exception{
		AuthorityResources resources = authorityResourcesService.getAuthorityResourcesById(id);
		TreeNodeVo vo = new TreeNodeVo();
		// Field mapping: menuName becomes nodeName, memuUrl nodeUrl, structure nodeStruc and
		// remark nodeInfo, while sort and type carry over directly.
		vo.setNodeId(resources.getId());
		vo.setNodeName(resources.getMenuName());
		vo.setNodeUrl(resources.getMemuUrl());
		vo.setNodeOrder(resources.getSort());
		vo.setNodeStruc(resources.getStructure());
		vo.setNodeInfo(resources.getRemark());
		vo.setType(resources.getType());
		IJsonTool jsonTool = new JsonTool();
		StringBuffer jsonDate = jsonTool.convertObj2json(vo);
		return jsonDate.toString();
	}
	
}
