/*
 * Serves the pages and form posts that manage the logged-in account's keyword replies. Each
 * handler takes the account id from the login_system_user session attribute and uses it as bizid,
 * both to scope the listing and to stamp new rules. Edit, save-edit and delete first load the rule
 * by id and pass it through checkOwner, which rejects another account's rule. Form posts end with
 * a redirect to queryCustomReplay.kq that carries type along, or show warnframe when any step
 * throws.
 */
package com.quarebex.app.customreplay.web;

import com.quarebex.app.customreplay.model.CustomReplay;
import com.quarebex.app.customreplay.service.ICustomReplayService;
import com.quarebex.app.message.model.WxMessage;
import com.quarebex.app.message.service.IWxMessageService;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.platform.log.CommonLogger;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.tools.date.DateUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/")
public class CustomReplayController {
	@Resource
	private ICustomReplayService replayService;
	
	@Resource
	private IWxMessageService wxService;
	
	@RequestMapping("/toAddCustomReplay")
	public ModelAndView toAddCustomReplay(String type,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap map) {
		// No try surrounds this handler, so a session without a logged-in user throws out of it
		// instead of showing warnframe.
		SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
		String bid = systemUser.getId();

		Query query = new Query();

		// The picker lists this account's messages of type WxMessage.PTXT_TYPE, capped at one page
		// of 100, so later messages are not offered.
		query.setPageSize(100);
		PageFinder<WxMessage> pageFinder = this.wxService.pageQueryWxMessage(
				WxMessage.PTXT_TYPE,bid, query);
		map.put("ptList", pageFinder.getData());

		map.put("type", type);
		return new ModelAndView("/app/myweixin/addCusReplay", map);

	}

	@RequestMapping("/toUpdateCustomReplay")
	public ModelAndView toUpdateCustomReplay( String type,String id,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap map) throws Exception {
		SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
		String bid = systemUser.getId();
		CustomReplay cr = replayService
				.getCustomReplayById(id);
		// A missing id passes checkOwner, so the form opens with a null cr.
		checkOwner(cr, bid);
		map.put("cr", cr);

		Query query = new Query();

		query.setPageSize(100);
		PageFinder<WxMessage> pageFinder = this.wxService.pageQueryWxMessage(
				WxMessage.PTXT_TYPE,bid, query);
		map.put("ptList", pageFinder.getData());

		map.put("type", type);
		return new ModelAndView("/app/myweixin/updateCusReplay", map);

	}
	@RequestMapping("/addCustomReplay")
	public ModelAndView addCustomReplay(String type,String Keywords,
			String PatternMethod, String ReplyMsgType, String TextContents,
			String msgId, HttpServletRequest request,
			HttpServletResponse response, ModelMap map) {
		try {
			SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
			String bid = systemUser.getId();
			CustomReplay replay = new CustomReplay();
			replay.setKeyword(Keywords);
			replay.setMsgid(msgId);
			replay.setReplay(TextContents);
			replay.setType(ReplyMsgType);
			// bizid comes from the session, not the form, so a post cannot create a rule under
			// another account.
			replay.setBizid(bid);
			replay.setAddtime(DateUtil.getCurrentDateTimeToStr2());
			// PatternMethod is stored unchanged as patten, and the lookup acts only on "1" (exact)
			// and "0" (like).
			replay.setPatten(PatternMethod);


			replayService.addCustomReplay(replay);
			
			map.put("type",type);

		} catch (Exception e) {
			CommonLogger.error("添加智能回复消息出错 :", e);
			map.put("errorMsg", "出错了!");
			return new ModelAndView("warnframe", map);
		}
		return new ModelAndView("redirect:queryCustomReplay.kq",map);
	}

	@RequestMapping("/updateCustomReplay")
	public ModelAndView updateCustomReplay(String id,String type,String Keywords,
			String PatternMethod, String ReplyMsgType, String TextContents,
			String msgId, HttpServletRequest request,
			HttpServletResponse response, ModelMap map) {
		try {
			SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
			 CustomReplay replay = replayService
				.getCustomReplayById(id);
			// Another account's rule makes checkOwner throw, which lands in warnframe before
			// anything changes. An unknown id passes the check and then fails at setKeyword, with
			// the same result.
			checkOwner(replay, systemUser.getId());

			// bizid and addtime are left as loaded, so an edit keeps the owner and the original
			// creation time, and with it the rule's place in the addtime-sorted list.
			replay.setKeyword(Keywords);
			replay.setMsgid(msgId);
			replay.setReplay(TextContents);
			replay.setType(ReplyMsgType);
			replay.setPatten(PatternMethod);

			replayService.updateCustomReplay(replay);
			
			map.put("type",type);
			replayService.updateCustomReplay(replay);
		} catch (Exception e) {
			CommonLogger.error("修改智能回复出错 :", e);
			map.put("errorMsg", "出错了!");
			return new ModelAndView("warnframe", map);
		}
		return new ModelAndView("redirect:queryCustomReplay.kq",map);

	}
	
	@RequestMapping("/removeCustomReplay")
	public ModelAndView removeCustomReplay(String id,String type,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap map) {
		try {
			SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
			// The ownership check must run before removal. For an unknown id it passes and
			// removeCustomReplay returns "fail", which is ignored, so the redirect still happens.
			checkOwner(replayService.getCustomReplayById(id), systemUser.getId());
			replayService.removeCustomReplay(id);
			map.put("type", type);
		} catch (Exception e) {
			CommonLogger.error("删除智能回复出错 :", e);
			map.put("errorMsg", "出错了!");
			return new ModelAndView("/warnframe", map);
		}
		return new ModelAndView("redirect:queryCustomReplay.kq", map);

	}
	@RequestMapping("/queryCustomReplay")
	public ModelAndView queryCustomReplay(String type,CustomReplay customReplay, HttpServletRequest request, Query query)
			throws Exception {
		SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
		String bid = systemUser.getId();
		Map<String, Object> map = new HashMap<String, Object>();
		// The fallback gives default paging when no Query is supplied.
		query = query != null ? query : new Query();
		PageFinder<CustomReplay> pageFinder = replayService.pageQueryCustomReplay(customReplay,bid, query);
		
		map.put("pageFinder", pageFinder);
		map.put("type", type);

		return new ModelAndView("/app/myweixin/firstattention", map);

	}

	/**
	 * 回复须属于当前登录的账号
	 */
	private void checkOwner(CustomReplay replay, String bid) throws Exception {
		if (replay != null && !bid.equals(replay.getBizid())) {
			throw new Exception("回复不属于当前账号");
		}
	}



}
