/*
 * JPA entity for one row of the outgoing-mail table: recipient, subject, body, a type code, a
 * scheduled send time kept as text, and a state code. The mapping is declared on the getters, so
 * Hibernate reads and writes through these accessors. SystemEmailDaoImpl selects pending rows by
 * state and compares sendTime as text.
 */
package com.quarebex.app.system.mail.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 系统邮件
 */
@Entity
@Table(name = "tbl_systemmgt_email")
public class SystemEmail {

	private String id;
	private String receive_email;
	private String subject;
	private String content;
	private String type;
	private String sendTime;
	private String state;

	/**
	 * The uuid.hex generator assigns a 32-character hexadecimal id on save, which matches the
	 * column length of 32.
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

	/**
	 * The property name includes the underscore, so criteria and HQL must refer to receive_email
	 * exactly.
	 */
	@Column(name = "receive_email", length = 100)
	public String getReceive_email() {
		return receive_email;
	}

	public void setReceive_email(String receive_email) {
		this.receive_email = receive_email;
	}

	@Column(name = "subject", length = 200)
	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * columnDefinition text gives an unbounded text column instead of a sized varchar, so bodies
	 * have no length limit here.
	 */
	@Column(name = "content", columnDefinition = "text")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Column(name = "type", length = 4)
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Stored as a string of up to 30 characters. SystemEmailDaoImpl compares it as text against
	 * the current time formatted as yyyy-MM-dd HH:mm:ss, so values should be written in that same
	 * pattern.
	 */
	@Column(name = "sendtime", length = 30)
	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	/**
	 * 1已发送 0发送失败 2待发送
	 */
	@Column(name = "state", length = 4)
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
