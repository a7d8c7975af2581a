/*
 * Hibernate entity for wxtbl_attention_msg, the reply configured for a business when a user
 * follows. Depending on type, the reply is either the text in replay or the message referenced by
 * msgid. The id is generated on save.
 */
package com.quarebex.app.message.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 关注时的回复
 */
@Entity
@Table(name = "wxtbl_attention_msg")
public class AttentionMsg {

	private String id;
	private String bizid;
	private String type;
	private String replay;
	/**
	 * A plain string column; unlike CustomMenu, no association to WxMessage is mapped here, so
	 * callers have to load the message themselves.
	 */
	private String msgid;
	private String openAnyKey;
	private String addtime;

	/**
	 * Hibernate assigns a 32-character uuid.hex id on save, so callers leave it unset.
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

	@Column(name = "bizid", length = 32)
	public String getBizid() {
		return bizid;
	}

	public void setBizid(String bizid) {
		this.bizid = bizid;
	}

	/**
	 * 回复类型 1文本 2图文
	 */
	@Column(name = "type", length = 4)
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 文本回复内容
	 */
	@Column(name = "replay", length = 2000)
	public String getReplay() {
		return replay;
	}

	public void setReplay(String replay) {
		this.replay = replay;
	}

	/**
	 * 图文消息ID
	 */
	@Column(name = "msgid", length = 32)
	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	/**
	 * Stored in column openanykey as text of up to 4 characters; this class gives no meaning to
	 * its values.
	 */
	@Column(name = "openanykey", length = 4)
	public String getOpenAnyKey() {
		return openAnyKey;
	}

	public void setOpenAnyKey(String openAnyKey) {
		this.openAnyKey = openAnyKey;
	}

	/**
	 * Plain text of up to 30 characters, with no date format enforced.
	 */
	@Column(name = "addtime", length = 30)
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
