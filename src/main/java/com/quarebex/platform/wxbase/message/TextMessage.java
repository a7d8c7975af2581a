/*
 * Text message. readMessage fills Content and the message id from a parsed document. writeMessage
 * builds an xml root, writes the shared header into it, then adds a CDATA Content element and
 * attaches the root to the document.
 */
package com.quarebex.platform.wxbase.message;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 文本消息
 */
public class TextMessage extends AbstractMessage {
	private String Content; // 文本消息内容

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	/**
	 * 构造方法
	 * 
	 * @param head
	 */
	public TextMessage(MessageHead head) {
		// 读取消息头
		this.head = head;
		// The header passed in is stored by reference and its type is overwritten, so the caller's
		// object changes too.
		this.head.setMsgType(MessageConstants.MsgType_Text);
	}

	@Override
	public void readMessage(Document doc) {
		Content = this.getElementContent(doc, "Content");
		this.setMsgId(this.getElementContent(doc, "MsgId"));
	}

	@Override
	public void writeMessage(Document doc) {
		Element root = doc.createElement("xml");
		// 写入消息头
		head.write(root, doc);

		Element contentElement = doc.createElement("Content");
		CDATASection content = doc.createCDATASection(this.Content == null ? "" : this.Content);
		contentElement.appendChild(content);
		root.appendChild(contentElement);
		// A DOM Document accepts only one document element, so writeMessage expects a document
		// that has no root yet.
		doc.appendChild(root);
	}

}
