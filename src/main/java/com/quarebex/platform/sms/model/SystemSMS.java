/*
 * JPA entity mapped to table tbl_system_sms, recording one text message: phone number, content,
 * send count, send time, gateway reply and type. The mapping annotations sit on the getters, so
 * Hibernate reads and writes through the properties. Every column, including the count, is a
 * string.
 */
package com.quarebex.platform.sms.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 短信记录
 */
@Entity
@Table(name = "tbl_system_sms")
public class SystemSMS {

	private String id;
	private String telphone;
	private String content;
	private String count;
	private String sendTime;
	private String state;
	private String type;

	/**
	 * On save, Hibernate assigns a 32-character hexadecimal UUID, which fits the column length of
	 * 32. Callers do not set the id before saving.
	 */
	@GenericGenerator(name = "generator", strategy = "uuid.hex")
	@Id
	@GeneratedValue(generator = "generator")
	@Column(name = "id", unique = true, nullable = false, length = 32)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "telphone", length = 20)
	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	@Column(name = "content", length = 500)
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 发送次数
	 */
	@Column(name = "count", length = 10)
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Stored as free text of up to 30 characters; no date type or format is enforced by the
	 * mapping.
	 */
	@Column(name = "sendtime", length = 30)
	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	/**
	 * 网关返回信息
	 */
	@Column(name = "state", length = 500)
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Limited to 10 characters by the column definition.
	 */
	@Column(name = "type", length = 10)
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
