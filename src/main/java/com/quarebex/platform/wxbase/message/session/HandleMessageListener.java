/*
 * Callback contract for received WeChat traffic: one method per parsed message kind, one per event
 * kind, and onErrorMsg, which gets only an integer code. HandleMessageAdapter implements it and
 * sends its replies through its session.
 */
package com.quarebex.platform.wxbase.message.session;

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

public interface HandleMessageListener {
	void onTextMsg(TextMessage textMessage);

	void onImageMsg(ImageMessage imageMessage);

	void onLinkMsg(LinkMessage linkMessage);

	void onLocationMsg(LocationMessage locationMessage);

	void onVoiceMsg(VoiceMessage voiceMessage);

	/**
	 * The only callback given a bare code rather than a message object, so an implementation gets
	 * no head to build a reply from.
	 */
	void onErrorMsg(int errorCode);

	void onVideoMsg(VideoMessage videoMessage);

	void onSubscribeEvent(SubscribeEventMessage msg);

	void onUnSubscribeEvent(UnSubscribeEventMessage unSubscribeMessage);

	void onReportLocationEvent(
			ReportLocationEventMessage reportLocationMessage);

	void onClickEvent(ClickEventMessage msg);

}
