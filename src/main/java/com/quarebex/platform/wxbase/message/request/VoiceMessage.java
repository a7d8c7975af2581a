/*
 * Voice message. readMessage takes MediaId, Format and the message id from a parsed document.
 * writeMessage builds an xml root containing the shared header followed by CDATA MediaId and
 * Format elements, then attaches the root. The constructor stamps the voice type onto the header
 * it receives.
 */
package com.quarebex.platform.wxbase.message.request;

import com.quarebex.platform.wxbase.message.AbstractMessage;
import com.quarebex.platform.wxbase.message.MessageConstants;
import com.quarebex.platform.wxbase.message.MessageHead;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 语音消息
 */
public class VoiceMessage extends AbstractMessage {
	private String MediaId; // 语音消息媒体id
	private String Format; // 语音格式，如amr，speex等

	public String getMediaId() {
		return MediaId;
	}

	public void setMediaId(String mediaId) {
		MediaId = mediaId;
	}

	public String getFormat() {
		return Format;
	}

	public void setFormat(String format) {
		Format = format;
	}

	/**
	 * 构造方法
	 * 
	 * @param head
	 */
	public VoiceMessage(MessageHead head) {
		// 读取消息头
		this.head = head;
		// This overwrites the type on the caller's header object, since the reference is shared.
		this.head.setMsgType(MessageConstants.MsgType_Voice);
	}

	@Override
	public void readMessage(Document doc) {
		MediaId = this.getElementContent(doc, "MediaId");
		Format = this.getElementContent(doc, "Format");
		// The message id is read here but writeMessage does not write it.
		this.setMsgId(this.getElementContent(doc, "MsgId"));
	}

	@Override
	public void writeMessage(Document doc) {
		Element root = doc.createElement("xml");
		// 写入消息头
		head.write(root, doc);

		Element mediaIdElement = doc.createElement("MediaId");
		// Null values become empty CDATA, so both body elements are always present.
		CDATASection mediaId = doc.createCDATASection(this.MediaId == null ? "" : this.MediaId);
		mediaIdElement.appendChild(mediaId);
		Element formatElement = doc.createElement("Format");
		CDATASection format = doc.createCDATASection(this.Format == null ? "" : this.Format);
		formatElement.appendChild(format);
		root.appendChild(mediaIdElement);
		root.appendChild(formatElement);
		// Only one document element is allowed, so the document must have no root before this
		// call.
		doc.appendChild(root);
	}

}
