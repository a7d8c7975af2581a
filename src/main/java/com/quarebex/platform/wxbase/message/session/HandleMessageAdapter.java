/*
 * Handles incoming messages for one business id and replies through a WeChat session. Text
 * messages, menu clicks and subscriptions are looked up in the reply, menu and attention services.
 * Each match becomes a text or picture-text reply whose head swaps sender and receiver, and that
 * reply goes to session.sendResponseMsg. Location reports are saved through the location service
 * with no reply. Image, link, location, video, voice and error messages only print a line to
 * standard output, and unsubscribe does nothing.
 */
package com.quarebex.platform.wxbase.message.session;

import com.quarebex.app.AppConstants;
import com.quarebex.app.Advanced.model.UserLocation;
import com.quarebex.app.Advanced.service.UserLocationService;
import com.quarebex.app.custommenu.model.CustomMenu;
import com.quarebex.app.custommenu.service.ICustomMenuService;
import com.quarebex.app.customreplay.model.CustomReplay;
import com.quarebex.app.customreplay.service.ICustomReplayService;
import com.quarebex.app.message.model.AttentionMsg;
import com.quarebex.app.message.model.MsgPictureText;
import com.quarebex.app.message.model.WxMessage;
import com.quarebex.app.message.service.IAttentionMsgService;
import com.quarebex.app.message.service.IWxMessageService;
import com.quarebex.platform.log.CommonLogger;
import com.quarebex.platform.tools.date.DateUtil;
import com.quarebex.platform.wxbase.message.MessageHead;
import com.quarebex.platform.wxbase.message.TextMessage;
import com.quarebex.platform.wxbase.message.event.ClickEventMessage;
import com.quarebex.platform.wxbase.message.event.ReportLocationEventMessage;
import com.quarebex.platform.wxbase.message.event.SubscribeEventMessage;
import com.quarebex.platform.wxbase.message.event.UnSubscribeEventMessage;
import com.quarebex.platform.wxbase.message.request.ImageMessage;
import com.quarebex.platform.wxbase.message.request.LinkMessage;
import com.quarebex.platform.wxbase.message.request.LocationMessage;
import com.quarebex.platform.wxbase.message.request.VideoMessage;
import com.quarebex.platform.wxbase.message.request.VoiceMessage;
import com.quarebex.platform.wxbase.message.response.Item;
import com.quarebex.platform.wxbase.message.response.PictureTextMessage;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

public class HandleMessageAdapter implements HandleMessageListener {
	/**
	 * Business id that scopes every service lookup and every stored location.
	 */
	private String bid;
	/**
	 * Outgoing channel; every reply built here goes out through sendResponseMsg.
	 */
	private WeChatSession session;
	@Resource
	private IAttentionMsgService attentionService;
	@Resource
	private IWxMessageService wxService;
	@Resource
	private ICustomMenuService menuService;
	private ICustomReplayService replayService;
	private UserLocationService locationService;

	public void setReplayService(ICustomReplayService replayService) {
		this.replayService = replayService;
	}

	public void setLocationService(UserLocationService locationService) {
		this.locationService = locationService;
	}

	public IAttentionMsgService getAttentionService() {
		return attentionService;
	}

	public void setAttentionService(IAttentionMsgService attentionService) {
		this.attentionService = attentionService;
	}

	public ICustomMenuService getMenuService() {
		return menuService;
	}

