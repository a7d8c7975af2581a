/*
 * Web endpoints that let the logged-in account manage its custom menus and publish them through
 * IMenuService. Each handler takes the SystemmgtUser from the session attribute login_system_user
 * and uses its id as the owning bizid. Updates and deletes first pass checkOwner and then redirect
 * to queryMenu.kq, while errors are logged and shown through warnframe. publishMenu reads the
 * stored first-level and full menu lists, obtains an access token from the account's Secret, and
 * converts the records into a Menu of click and view buttons for createMenu.
 */
package com.quarebex.app.custommenu.web;

import com.quarebex.app.custommenu.model.CustomMenu;
import com.quarebex.app.custommenu.service.ICustomMenuService;
import com.quarebex.app.message.model.WxMessage;
import com.quarebex.app.message.service.IWxMessageService;
import com.quarebex.app.myweixin.model.Secret;
import com.quarebex.app.myweixin.service.SecretService;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.platform.log.CommonLogger;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.tools.date.DateUtil;
import com.quarebex.platform.wxbase.model.ClickSubMenu;
import com.quarebex.platform.wxbase.model.Menu;
import com.quarebex.platform.wxbase.model.SubMenu;
import com.quarebex.platform.wxbase.model.ViewSubMenu;
import com.quarebex.platform.wxbase.service.IBaseService;
import com.quarebex.platform.wxbase.service.IMenuService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class CustomMenuController{

	@Resource
	private ICustomMenuService menuService;
	@Resource
	private IBaseService baseService;
	@Resource
	private IMenuService wxMenuService;
	@Resource
	private IWxMessageService wxService;
	@Resource 
    private SecretService secretservice;
	
	@RequestMapping("/addMenu")
	public ModelAndView addMenu(String id,String pmenu,String menuname,String replayType,String TextContents,String msgId,String key,String Url,HttpServletRequest request,
			HttpServletResponse response,ModelMap map){
		try {
			SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
			String bid = systemUser.getId();
			
			CustomMenu menu = new CustomMenu();
			// An absent parent is stored as an empty pid, the marker getAllFirstCustomMenu uses to
			// find first-level menus.
			if(pmenu==null){
				menu.setPid("");
			}else{
				menu.setPid(pmenu);
			}
			menu.setMenuname(menuname);
			// Reply type "3" makes a view menu and any other value makes a click menu; a missing
			// replayType throws here and the handler ends on the warnframe view.
			if(replayType.equals("3")){
				menu.setType("view");
			}else{
				menu.setType("click");
			}
			menu.setBizid(bid);
			menu.setUrl(Url);
			// The event key is the current time in milliseconds as text, for example
			// "1700000000000". Click buttons carry this key when published, and
			// getCustomMenuByBizIdAndKey matches on it.
			menu.setKey(System.currentTimeMillis()+"");
			menu.setMsgid(msgId);
			menu.setContent(TextContents);
			menu.setReplyType(replayType);
			menu.setAddtime(DateUtil.getCurrentDateTimeToStr2());
			menuService.addCustomMenu(menu);
			
		} catch (Exception e) {
			CommonLogger.error("添加菜单出错 :", e);
			map.put("errorMsg", "出错了!");
			return new ModelAndView("warnframe", map);
		} 
		return new ModelAndView("redirect:queryMenu.kq",map);
	}
	
	@RequestMapping("/queryMenu")
	public ModelAndView queryMenu(CustomMenu menu,HttpServletRequest request, Query query) throws Exception {
		SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
		String bid = systemUser.getId();
		Map<String,Object> map = new HashMap<String,Object>();
		List<CustomMenu> fmenus=menuService.getAllFirstCustomMenu(bid);//一级菜单
		map.put("fmenus", fmenus);
		List<CustomMenu> amenus=menuService.getAllCustomMenuByBizId(bid);//所有菜单
		map.put("amenus", amenus);
		query = (query != null) ? query : new Query();
		// One Query object serves both lookups, so the size of 20 must be set before the menu page
		// is fetched and the size of 100 only after it; both lookups share the request's page
		// number.
		query.setPageSize(20);
		menu.setBizid(bid);
		PageFinder<CustomMenu> pageFinder=menuService.pageQueryCustomMenu(menu, query);
		map.put("pageFinder", pageFinder);
		query.setPageSize(100);
		PageFinder<WxMessage> pageFinder2 = wxService.pageQueryWxMessage(WxMessage.PTXT_TYPE, bid, query);
		map.put("ptList", pageFinder2.getData());
		return new ModelAndView("/app/myweixin/custommenu",map);
	}
	
	@RequestMapping("toUpdateMenu")
	public ModelAndView toUpdateMenu(CustomMenu menu,String id,HttpServletRequest request,Query query) throws Exception {
		SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");

		String bid = systemUser.getId();
		Map<String,Object> map = new HashMap<String,Object>();
		List<CustomMenu> fmenus=menuService.getAllFirstCustomMenu(bid);//一级菜单
		map.put("fmenus", fmenus);
		List<CustomMenu> amenus=menuService.getAllCustomMenuByBizId(bid);//所有菜单
		map.put("amenus", amenus);
		query = (query != null) ? query : new Query();
		query.setPageSize(20);
		menu.setBizid(bid);
		PageFinder<CustomMenu> pageFinder=menuService.pageQueryCustomMenu(menu, query);
		map.put("pageFinder", pageFinder);
		query.setPageSize(100);
		PageFinder<WxMessage> pageFinder2 = wxService.pageQueryWxMessage(WxMessage.PTXT_TYPE, bid, query);
		map.put("ptList", pageFinder2.getData());
		// The edited menu is loaded after the shared page data. checkOwner rejects another
		// account's menu but lets a missing one through, so cmenu is then null.
		CustomMenu cmenu = menuService.getCustomMenuById(id);
		checkOwner(cmenu, bid);
		map.put("cmenu", cmenu);
		return new ModelAndView("/app/myweixin/updateMenu",map);
	}
	
	@RequestMapping("/updateMenu")
	public ModelAndView updateMenu(String id,String pmenu,String menuname,String replayType,String TextContents,String msgId,String key,String Url,HttpServletRequest request,
			HttpServletResponse response,ModelMap map){
		try {
			SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
			// The stored menu is reloaded and only its name, type, url, msgid, content and reply
			// type are overwritten, so pid, key, bizid and addtime keep their stored values. A
			// missing id passes checkOwner, fails on the first setter, and ends on warnframe.
			CustomMenu menu = menuService.getCustomMenuById(id);
			checkOwner(menu, systemUser.getId());
			menu.setMenuname(menuname);
			if(replayType.equals("3")){
				menu.setType("view");
			}else{
				menu.setType("click");
			}
			menu.setUrl(Url);
			menu.setMsgid(msgId);
			menu.setContent(TextContents);
			menu.setReplyType(replayType);
			
			menuService.updateCustomMenu(menu);
			
		} catch (Exception e) {
			CommonLogger.error("修改菜单出错 :", e);
			map.put("errorMsg", "出错了!");
			return new ModelAndView("warnframe", map);
		} 
		return new ModelAndView("redirect:queryMenu.kq",map);
	}
	
	@RequestMapping("/removeMenu")
	public ModelAndView removeMenu(String id,HttpServletRequest request,
			HttpServletResponse response,ModelMap map){
		try {
			SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
			// Ownership is checked against the stored record; an unknown id passes, and
			// removeCustomMenu then only returns "fail".
			checkOwner(menuService.getCustomMenuById(id), systemUser.getId());
			menuService.removeCustomMenu(id);
		} catch (Exception e) {
			// After a failure the menu is looked up again. If it is gone, the removal counts as
			// done and the list is shown; otherwise the error is logged and warnframe is returned.
			if(menuService.getCustomMenuById(id)!=null){
				CommonLogger.error("删除菜单出错 :", e);
				map.put("errorMsg", "出错了!");
				return new ModelAndView("warnframe", map);
			}else{
				return new ModelAndView("redirect:queryMenu.kq",map);
			}
		}
		return new ModelAndView("redirect:queryMenu.kq",map);
	}
	
	/**
	 * 菜单须属于当前登录的账号
	 */
	private void checkOwner(CustomMenu menu, String bid) throws Exception {
		// A null menu passes, so callers must handle a missing record themselves; bid must be
		// non-null or the equals call throws.
		if (menu != null && !bid.equals(menu.getBizid())) {
			throw new Exception("菜单不属于当前账号");
		}
	}
	
	@ResponseBody
	@RequestMapping("/publishMenu")
	public String publishMenu(HttpServletRequest request, Query query) throws Exception {
		SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
		String bid = systemUser.getId();
		List<CustomMenu> fmenus=menuService.getAllFirstCustomMenu(bid);//一级菜单
		List<CustomMenu> amenus=menuService.getAllCustomMenuByBizId(bid);//所有菜单
		
		// With no stored Secret for the account, nothing is sent and the plain string "error" is
		// returned.
		Secret secret = secretservice.getSecretByBid(bid);
		if(secret == null ){
			return "error";
		}
		// The token comes from the Secret's AppID and Appsecret and is used only in the final
		// createMenu call.
		String accesstoken = baseService.getAccessToken(secret.getAppID(), secret.getAppsecret());
		ClickSubMenu f = null;
		ViewSubMenu fv = null;
		ClickSubMenu s = null;
		ViewSubMenu sv = null;
		Menu menu=new Menu();
		List<SubMenu> buttons = new ArrayList<SubMenu>();
		
		// build each first-level button with its child menus as sub buttons
		for(CustomMenu cus : fmenus){
			// Any type other than "click" is built as a view button carrying the URL; click
			// buttons carry the generated key instead.
			if(cus.getType().equals("click")){
				f = new ClickSubMenu();
				f.setKey(cus.getKey());
				f.setName(cus.getMenuname());
				boolean haschild = false;
				List<SubMenu> sub = new ArrayList<SubMenu>();
				// Children are found by scanning all menus for a pid equal to this button's id,
				// keeping addtime order. Only one level is nested, so a menu whose parent is
				// itself a child is never published.
				for(CustomMenu c : amenus){
					if(cus.getId().equals(c.getPid())){
						haschild = true;
						if(c.getType().equals("click")){
							s = new ClickSubMenu();
							s.setKey(c.getKey());
							s.setName(c.getMenuname());
							sub.add(s);
						}else{
							sv = new ViewSubMenu();
							sv.setName(c.getMenuname());
							sv.setUrl(c.getUrl());
							sub.add(sv);
						}
					}
				}
				// sub_button is assigned only when at least one child matched; otherwise it is
				// left unset on the button.
				if(haschild){
					f.setSub_button(sub);
				}
				buttons.add(f);
			}else{
				fv = new ViewSubMenu();
				fv.setUrl(cus.getUrl());
				fv.setName(cus.getMenuname());
				boolean haschild = false;
				List<SubMenu> sub = new ArrayList<SubMenu>();
				for(CustomMenu c : amenus){
					if(cus.getId().equals(c.getPid())){
						haschild = true;
						if(c.getType().equals("click")){
							s = new ClickSubMenu();
							s.setKey(c.getKey());
							s.setName(c.getMenuname());
							sub.add(s);
						}else{
							sv = new ViewSubMenu();
							sv.setName(c.getMenuname());
							sv.setUrl(c.getUrl());
							sub.add(sv);
						}
					}
				}
				if(haschild){
					fv.setSub_button(sub);
				}
				buttons.add(fv);
			}
		}
		// The buttons follow fmenus order. For example, click menu A with children B (view) and C
		// (click) becomes one click button A whose sub_button holds B with its URL and C with its
		// key.
		menu.setButton(buttons);
		// The result of createMenu is returned unchanged as the response body.
		return wxMenuService.createMenu(accesstoken, menu);
	}
}
