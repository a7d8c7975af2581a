/*
 * Base for parsed WeChat messages and replies: it holds the shared head and message id, and
 * subclasses parse and build XML through readMessage and writeMessage on a DOM Document.
 */
package com.quarebex.platform.wxbase.message;

import org.w3c.dom.Document;

/**
 * 微信POST消息和响应消息的抽象类
 */
public abstract class AbstractMessage {
	protected MessageHead head;// 消息头
	private String MsgId;

	/**
	 * 获取消息头
	 */
	public MessageHead getHead() {
		return head;
	}

	/**
	 * 设置消息头
	 * 
	 * @param head
	 */
	public void setHead(MessageHead head) {
		this.head = head;
	}

	/**
	 * @return msgId
	 */
	public String getMsgId() {
		return MsgId;
	}

	/**
	 * @param msgId
	 */
	public void setMsgId(String msgId) {
		MsgId = msgId;
	}

	/**
	 * @param doc
	 *            xml文档对象
	 */
	abstract public void writeMessage(Document doc);

	/**
	 * @param doc
	 *            xml文档对象
	 */
	abstract public void readMessage(Document doc);

	protected String getElementContent(Document doc, String elementName) {
		// Returns the text of the first element with this tag anywhere in the document; if there
		// is no such element, item(0) yields null and this throws NullPointerException.
		return doc.getElementsByTagName(elementName).item(0).getTextContent();
	}

}
