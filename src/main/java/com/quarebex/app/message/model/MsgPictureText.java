/*
 * Hibernate entity for one picture-text item in wxtbl_msg_picturetext, belonging to a WxMessage.
 * The link to the owning message is kept in the msgid column, which only the msg association
 * writes. The msgid property mirrors that column for reading. The item's id is generated on save.
 */
package com.quarebex.app.message.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 图文消息的一条图文
 */
@Entity
@Table(name = "wxtbl_msg_picturetext")
public class MsgPictureText {

	/**
	 * A 32-character uuid.hex value assigned by Hibernate on save.
	 */
	private String id;
	private String bizid;
	private String title;
	private String description;
	private String picUrl;
	private String url;
	private String msgid;
	private WxMessage msg;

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

	@Column(name = "bizid", length = 32)
	public String getBizid() {
		return bizid;
	}

	public void setBizid(String bizid) {
		this.bizid = bizid;
	}

	@Column(name = "title", length = 200)
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Description allows up to 1000 characters, while title allows 200 and each URL allows 500.
	 */
	@Column(name = "description", length = 1000)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "picurl", length = 500)
	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	@Column(name = "url", length = 500)
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 所属图文消息ID（只读，由msg写入）
	 */
	@Column(name = "msgid", length = 32, insertable = false, updatable = false)
	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	/**
	 * This side owns the foreign key: to attach an item to a message, call setMsg. LAZY fetch
	 * means the message is loaded only when accessed, through Hibernate's usual lazy proxy.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "msgid")
	public WxMessage getMsg() {
		return msg;
	}

	public void setMsg(WxMessage msg) {
		this.msg = msg;
	}
}
