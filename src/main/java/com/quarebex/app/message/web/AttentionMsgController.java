/*
 * Lets a logged-in account keep a single first-follow auto-reply record, keyed by the account id
 * read from the session attribute login_system_user. updateAttentionMsg looks that record up, then
 * either creates it or overwrites its message id, reply type, reply text and subscribe flag, and
 * redirects to queryAttentionMsg. queryAttentionMsg reads the same record again and pairs it with
 * the account's picture-text messages for the selection page. The two handlers share state only
 * through the stored record and the session user.
 */
package com.quarebex.app.message.web;

import com.quarebex.app.message.model.AttentionMsg;
import com.quarebex.app.message.model.WxMessage;
import com.quarebex.app.message.service.IAttentionMsgService;
import com.quarebex.app.message.service.IWxMessageService;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.platform.log.CommonLogger;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.tools.date.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * 首次关注信息（自动回复信息） Controller
 */
@Controller
@RequestMapping("/")
public class AttentionMsgController {

    @Resource
    private IAttentionMsgService attentionService;

    @Resource
    private IWxMessageService wxService;

    /**
     * 编辑首次关注信息
     *
     * @param map
     * @return
     */
    @RequestMapping("/updateAttentionMsg")
    public ModelAndView updateAttentionMsg(String id, String type, String ReplyMsgType, String TextContents, String msgId, String ReplySubscribe, HttpServletRequest request, HttpServletResponse response, ModelMap map) {
        try {
            // Requires a logged-in session: with no login_system_user attribute, getId throws, and
            // the catch below turns that into the warning page.
            SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
            String bid = systemUser.getId();
            AttentionMsg amsg = attentionService.getAttentionMsgByExample(bid);
            // No record yet for this account, so one is built with the account id and add time,
            // and it takes the id returned by addAttentionMsg so the model's msg carries its new
            // key.
            if (amsg == null) {
                amsg = new AttentionMsg();
                amsg.setBizid(bid);
                amsg.setMsgid(msgId);
                amsg.setType(ReplyMsgType);
                amsg.setReplay(TextContents);
                amsg.setAddtime(DateUtil.getDate2(new Date()));
                amsg.setOpenAnyKey(ReplySubscribe);
                amsg.setId(attentionService.addAttentionMsg(amsg));
                map.put("msg", amsg);
            } else {
                // Existing record: only the reply fields are overwritten, so bizid and the first
                // add time stay as stored.
                amsg.setMsgid(msgId);
                amsg.setType(ReplyMsgType);
                amsg.setReplay(TextContents);
                amsg.setOpenAnyKey(ReplySubscribe);
                attentionService.updateAttentionMsg(amsg);
                map.put("msg", amsg);
            }
            map.put("type", type);
        } catch (Exception e) {
            CommonLogger.error("修改首次关注信息出错 :", e);
            // 错误消息
            map.put("errorMsg", "出错了!");
            // 跳转到警告页面
            return new ModelAndView("warnframe", map);
        }
        // On success the browser goes to queryAttentionMsg, which reloads the record from storage
        // rather than reading the msg placed in this model.
        return new ModelAndView("redirect:queryAttentionMsg.kq", map);
    }

    /**
     * 查询首次关注信息
     *
     * @param type
     * @param query
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping("/queryAttentionMsg")
    public ModelAndView queryAttentionMsg(String type, Query query, HttpServletRequest request) throws Exception {
        SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
        String bid = systemUser.getId();
        Map<String, Object> map = new HashMap<String, Object>();
        AttentionMsg msg = attentionService.getAttentionMsgByExample(bid);
        query = query != null ? query : new Query();
        // Only picture-text messages of this account are listed, and only the current page's data
        // reaches the view as ptList.
        PageFinder<WxMessage> pageFinder = wxService.pageQueryWxMessage(WxMessage.PTXT_TYPE, bid, query);
        map.put("ptList", pageFinder.getData());
        map.put("msg", msg);
        map.put("type", type);
        return new ModelAndView("/app/myweixin/firstattention", map);
    }
}
