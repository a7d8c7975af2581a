/*
 * Serves the pages and form posts that list, create, edit and delete an account's picture-text
 * messages, each a WxMessage header holding a list of MsgPictureText items. Every handler takes
 * the account id from the session attribute login_system_user and scopes its reads and writes to
 * it. The to* handlers fill the form views with the account's custom and system link lists. The
 * add, update and delete handlers write through the services and then redirect to ptMessage, the
 * paged list. Handlers that load an existing message pass it through checkOwner before using it,
 * and rebuilding or deleting a message removes its stored items first.
 */
package com.quarebex.app.message.web;

import com.quarebex.app.customlink.model.CustomLink;
import com.quarebex.app.customlink.service.CustomLinkService;
import com.quarebex.app.message.model.MsgPictureText;
import com.quarebex.app.message.model.WxMessage;
import com.quarebex.app.message.service.IMsgPictureTextService;
import com.quarebex.app.message.service.IWxMessageService;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.app.systemlink.model.SystemLink;
import com.quarebex.app.systemlink.service.SystemLinkService;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.tools.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * 图文信息Controller
 */
@Controller
public class MessageController {

    /**
     * Stores WxMessage headers together with the items list set on them, and loads them by id or
     * page.
     */
    @Resource

    private IWxMessageService wxService;

    /**
     * Used only to delete every picture-text row of a message before it is rebuilt or removed.
     */
    @Resource
    private IMsgPictureTextService ptService;

    @Resource
    private SystemLinkService slinkService;

    @Resource
    private CustomLinkService clinkService;

    /**
     * 分页查询图文消息
     *
     * @param type
     * @param request
     * @param query
     * @return
     * @throws Exception
     */
    @RequestMapping("/ptMessage")
    public ModelAndView ptMessage(String type, HttpServletRequest request, Query query) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        query = query != null ? query : new Query();
        // The page size is fixed at 10, overriding any size sent by the client, while the page
        // number still comes from the bound Query.
        query.setPageSize(10);

        SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
        String bid = systemUser.getId();
        PageFinder<WxMessage> pageFinder = wxService.pageQueryWxMessage(WxMessage.PTXT_TYPE, bid, query);
        map.put("pageFinder", pageFinder);
        map.put("type", type);
        return new ModelAndView("/app/message/message", map);
    }

    /**
     * 进入添加单个图文消息页面
     *
     * @param request
     * @param type
     * @return
     * @throws Exception
     */
    @RequestMapping("/toAddPTMessage")
    public ModelAndView toAddPTMessage(HttpServletRequest request, String type) throws Exception {
        // 拿出当前登入的账号
        SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
        String bid = systemUser.getId();
        Map<String, Object> map = new HashMap<String, Object>();
        // 拿出自定义菜单底菜单链接
        List<CustomLink> links = clinkService.getAllCustomLinkByBizId(bid);
        map.put("clinks", links);
        // 拿出图文信息链接
        List<SystemLink> syslinks = slinkService.getAll(bid);
        map.put("slinks", syslinks);
        map.put("type", type);
        map.put("bid", bid);
        return new ModelAndView("/app/message/addMessage", map);
    }

    /**
     * 进入修改单个图文消息页面
     *
     * @param request
     * @param type
     * @param id
     * @return
     * @throws Exception
     */
    @RequestMapping("/toUpdatePTMessage")
    public ModelAndView toUpdatePTMessage(HttpServletRequest request, String type, String id) throws Exception {
        SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
        String bid = systemUser.getId();
        Map<String, Object> map = new HashMap<String, Object>();
        // The message is loaded and checked before anything is put in the model, so a message of
        // another account throws before the view is built.
        WxMessage wxmsg = wxService.getWxMessageById(id);
        checkOwner(wxmsg, bid);
        List<CustomLink> links = clinkService.getAllCustomLinkByBizId(bid);
        map.put("clinks", links);
        List<SystemLink> syslinks = slinkService.getAll(bid);
        map.put("slinks", syslinks);
        map.put("type", type);
        map.put("wxmsg", wxmsg);
        map.put("bid", bid);

        return new ModelAndView("/app/message/updateMessage", map);
    }

    /**
     * 进入添加多个图文消息页面
     *
     * @param request
     * @param type
     * @param query
     * @return
     * @throws Exception
     */
    @RequestMapping("/toAddMultiPTMessage")
    public ModelAndView toAddMultiPTMessage(HttpServletRequest request, String type, Query query) throws Exception {
        SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
        String bid = systemUser.getId();
        Map<String, Object> map = new HashMap<String, Object>();
        List<CustomLink> links = clinkService.getAllCustomLinkByBizId(bid);
        map.put("clinks", links);
        List<SystemLink> syslinks = slinkService.getAll(bid);
        map.put("slinks", syslinks);
        map.put("type", type);
        map.put("bid", bid);

        return new ModelAndView("/app/message/addMulti", map);
    }

    /**
     * 进入修改多个图文消息页面
     *
     * @param request
     * @param type
     * @param id
     * @return
     * @throws Exception
     */
    @RequestMapping("/toUpdateMultiPTMessage")
    public ModelAndView toUpdateMultiPTMessage(HttpServletRequest request, String type, String id) throws Exception {
        SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
        String bid = systemUser.getId();
        Map<String, Object> map = new HashMap<String, Object>();
        // 拿出自定义底部菜单链接
        List<CustomLink> links = clinkService.getAllCustomLinkByBizId(bid);
        map.put("clinks", links);
        // 拿出图文消息链接
        List<SystemLink> syslinks = slinkService.getAll(bid);
        map.put("slinks", syslinks);

        WxMessage wxmsg = wxService.getWxMessageById(id);
        checkOwner(wxmsg, bid);
        map.put("type", type);
        map.put("wxmsg", wxmsg);
        map.put("bid", bid);

        return new ModelAndView("/app/message/updateMultiMessage", map);
    }

    /**
     * 新增图文消息
     *
     * @param request
     * @param query
     * @return
     * @throws Exception
     */
    @RequestMapping("/addPTMessage")
    public ModelAndView addPTMessage(
            String type,
            String Title,
            String ImgPath,
            String BriefDescription,
            String Url,
            HttpServletRequest request,
            Query query) throws Exception {

        Map<String, Object> map = new HashMap<String, Object>();

        // 获取登陆用户
        SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
        String bid = systemUser.getId();
        // 保存微信消息
        WxMessage msg = new WxMessage();
        msg.setBizid(bid);
        // New messages are dated with DateUtil.getDate(Date), whereas updatePTMessage uses the
        // overload with the yyyy-MM-dd pattern.
        msg.setAddtime(DateUtil.getDate(new Date()));
        msg.setType(WxMessage.PTXT_TYPE);
        List<MsgPictureText> items = new ArrayList<MsgPictureText>();

        // A single message is a list of exactly one item, and only this path and updatePTMessage
        // set a description, taken from BriefDescription.
        MsgPictureText item = new MsgPictureText();
        item.setBizid(bid);
        item.setDescription(BriefDescription);
        item.setPicUrl(ImgPath);
        item.setTitle(Title);
        item.setUrl(Url);
        items.add(item);
        msg.setItems(items);


        // The items travel inside the header, so addWxMessage is the only write here.
        wxService.addWxMessage(msg);

        map.put("type", type);

        // After saving, the browser is redirected to the list, with the type value placed in the
        // model sent along to that request.
        return new ModelAndView("redirect:ptMessage.kq", map);
    }

    /**
     * 修改单个图文消息
     *
     * @param id
     * @param Title
     * @param ImgPath
     * @param Url
     * @param request
     * @param query
     * @return
     * @throws Exception
     */
    @RequestMapping("/updatePTMessage")
    public ModelAndView updatePTMessage(String type,
                                        String id,
                                        String Title,
                                        String ImgPath,
                                        String BriefDescription,
                                        String Url,
                                        HttpServletRequest request,
                                        Query query) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();

        // 获取登陆用户
        SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
        String bid = systemUser.getId();
        // 保存微信消息
        WxMessage msg = wxService.getWxMessageById(id);
        // Requires that the message exists and belongs to bid. The add time is reset to the
        // current date on every edit.
        checkOwner(msg, bid);
        msg.setBizid(bid);
        msg.setAddtime(DateUtil.getDate(new Date(), "yyyy-MM-dd"));
        msg.setType(WxMessage.PTXT_TYPE);

        List<MsgPictureText> items = new ArrayList<MsgPictureText>();

        // Reuses the first stored item object rather than a new one. The message must have at
        // least one item, or get(0) throws. Any further items are left out of the list handed to
        // updateWxMessage.
        MsgPictureText item = msg.getItems().get(0);
        item.setBizid(bid);
        item.setDescription(BriefDescription);
        item.setPicUrl(ImgPath);
        item.setTitle(Title);
        item.setUrl(Url);
        items.add(item);
        msg.setItems(items);


        wxService.updateWxMessage(msg);

        map.put("type", type);

        return new ModelAndView("redirect:ptMessage.kq", map);
    }

    /**
     * 添加多个图文消息
     *
     * @param request
     * @param query
     * @return
     * @throws Exception
     */
    @RequestMapping("/addMultiPTMessage")
    public ModelAndView addMultiPTMessage(String type, HttpServletRequest request, Query query) throws Exception {
        // The form posts three parallel arrays in which element i of each describes item i.
        // Title[] sets the count, so ImgPath[] and Url[] need at least as many entries or the
        // indexing below throws ArrayIndexOutOfBoundsException. With no Title[] at all, titles is
        // null and the loop throws NullPointerException.
        String[] titles = request.getParameterValues("Title[]");
        String[] imgpaths = request.getParameterValues("ImgPath[]");
        String[] urls = request.getParameterValues("Url[]");


        Map<String, Object> map = new HashMap<String, Object>();

        // 获取登陆用户
        SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
        String bid = systemUser.getId();
        // 保存微信消息
        WxMessage msg = new WxMessage();
        msg.setBizid(bid);
        msg.setAddtime(DateUtil.getDate(new Date()));
        msg.setType(WxMessage.PTXT_TYPE);

        List<MsgPictureText> items = new ArrayList<MsgPictureText>();
        int index = 0;
        // The loop variable is unused, and index walks all three arrays in step. For example,
        // titles {A, B}, imgpaths {p1, p2} and urls {u1, u2} give items (A, p1, u1) and (B, p2,
        // u2) in that order.
        for (String Title : titles) {
            MsgPictureText item = new MsgPictureText();
            item.setBizid(bid);
            item.setPicUrl(imgpaths[index]);
            item.setTitle(titles[index]);
            item.setUrl(urls[index]);
            items.add(item);
            index++;
        }
        msg.setItems(items);


        wxService.addWxMessage(msg);

        map.put("type", type);

        return new ModelAndView("redirect:ptMessage.kq", map);
    }

    /**
     * 修改多个图文消息
     *
     * @param request
     * @param query
     * @return
     * @throws Exception
     */
    @RequestMapping("/updateMultiPTMessage")
    public ModelAndView updateMultiPTMessage(String type, String id, HttpServletRequest request, Query query) throws Exception {
        String[] titles = request.getParameterValues("Title[]");
        String[] imgpaths = request.getParameterValues("ImgPath[]");
        String[] urls = request.getParameterValues("Url[]");


        Map<String, Object> map = new HashMap<String, Object>();

        // 获取登陆用户
        SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
        String bid = systemUser.getId();
        // 保存微信消息
        WxMessage msg = wxService.getWxMessageById(id);
        checkOwner(msg, bid);
        // The stored items are deleted before the new list is built, so the posted items fully
        // replace the old ones rather than merging with them.
        ptService.removeAllByMsgId(msg.getId());

        List<MsgPictureText> items = new ArrayList<MsgPictureText>();
        int index = 0;
        for (String Title : titles) {
            MsgPictureText item = new MsgPictureText();
            item.setBizid(bid);
            item.setPicUrl(imgpaths[index]);
            item.setTitle(titles[index]);
            item.setUrl(urls[index]);
            items.add(item);
            index++;
        }
        // Unlike updatePTMessage, the header keeps its stored add time, type and bizid, and only
        // its items change.
        msg.setItems(items);
        wxService.updateWxMessage(msg);

        map.put("type", type);

        return new ModelAndView("redirect:ptMessage.kq", map);
    }

    /**
     * 删除图文消息
     *
     * @param type
     * @param id
     * @param request
     * @return
     * @throws Exception
     */
    @RequestMapping("/deletePTMessage")
    public ModelAndView deletePTMessage(String type, String id, HttpServletRequest request) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
        String bid = systemUser.getId();
        WxMessage msg = wxService.getWxMessageById(id);
        checkOwner(msg, bid);
        // The item rows go first, and then the header is removed by the same id.
        ptService.removeAllByMsgId(msg.getId());
        wxService.removeWxMessage(msg.getId());

        map.put("type", type);

        return new ModelAndView("redirect:ptMessage.kq", map);
    }

    /**
     * 图文消息须属于当前登录的账号
     *
     * @param msg
     * @param bid
     * @throws Exception
     */
    private void checkOwner(WxMessage msg, String bid) throws Exception {
        // Throws only when a message was found and its bizid differs from the session account. A
        // null message passes this check unchanged, and bid must not be null or equals throws.
        if (msg != null && !bid.equals(msg.getBizid())) {
            throw new Exception("图文消息不属于当前账号");
        }
    }
}
