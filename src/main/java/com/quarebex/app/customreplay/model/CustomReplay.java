/*
 * Maps one keyword-triggered reply rule to the wxtbl_custom_replay table, owned by an account
 * through bizid. A rule holds reply text in replay and may point at a stored WxMessage through
 * msgid, which the eager wxmsg association loads on read. The service looks rules up by keyword,
 * bizid and patten. Hibernate generates id on save, and the controller sets the other columns.
 */
package com.quarebex.app.customreplay.model;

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

@Entity
@Table(name = "wxtbl_custom_replay")
public class CustomReplay {

	/**
	 * Match mode: "1", the default, means the keyword must equal the incoming text, and "0" means
	 * a like-match; getCustomReplayByExample tries "1" before "0".
	 */
	@Column(name = "patten", length = 4)
	private String patten = "1";// 0模糊1 精确
  /**
   *  id
   */
	@Column(name = "id", length = 32)
	private String id;
	/**
   *  keyword
   */
	@Column(name = "keyword", length = 200)
	private String keyword;
	/**
   *  type
   */
	@Column(name = "type", length = 4)
	private String type;
	/**
   *  replay
   */
	@Column(name = "replay", length = 2000)
	private String replay;
	/**
   *  msgid
   */
	@Column(name = "msgid", length = 32)
	private String msgid;
	
	private WxMessage wxmsg;
	
	@Column(name = "addtime", length = 30)
    private String addtime;
	@Column(name = "bizid", length = 32)
	private String bizid;
	public String getPatten() {
		return patten;
	}
	public void setPatten(String patten) {
		this.patten = patten;
	}
	
	/**
	 * The uuid.hex strategy produces a 32-character hex string, which fits the 32-long column, so
	 * new rules are saved with id left null.
	 */
	@GenericGenerator(name = "generator", strategy = "uuid.hex")
	@Id
    @GeneratedValue(generator = "generator")
    @Column(name = "id", unique = true, nullable = false, length = 32)
	public String getId() {
		return this.id;
	}
	/**
   *  @param id
   */
	public void setId(String id) {
		this.id = id;
	}
	public String getKeyword() {
		return this.keyword;
	}
	/**
   *  @param keyword
   */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getType() {
		return this.type;
	}
	/**
   *  @param type
   */
	public void setType(String type) {
		this.type = type;
	}
	public String getReplay() {
		return this.replay;
	}
	/**
   *  @param replay
   */
	public void setReplay(String replay) {
		this.replay = replay;
	}
	public String getMsgid() {
		return this.msgid;
	}
	/**
   *  @param msgid
   */
	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}
	
	/**
	 * This is a read-only view of the msgid column, because insertable and updatable are false and
	 * only setMsgid writes it. NotFound IGNORE turns a msgid with no matching message into a null
	 * wxmsg instead of an error.
	 */
	@ManyToOne(targetEntity = WxMessage.class, fetch = FetchType.EAGER)
    @JoinColumn(name = "msgid", insertable=false,updatable=false)
    @NotFound(action = NotFoundAction.IGNORE)
	public WxMessage getWxmsg() {
		return wxmsg;
	}
	public void setWxmsg(WxMessage wxmsg) {
		this.wxmsg = wxmsg;
	}
    public String getAddtime() {
    	return addtime;
    }
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getBizid() {
		return this.bizid;
	}
	/**
   *  @param bizid
   */
	public void setBizid(String bizid) {
		this.bizid = bizid;
	}
	

}
