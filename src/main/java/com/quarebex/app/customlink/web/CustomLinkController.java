/*
 * Web endpoints for custom links owned by the logged-in account, which is identified by the
 * SystemmgtUser stored in the session under login_system_user. Adding and removing go through
 * CustomLinkService and then redirect to queryLink.kq, which lists the account's links for the
 * message view. Any exception in those two handlers is logged and rendered through the warnframe
 * view with an errorMsg.
 */
package com.quarebex.app.customlink.web;

import com.quarebex.app.customlink.model.CustomLink;
import com.quarebex.app.customlink.service.CustomLinkService;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.platform.log.CommonLogger;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.tools.date.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class CustomLinkController{

	@Resource
	private CustomLinkService linkService;
	
	@RequestMapping("/addLink")
	public ModelAndView addlink(String url,String linkname,HttpServletRequest request,
			HttpServletResponse response,ModelMap map){
		try {
			// The session user's id becomes the link's bizid, which queryLink later filters on;
			// with no logged-in user this line throws and the handler ends on the warnframe path.
			SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
			String bid = systemUser.getId();
			
			CustomLink link = new CustomLink();
			link.setLinkname(linkname);
			link.setUrl(url);
			link.setBizid(bid);
			link.setType("1");
			link.setAddtime(DateUtil.getCurrentDateTimeToStr2());
			linkService.addCustomLink(link);

		} catch (Exception e) {
			CommonLogger.error("添加自定义链接出错 :", e);
			map.put("errorMsg", "出错了!");
			return new ModelAndView("warnframe", map);
		} 
		return new ModelAndView("redirect:queryLink.kq",map);
	}
	
	@RequestMapping("/queryLink")
	public ModelAndView queryLink(HttpServletRequest request, Query query) throws Exception {
		SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
		String bid = systemUser.getId();
		Map<String,Object> map = new HashMap<String,Object>();
		// Links come back ordered by addtime ascending, so the newest link is listed last.
		List<CustomLink> links=linkService.getAllCustomLinkByBizId(bid);
		map.put("links", links);
		map.put("type", "customUrl");
		return new ModelAndView("/app/message/message",map);
	}
	
	@RequestMapping("/removeLink")
	public ModelAndView removeLink(String id,HttpServletRequest request,
			HttpServletResponse response,ModelMap map){
		try {
			SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
			CustomLink link = linkService.getCustomLinkById(id);
			// A link owned by another account aborts the removal. A missing link passes this
			// check; removeCustomLink then returns "fail", and since that result is not inspected
			// the handler still redirects.
			if (link != null && !systemUser.getId().equals(link.getBizid())) {
				throw new Exception("链接不属于当前账号");
			}
			linkService.removeCustomLink(id);
		} catch (Exception e) {
			CommonLogger.error("删除自定义链接出错 :", e);
			map.put("errorMsg", "出错了!");
			return new ModelAndView("warnframe", map);
		}
		return new ModelAndView("redirect:queryLink.kq",map);
	}
}
