/*
 * Location message. readMessage takes the two coordinates, Scale, Label and the message id from a
 * parsed document. writeMessage writes the shared header and then the four body elements under a
 * new xml root. Only Label is wrapped in CDATA; the other three are written as plain text. The
 * constructor stamps the location type onto the shared header.
 */
package com.quarebex.platform.wxbase.message.request;

import com.quarebex.platform.wxbase.message.AbstractMessage;
import com.quarebex.platform.wxbase.message.MessageConstants;
import com.quarebex.platform.wxbase.message.MessageHead;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 地理位置消息
 */
public class LocationMessage extends AbstractMessage {
	private String Location_X; // 纬度
	private String Location_Y; // 经度
	private String Scale; // 地图缩放大小
	private String Label; // 地理位置信息

	public String getLocation_X() {
		return Location_X;
	}

	public void setLocation_X(String location_X) {
		Location_X = location_X;
	}

	public String getLocation_Y() {
		return Location_Y;
	}

	public void setLocation_Y(String location_Y) {
		Location_Y = location_Y;
	}

	public String getScale() {
		return Scale;
	}

	public void setScale(String scale) {
		Scale = scale;
	}

	public String getLabel() {
		return Label;
	}

	public void setLabel(String label) {
		Label = label;
	}

	/**
	 * 构造方法
	 * 
	 * @param head
	 */
	public LocationMessage(MessageHead head) {
		// 读取消息头
		this.head = head;
		// This overwrites the type on the caller's header object, since the reference is shared.
		this.head.setMsgType(MessageConstants.MsgType_Location);
	}

	@Override
	public void readMessage(Document doc) {
		// Coordinates and scale are kept as raw strings and are neither parsed nor checked.
		Location_X = this.getElementContent(doc, "Location_X");
		Location_Y = this.getElementContent(doc, "Location_Y");
		Scale = this.getElementContent(doc, "Scale");
		Label = this.getElementContent(doc, "Label");
		this.setMsgId(this.getElementContent(doc, "MsgId"));
	}

	@Override
	public void writeMessage(Document doc) {
		Element root = doc.createElement("xml");
		// 写入消息头
		head.write(root, doc);

		Element xElement = doc.createElement("Location_X");
		// Unlike Label, these three values are set as plain text without the null-to-empty
		// substitution that the CDATA fields get.
		xElement.setTextContent(this.Location_X);
		Element yElement = doc.createElement("Location_Y");
		yElement.setTextContent(this.Location_Y);
		Element scaleElement = doc.createElement("Scale");
		scaleElement.setTextContent(this.Scale);
		Element labelElement = doc.createElement("Label");
		CDATASection label = doc.createCDATASection(this.Label == null ? "" : this.Label);
		labelElement.appendChild(label);
		// The append order fixes the output order after the header: Location_X, Location_Y, Scale,
		// Label.
		root.appendChild(xElement);
		root.appendChild(yElement);
		root.appendChild(scaleElement);
		root.appendChild(labelElement);
		// Only one document element is allowed, so the document must have no root before this
		// call.
		doc.appendChild(root);
	}

}
