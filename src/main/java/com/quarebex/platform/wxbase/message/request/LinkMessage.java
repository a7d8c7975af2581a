/*
 * Link message that reads its title, description, URL and message id from a DOM document, and
 * writes itself back as an xml root element holding the head followed by CDATA fields.
 */
package com.quarebex.platform.wxbase.message.request;

import com.quarebex.platform.wxbase.message.AbstractMessage;
import com.quarebex.platform.wxbase.message.MessageConstants;
import com.quarebex.platform.wxbase.message.MessageHead;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 链接消息
 */
public class LinkMessage extends AbstractMessage {
	private String Title; // 消息标题
	private String Description; // 消息描述
	private String Url; // 消息链接

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	/**
	 * 构造方法
	 * 
	 * @param head
	 */
	public LinkMessage(MessageHead head) {
		// 读取消息头
		this.head = head;
		// The constructor only marks the shared head as a link message; the fields stay null until
		// readMessage or the setters fill them.
		this.head.setMsgType(MessageConstants.MsgType_Link);
	}

	@Override
	public void readMessage(Document doc) {
		// Title and MsgId are fetched inline the same way getElementContent does, and each of the
		// four tags must be present or the lookup throws NullPointerException.
		Title = doc.getElementsByTagName("Title").item(0).getTextContent();
		this.setMsgId((doc.getElementsByTagName("MsgId").item(0).getTextContent()));
		Description = this.getElementContent(doc, "Description");
		Url = this.getElementContent(doc, "Url");
	}

	@Override
	public void writeMessage(Document doc) {
		// The new root is attached to doc last, so doc must still be empty, because DOM rejects a
		// second document element; the fields follow the head as Title, Url, Description.
		Element root = doc.createElement("xml");
		// 写入消息头
		head.write(root, doc);

		Element titleElement = doc.createElement("Title");
		CDATASection title = doc.createCDATASection(this.Title);
		titleElement.appendChild(title);
		Element urlElement = doc.createElement("Url");
		CDATASection url = doc.createCDATASection(this.Url);
		urlElement.appendChild(url);
		Element descElement = doc.createElement("Description");
		CDATASection description = doc.createCDATASection(this.Description);
		descElement.appendChild(description);
		root.appendChild(titleElement);
		root.appendChild(urlElement);
		root.appendChild(descElement);
		doc.appendChild(root);
	}

}
