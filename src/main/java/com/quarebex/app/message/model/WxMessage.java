/*
 * Hibernate entity for wxtbl_wx_message, a message owned by a business id that is either plain
 * text or a list of picture-text items. The items are mapped from MsgPictureText.msg, so this
 * class reads them but does not write the link. The id is generated on save, and TXT_TYPE and
 * PTXT_TYPE give the two type codes.
 */
package com.quarebex.app.message.model;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 微信消息（文本或图文）
 */
@Entity
@Table(name = "wxtbl_wx_message")
public class WxMessage {

	/** 文本消息 */
	public static final String TXT_TYPE = "1";
	/** 图文消息 */
	public static final String PTXT_TYPE = "2";

	private String id;
	private String bizid;
	private String type;
	private String question;
	private String addtime;
	/**
	 * Starts as an empty list, so a new message has no items rather than null until Hibernate
	 * replaces the list on load.
	 */
	private List<MsgPictureText> items = new ArrayList<MsgPictureText>();

	/**
	 * The uuid.hex generator gives a 32-character id on save.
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
	 * 1文本 2图文
	 */
	@Column(name = "type", length = 4)
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Up to 200 characters.
	 */
	@Column(name = "question", length = 200)
	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	@Column(name = "addtime", length = 30)
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	/**
	 * mappedBy makes this the inverse side, so adding an item here alone does not set its msgid;
	 * each MsgPictureText needs setMsg. Items come back ordered by their generated id strings,
	 * which need not follow the order in which they were added.
	 */
	@OneToMany(mappedBy = "msg", fetch = FetchType.LAZY)
	@OrderBy("id")
	public List<MsgPictureText> getItems() {
		return items;
	}

	public void setItems(List<MsgPictureText> items) {
		this.items = items;
	}
}
