/*
 * Unsubscribe event that takes all its data from an already parsed head; the event name is copied
 * once at construction, so later changes to the head do not reach it.
 */
package com.quarebex.platform.wxbase.message.event;

import com.quarebex.platform.wxbase.message.AbstractMessage;
import com.quarebex.platform.wxbase.message.MessageConstants;
import com.quarebex.platform.wxbase.message.MessageHead;

import org.w3c.dom.Document;

/**
 * 取消订阅/关注微信公共号事件
 */
public class UnSubscribeEventMessage extends AbstractMessage {
	private String Event;

	public String getEvent() {
		return Event;
	}

	public void setEvent(String event) {
		Event = event;
	}

	public UnSubscribeEventMessage(MessageHead head) {
		// 读取消息头
		this.head = head;
		// Overwrites MsgType on the shared head instance with the event type.
		this.head.setMsgType(MessageConstants.MsgType_Event);
		Event = head.getEvent();
	}

	@Override
	public void writeMessage(Document doc) {

	}

	@Override
	public void readMessage(Document doc) {

	}

}
