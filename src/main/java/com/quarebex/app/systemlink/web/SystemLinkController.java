/*
 * Serves the quick-link pages for the logged-in system user. Add and remove each redirect to the
 * list action, which loads that user's links into the shared message view. Every action reads the
 * user from the session attribute login_system_user and uses its id as the owner bizid, so a
 * request with no logged-in user fails at that lookup.
 */
package com.quarebex.app.systemlink.web;

import com.quarebex.app.AppConstants;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.app.systemlink.model.SystemLink;
import com.quarebex.app.systemlink.service.SystemLinkService;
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

/**
 * 快速连接控制器
 * 
 *             
 */
@Controller
public class SystemLinkController {

    @Resource
    private SystemLinkService linkService;

    @RequestMapping("/addsysLink")
    public ModelAndView addlink(String url, String linkname, HttpServletRequest request, HttpServletResponse response,
	    ModelMap map) {
	try {
	    // With no user in the session this throws, and the catch below turns that into the
	    // warnframe error page.
	    SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
	    String bid = systemUser.getId();
	    SystemLink link = new SystemLink();
	    link.setLinkname(linkname);
	    link.setUrl(url);
	    link.setBizid(bid);
	    link.setType("1");
	    // addtime is stored as a formatted string, and getAll sorts on that field ascending.
	    link.setAddtime(DateUtil.getCurrentDateTimeToStr2());
	    linkService.addSystemLink(link);
	} catch (Exception e) {
	    CommonLogger.error("添加链接出错 :", e);
	    map.put("errorMsg", "出错了!");
	    return new ModelAndView("warnframe", map);
	}
	// Redirecting to the list action runs the query again, so the reloaded list includes the new
	// link.
	return new ModelAndView("redirect:querysysLink.kq", map);
    }

    @RequestMapping("/querysysLink")
    public ModelAndView queryLink(HttpServletRequest request, Query query) throws Exception {
	Map<String, Object> map = new HashMap<String, Object>();
	SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
	String bid = systemUser.getId();

	List<SystemLink> links = linkService.getAll(bid);

	map.put("links", links);
	// Besides the links, the shared view receives the marker systemUrl under type, the base app
	// URL and the owner id.
	map.put("type", "systemUrl");// 标识
	map.put("baseappeurl", AppConstants.baseAppUrl);
	map.put("bid", bid);
	return new ModelAndView("/app/message/message", map);

    }

    @RequestMapping("/removesysLink")
    public ModelAndView removeLink(String id, HttpServletRequest request, HttpServletResponse response, ModelMap map) {
	try {
	    SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
	    SystemLink link = linkService.getSystemLinkById(id);
	    // Ownership is checked only when the link exists; an unknown id passes this check,
	    // removeSystemLink returns "fail", and the user is still redirected to the list.
	    if (link != null && !systemUser.getId().equals(link.getBizid())) {
		throw new Exception("链接不属于当前账号");
	    }
	    linkService.removeSystemLink(id);
	} catch (Exception e) {
	    CommonLogger.error("删除链接出错 :", e);
	    map.put("errorMsg", "出错了!");
	    return new ModelAndView("warnframe", map);
	}
	return new ModelAndView("redirect:querysysLink.kq", map);
    }
}
