/*
 * Image message. readMessage takes PicUrl, MediaId and the message id from a parsed document.
 * writeMessage builds an xml root containing the shared header followed by CDATA PicUrl and
 * MediaId elements, then attaches the root to the document. The constructor stamps the image type
 * onto the header it receives and keeps that same header object.
 */
package com.quarebex.platform.wxbase.message.request;

import com.quarebex.platform.wxbase.message.AbstractMessage;
import com.quarebex.platform.wxbase.message.MessageConstants;
import com.quarebex.platform.wxbase.message.MessageHead;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 图片消息
 */
public class ImageMessage extends AbstractMessage {
	private String PicUrl; // 图片链接
	private String MediaId; // 图片消息媒体id

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getMediaId() {
		return MediaId;
	}

	public void setMediaId(String mediaId) {
		MediaId = mediaId;
	}

	/**
	 * 构造方法
	 * 
	 * @param head
	 */
	public ImageMessage(MessageHead head) {
		// 读取消息头
		this.head = head;
		// This overwrites the type on the caller's header object, since the reference is shared.
		this.head.setMsgType(MessageConstants.MsgType_Image);
	}

	@Override
	public void readMessage(Document doc) {
		PicUrl = this.getElementContent(doc, "PicUrl");
		MediaId = this.getElementContent(doc, "MediaId");
		// The message id is read here but writeMessage does not write it.
		this.setMsgId(this.getElementContent(doc, "MsgId"));
	}

	@Override
	public void writeMessage(Document doc) {
		Element root = doc.createElement("xml");
		// 写入消息头
		head.write(root, doc);

		Element picUrlElement = doc.createElement("PicUrl");
		// Null fields become empty CDATA, so both body elements are always present.
		CDATASection picUrl = doc.createCDATASection(this.PicUrl == null ? "" : this.PicUrl);
		picUrlElement.appendChild(picUrl);
		Element mediaIdElement = doc.createElement("MediaId");
		CDATASection mediaId = doc.createCDATASection(this.MediaId == null ? "" : this.MediaId);
		mediaIdElement.appendChild(mediaId);
		root.appendChild(picUrlElement);
		root.appendChild(mediaIdElement);
		// Only one document element is allowed, so the document must have no root before this
		// call.
		doc.appendChild(root);
	}

}
