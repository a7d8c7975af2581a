/*
 * Video message. readMessage takes MediaId, ThumbMediaId and the message id from a parsed
 * document. writeMessage builds an xml root containing the shared header followed by CDATA MediaId
 * and ThumbMediaId elements, then attaches the root. The constructor stamps the video type onto
 * the header it receives.
 */
package com.quarebex.platform.wxbase.message.request;

import com.quarebex.platform.wxbase.message.AbstractMessage;
import com.quarebex.platform.wxbase.message.MessageConstants;
import com.quarebex.platform.wxbase.message.MessageHead;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 视频消息
 */
public class VideoMessage extends AbstractMessage {
	private String MediaId; // 视频消息媒体id
	private String ThumbMediaId; // 视频消息缩略图的媒体id

	public String getMediaId() {
		return MediaId;
	}

	public void setMediaId(String mediaId) {
		MediaId = mediaId;
	}

	public String getThumbMediaId() {
		return ThumbMediaId;
	}

	public void setThumbMediaId(String thumbMediaId) {
		ThumbMediaId = thumbMediaId;
	}

	/**
	 * 构造方法
	 * 
	 * @param head
	 */
	public VideoMessage(MessageHead head) {
		// 读取消息头
		this.head = head;
		// This overwrites the type on the caller's header object, since the reference is shared.
		this.head.setMsgType(MessageConstants.MsgType_Video);
	}

	@Override
	public void readMessage(Document doc) {
		MediaId = this.getElementContent(doc, "MediaId");
		ThumbMediaId = this.getElementContent(doc, "ThumbMediaId");
		// The message id is read here but writeMessage does not write it.
		this.setMsgId(this.getElementContent(doc, "MsgId"));
	}

	@Override
	public void writeMessage(Document doc) {
		Element root = doc.createElement("xml");
		// 写入消息头
		head.write(root, doc);

		Element mediaIdElement = doc.createElement("MediaId");
		// Null ids become empty CDATA, so both body elements are always written.
		CDATASection mediaId = doc.createCDATASection(this.MediaId == null ? "" : this.MediaId);
		mediaIdElement.appendChild(mediaId);
		Element thumbElement = doc.createElement("ThumbMediaId");
		CDATASection thumb = doc.createCDATASection(this.ThumbMediaId == null ? "" : this.ThumbMediaId);
		thumbElement.appendChild(thumb);
		root.appendChild(mediaIdElement);
		root.appendChild(thumbElement);
		// Only one document element is allowed, so the document must have no root before this
		// call.
		doc.appendChild(root);
	}

}
