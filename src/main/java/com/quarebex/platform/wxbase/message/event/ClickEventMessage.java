/*
 * Menu-click event. The constructor marks the shared header as an event and copies its Event
 * value. readMessage then takes only EventKey from the document.
 */
package com.quarebex.platform.wxbase.message.event;

import com.quarebex.platform.wxbase.message.AbstractMessage;
import com.quarebex.platform.wxbase.message.MessageConstants;
import com.quarebex.platform.wxbase.message.MessageHead;

import org.w3c.dom.Document;

/**
 * 点击自定义菜单事件
 */
public class ClickEventMessage extends AbstractMessage {
	private String Event;
	private String EventKey; // 事件KEY值，与自定义菜单的key对应

	public String getEvent() {
		return Event;
	}

	public void setEvent(String event) {
		Event = event;
	}

	public String getEventKey() {
		return EventKey;
	}

	public void setEventKey(String eventKey) {
		EventKey = eventKey;
	}

	public ClickEventMessage(MessageHead head) {
		// 读取消息头
		this.head = head;
		this.head.setMsgType(MessageConstants.MsgType_Event);
		// The value is copied once, so the header must already be filled (for example by
		// MessageHead.read) before construction; later changes to the header's Event are not seen
		// here.
		Event = head.getEvent();
	}

	@Override
	public void writeMessage(Document doc) {

	}

	@Override
	public void readMessage(Document doc) {
		EventKey = this.getElementContent(doc, "EventKey");
	}

}
