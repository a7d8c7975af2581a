/*
 * Subscribe event built straight from an already parsed head rather than from the XML document,
 * with its Event value copied from that head.
 */
package com.quarebex.platform.wxbase.message.event;

import com.quarebex.platform.wxbase.message.AbstractMessage;
import com.quarebex.platform.wxbase.message.MessageConstants;
import com.quarebex.platform.wxbase.message.MessageHead;

import org.w3c.dom.Document;

/**
 * 用户订阅，扫码关注事件
 */
public class SubscribeEventMessage extends AbstractMessage {
	private String Event;

	public String getEvent() {
		return Event;
	}

	public void setEvent(String event) {
		Event = event;
	}

	@Override
	public void writeMessage(Document doc) {

	}

	@Override
	public void readMessage(Document doc) {

	}

	public SubscribeEventMessage(MessageHead head) {
		// 读取消息头
		this.head = head;
		// The same head instance is kept, so this changes the caller's head object itself, and a
		// null head throws here.
		this.head.setMsgType(MessageConstants.MsgType_Event);
		Event = head.getEvent();
	}

}
