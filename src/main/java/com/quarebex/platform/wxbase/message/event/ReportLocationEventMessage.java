/*
 * Location-report event. The constructor marks the shared header as an event and copies its Event
 * value. readMessage then reads Latitude, Longitude and Precision from the document and keeps all
 * three as raw strings.
 */
package com.quarebex.platform.wxbase.message.event;

import com.quarebex.platform.wxbase.message.AbstractMessage;
import com.quarebex.platform.wxbase.message.MessageConstants;
import com.quarebex.platform.wxbase.message.MessageHead;

import org.w3c.dom.Document;

/**
 * 上报地理位置事件
 */
public class ReportLocationEventMessage extends AbstractMessage {
	private String Event;
	private String Latitude; // 纬度
	private String Longitude; // 经度
	private String Precision; // 精度

	public String getEvent() {
		return Event;
	}

	public void setEvent(String event) {
		Event = event;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getPrecision() {
		return Precision;
	}

	public void setPrecision(String precision) {
		Precision = precision;
	}

	public ReportLocationEventMessage(MessageHead head) {
		// 读取消息头
		this.head = head;
		this.head.setMsgType(MessageConstants.MsgType_Event);
		// The value is copied once at construction, so the header must be read first; later header
		// changes do not reach this field.
		Event = head.getEvent();
	}

	@Override
	public void writeMessage(Document doc) {

	}

	@Override
	public void readMessage(Document doc) {
		// The values are not parsed or range-checked here, so malformed coordinates pass through
		// unchanged.
		Latitude = this.getElementContent(doc, "Latitude");
		Longitude = this.getElementContent(doc, "Longitude");
		Precision = this.getElementContent(doc, "Precision");
	}

}