	public void setMenuService(ICustomMenuService menuService) {
		this.menuService = menuService;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public WeChatSession getSession() {
		return session;
	}

	public void setSession(WeChatSession session) {
		this.session = session;
	}

	/**
	 * Alias for attentionService under another name; both getter and setter pairs read and write
	 * the same field.
	 */
	public IAttentionMsgService getPtService() {
		return attentionService;
	}

	public void setPtService(IAttentionMsgService ptService) {
		this.attentionService = ptService;
	}

	public IWxMessageService getWxService() {
		return wxService;
	}

	public void setWxService(IWxMessageService wxService) {
		this.wxService = wxService;
	}

	/**
	 * The constructor fills only bid and session; the services arrive afterwards by injection or
	 * through the setters.
	 */
	public HandleMessageAdapter(String bid, WeChatSession session) {
		this.bid = bid;
		this.session = session;
	}

	/**
	 * The error code is ignored and only a console line is printed.
	 */
	@Override
	public void onErrorMsg(int errorCode) {
		System.out.println("收到错误消息");
	}

	@Override
	public void onImageMsg(ImageMessage imageMessage) {
		System.out.println("收到图片消息");
	}

	@Override
	public void onLinkMsg(LinkMessage linkMessage) {
		System.out.println("收到链接消息");
	}

	@Override
	public void onLocationMsg(LocationMessage locationMessage) {
		System.out.println("收到位置消息");
	}

	@Override
	public void onTextMsg(TextMessage textMessage) {
		// The reply head swaps the pair: it comes from the account that received the message and
		// goes to the user who sent it.
		MessageHead head = new MessageHead();
		head.setFromUserName(textMessage.getHead().getToUserName());
		head.setToUserName(textMessage.getHead().getFromUserName());
		// 关键字回复：先精确后模糊，无匹配不回复
		CustomReplay cr = replayService.getCustomReplayByExample(bid, textMessage.getContent());
		if (cr == null) {
			return;
		}
		// A rule whose type is neither text nor picture-text matches neither branch and sends
		// nothing.
		if (cr.getType().equals(WxMessage.TXT_TYPE)) {
			TextMessage txtMsg = new TextMessage(head);
			txtMsg.setContent(cr.getReplay());
			session.sendResponseMsg(txtMsg);
		} else if (cr.getType().equals(WxMessage.PTXT_TYPE)) {
			// A picture-text rule stores only a message id, so the articles are loaded from
			// wxService.
			WxMessage wxmsg = this.wxService.getWxMessageById(cr.getMsgid());
			PictureTextMessage ptmsg = new PictureTextMessage(head);
			// ArticleCount is the item count as a string; for example, three items give "3".
			ptmsg.setArticleCount(wxmsg.getItems().size() + "");
			List<Item> itemList = new ArrayList<Item>();
			for (MsgPictureText item : wxmsg.getItems()) {
				// 空字段以空格代替
				if(item.getDescription()==null||item.getDescription().equals("")) item.setDescription(" ");
				// These setters change the loaded MsgPictureText objects themselves, and Title
				// gets no such replacement.
				if(item.getUrl()==null||item.getUrl().equals("")) item.setUrl(" ");
				if(item.getPicUrl()==null||item.getPicUrl().equals("")) item.setPicUrl(" ");
				// The picture URL always gets baseAppUrl in front, so an empty PicUrl becomes
				// baseAppUrl followed by one space.
				itemList.add(new Item(item.getTitle(), item.getDescription(), AppConstants.baseAppUrl + item.getPicUrl(), item.getUrl()));
			}
			ptmsg.setItemList(itemList);
			session.sendResponseMsg(ptmsg);
		}
	}

	@Override
	public void onVideoMsg(VideoMessage videoMessage) {
		System.out.println("收到视频消息");
	}

	@Override
	public void onVoiceMsg(VoiceMessage voiceMessage) {
		System.out.println("收到语音消息");
	}

	@Override
	public void onClickEvent(ClickEventMessage msg) {
		MessageHead head = new MessageHead();
		// 服务器端
		head.setFromUserName(msg.getHead().getToUserName());
		// 用户端
		head.setToUserName(msg.getHead().getFromUserName());
		// The clicked button is found by business id and event key; if no menu matches, nothing is
		// sent.
		CustomMenu menu = menuService.getCustomMenuByBizIdAndKey(bid,msg.getEventKey());
		if(menu!=null){
			if(menu.getReplyType().equals(CustomMenu.ReplayType_TEXT)){
					TextMessage txtMsg = new TextMessage(head);
					txtMsg.setContent(menu.getContent());
					session.sendResponseMsg(txtMsg);
			}else if(menu.getReplyType().equals(CustomMenu.ReplayType_PT)){
				// Unlike the keyword and subscribe paths, the menu already holds its WxMessage, so
				// no wxService lookup is made.
				WxMessage wxmsg = menu.getWxmsg();
				PictureTextMessage ptmsg = new PictureTextMessage(head);
				ptmsg.setArticleCount(wxmsg.getItems().size() + "");
				List<Item> itemList = new ArrayList<Item>();
				// The items are converted the same way as in onTextMsg: a blank description, URL
				// or picture URL becomes a space, and the picture URL gets baseAppUrl in front.
				for (MsgPictureText item : wxmsg.getItems()) {
					// 空字段以空格代替
					if(item.getDescription()==null||item.getDescription().equals("")) item.setDescription(" ");
					if(item.getUrl()==null||item.getUrl().equals("")) item.setUrl(" ");
					if(item.getPicUrl()==null||item.getPicUrl().equals("")) item.setPicUrl(" ");
					itemList.add(new Item(item.getTitle(), item.getDescription(),AppConstants.baseAppUrl + item.getPicUrl(), item.getUrl()));
				}
				ptmsg.setItemList(itemList);
				session.sendResponseMsg(ptmsg);
			}else{
				return;
			}
		}
	}

	@Override
	public void onReportLocationEvent(
			ReportLocationEventMessage reportLocationMessage) {
		// The sender's openid and the reported latitude, longitude and precision are stored under
		// this bid with a time string from DateUtil, and no reply is sent.
		UserLocation loc = new UserLocation();
		loc.setBizid(bid);
		loc.setOpenid(reportLocationMessage.getHead().getFromUserName());
		loc.setLatitude(reportLocationMessage.getLatitude());
		loc.setLongitude(reportLocationMessage.getLongitude());
		loc.setPrecision(reportLocationMessage.getPrecision());
		loc.setAddtime(DateUtil.getCurrentDateTimeToStr2());
		// Any exception from saving is logged and swallowed, so a failed insert never reaches the
		// caller.
		try {
			locationService.addUserLocation(loc);
		} catch (Exception e) {
			CommonLogger.error("保存用户地理位置出错 :", e);
		}
	}

	@Override
	public void onSubscribeEvent(SubscribeEventMessage msg) {
		MessageHead head = new MessageHead();
		// 服务器端
		head.setFromUserName(msg.getHead().getToUserName());
		// 用户端
		head.setToUserName(msg.getHead().getFromUserName());

		// The welcome reply is set up per business id; if none is set up, a fixed greeting is sent
		// instead.
		AttentionMsg amsg = attentionService.getAttentionMsgByExample(bid);
		if(amsg==null){
			TextMessage txtMsg = new TextMessage(head);
			txtMsg.setContent("你好，感谢你的关注!");
			session.sendResponseMsg(txtMsg);
		}else{
			// A stored type other than text or picture-text sends no reply at all, not even the
			// fixed greeting.
			if (amsg.getType().equals(WxMessage.TXT_TYPE)) {
				TextMessage txtMsg = new TextMessage(head);
				txtMsg.setContent(amsg.getReplay());
				session.sendResponseMsg(txtMsg);
			} else if (amsg.getType().equals(WxMessage.PTXT_TYPE)) {
				// The articles are loaded by the stored message id and converted the same way as
				// in onTextMsg.
				WxMessage wxmsg = this.wxService.getWxMessageById(amsg.getMsgid());
				PictureTextMessage ptmsg = new PictureTextMessage(head);
				ptmsg.setArticleCount(wxmsg.getItems().size() + "");
				List<Item> itemList = new ArrayList<Item>();
				for (MsgPictureText item : wxmsg.getItems()) {
					// 空字段以空格代替
					if(item.getDescription()==null||item.getDescription().equals("")) item.setDescription(" ");
					if(item.getUrl()==null||item.getUrl().equals("")) item.setUrl(" ");
					if(item.getPicUrl()==null||item.getPicUrl().equals("")) item.setPicUrl(" ");
					itemList.add(new Item(item.getTitle(), item.getDescription(),AppConstants.baseAppUrl + item.getPicUrl(), item.getUrl()));
				}
				ptmsg.setItemList(itemList);
				session.sendResponseMsg(ptmsg);
			}else{
				return;
			}
		}
	}

	@Override
	public void onUnSubscribeEvent(UnSubscribeEventMessage unSubscribeMessage) {

	}

}
