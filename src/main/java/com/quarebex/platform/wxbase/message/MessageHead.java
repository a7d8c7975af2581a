/*
 * Holds the header fields shared by every XML message and copies them between a DOM document and
 * this object. read looks up each field by tag name anywhere in the document and leaves a field
 * null when its tag is missing. write appends the header elements to a root element the caller
 * supplies. Before writing, write fills an empty creation time with the current epoch seconds. The
 * message classes call write before adding their own body elements, so the header always comes
 * first in their output.
 */
package com.quarebex.platform.wxbase.message;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 微信消息头
 */
public class MessageHead {
	private String ToUserName; // 接收方
	private String FromUserName; // 发送方
	private String CreateTime; // 消息创建时间（秒）
	private String MsgType; // 消息类型
	private String Event; // 事件类型，仅事件消息有

	public String getToUserName() {
		return ToUserName;
	}

	public void setToUserName(String toUserName) {
		ToUserName = toUserName;
	}

	public String getFromUserName() {
		return FromUserName;
	}

	public void setFromUserName(String fromUserName) {
		FromUserName = fromUserName;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getMsgType() {
		return MsgType;
	}

	public void setMsgType(String msgType) {
		MsgType = msgType;
	}

	public String getEvent() {
		return Event;
	}

	public void setEvent(String event) {
		Event = event;
	}

	/**
	 * 从收到的消息中读取消息头
	 * 
	 * @param doc
	 *            xml文档对象
	 */
	public void read(Document doc) {
		ToUserName = readElement(doc, "ToUserName");
		FromUserName = readElement(doc, "FromUserName");
		CreateTime = readElement(doc, "CreateTime");
		MsgType = readElement(doc, "MsgType");
		// Event is read here but write never emits it, so a header that is read and then written
		// back loses this field.
		Event = readElement(doc, "Event");
	}

	/**
	 * 写入消息头
	 * 
	 * @param root
	 *            xml根节点
	 * @param doc
	 *            xml文档对象
	 */
	public void write(Element root, Document doc) {
		// This changes the field itself, so after write the getter returns the generated value.
		// For example, 5123 ms gives "5", because integer division drops the milliseconds.
		if (CreateTime == null || CreateTime.equals("")) {
			CreateTime = String.valueOf(System.currentTimeMillis() / 1000);
		}
		Element toElement = doc.createElement("ToUserName");
		// A null field becomes an empty CDATA section, so each header element is always present in
		// the output.
		CDATASection to = doc.createCDATASection(ToUserName == null ? "" : ToUserName);
		toElement.appendChild(to);
		Element fromElement = doc.createElement("FromUserName");
		CDATASection from = doc.createCDATASection(FromUserName == null ? "" : FromUserName);
		fromElement.appendChild(from);
		Element timeElement = doc.createElement("CreateTime");
		// CreateTime is written as plain text rather than CDATA, and the check above guarantees it
		// is not null here.
		timeElement.setTextContent(CreateTime);
		Element typeElement = doc.createElement("MsgType");
		CDATASection type = doc.createCDATASection(MsgType == null ? "" : MsgType);
		typeElement.appendChild(type);
		// The append order fixes the output order: ToUserName, FromUserName, CreateTime, MsgType.
		root.appendChild(toElement);
		root.appendChild(fromElement);
		root.appendChild(timeElement);
		root.appendChild(typeElement);
	}

	// 读取元素内容，元素不存在时返回null
	private String readElement(Document doc, String elementName) {
		// The search covers the whole document in document order, and only the first match is
		// used.
		NodeList list = doc.getElementsByTagName(elementName);
		if (list.getLength() == 0) {
			return null;
		}
		// getTextContent joins text and CDATA children, so CDATA-wrapped values come back without
		// the wrapper.
		return list.item(0).getTextContent();
	}

}
