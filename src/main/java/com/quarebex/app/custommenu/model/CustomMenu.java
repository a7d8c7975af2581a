/*
 * Hibernate entity for one custom menu entry in wxtbl_custom_menu, forming a tree through pid and
 * pointing at its reply through either content or msgid. Parent menu and reply message are also
 * exposed as read-only associations that are loaded eagerly from those same id columns. Ids are
 * generated by Hibernate on save. Changing a menu's parent or message therefore means setting pid
 * or msgid, not pmenu or wxmsg.
 */
package com.quarebex.app.custommenu.model;

import com.quarebex.app.message.model.WxMessage;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * 自定义菜单
 */
@Entity
@Table(name = "wxtbl_custom_menu")
public class CustomMenu {

	/** 文本回复 */
	public static final String ReplayType_TEXT = "1";
	/** 图文回复 */
	public static final String ReplayType_PT = "2";

	private String id;
	private String pid;
	private String menuname;
	/**
	 * Free text of up to 10 characters; this class does not restrict it to the two values named in
	 * its getter comment.
	 */
	private String type;
	private String bizid;
	private String url;
	private String key;
	private String msgid;
	private String content;
	private String replyType;
	private String addtime;
	/**
	 * Filled by Hibernate from pid; assigning it never writes to the database.
	 */
	private CustomMenu pmenu;
	private WxMessage wxmsg;

	/**
	 * The uuid.hex generator yields a 32-character hex string, matching the column length.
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
	 * 上级菜单ID，一级菜单为空
	 */
	@Column(name = "pid", length = 32)
	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	@Column(name = "menuname", length = 50)
	public String getMenuname() {
		return menuname;
	}

	public void setMenuname(String menuname) {
		this.menuname = menuname;
	}

	/**
	 * click或view
	 */
	@Column(name = "type", length = 10)
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Column(name = "bizid", length = 32)
	public String getBizid() {
		return bizid;
	}

	public void setBizid(String bizid) {
		this.bizid = bizid;
	}

	@Column(name = "url", length = 500)
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 菜单KEY（key是MariaDB的保留字）
	 */
	@Column(name = "menukey", length = 50)
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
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
	 * 文本回复内容
	 */
	@Column(name = "content", length = 2000)
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 回复类型 1文本 2图文 3链接
	 */
	@Column(name = "replytype", length = 4)
	public String getReplyType() {
		return replyType;
	}

	public void setReplyType(String replyType) {
		this.replyType = replyType;
	}

	@Column(name = "addtime", length = 30)
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	/**
	 * Reads the parent through the pid column but is neither inserted nor updated, so pid is the
	 * only way to set the parent. EAGER fetch loads the parent whenever a menu is loaded, and that
	 * parent loads its own parent in turn, up to the top level. With NotFound IGNORE, a pid that
	 * matches no row gives null instead of an error.
	 */
	@ManyToOne(targetEntity = CustomMenu.class, fetch = FetchType.EAGER)
	@JoinColumn(name = "pid", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	public CustomMenu getPmenu() {
		return pmenu;
	}

	public void setPmenu(CustomMenu pmenu) {
		this.pmenu = pmenu;
	}

	/**
	 * Shares the msgid column read-only, so saving writes msgid and never this field. A msgid with
	 * no matching wx_message row yields null rather than an exception, and the message is fetched
	 * together with the menu.
	 */
	@ManyToOne(targetEntity = WxMessage.class, fetch = FetchType.EAGER)
	@JoinColumn(name = "msgid", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	public WxMessage getWxmsg() {
		return wxmsg;
	}

	public void setWxmsg(WxMessage wxmsg) {
		this.wxmsg = wxmsg;
	}
}
