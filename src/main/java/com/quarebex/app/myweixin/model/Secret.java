/*
 * Hibernate entity for wxtbl_secret, keyed by the appID that callers supply. Besides the app
 * secret it stores the owning business id, an advanced flag and three payment-related strings, all
 * as plain text.
 */
package com.quarebex.app.myweixin.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 公众号AppID与密钥，以AppID为主键
 */
@Entity
@Table(name = "wxtbl_secret")
public class Secret {

	/**
	 * Serves as the primary key and has no generator, so it must be set before saving; saving a
	 * second Secret with the same appID targets the same row.
	 */
	private String appID;
	/**
	 * Up to 100 characters.
	 */
	private String appsecret;
	private String bizid;
	private String addtime;
	private String isadvanced;
	private String partnerKey;
	private String partnerid;
	private String payAppKey;

	@Id
	@Column(name = "appid", unique = true, nullable = false, length = 50)
	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	@Column(name = "appsecret", length = 100)
	public String getAppsecret() {
		return appsecret;
	}

	public void setAppsecret(String appsecret) {
		this.appsecret = appsecret;
	}

	@Column(name = "bizid", length = 32)
	public String getBizid() {
		return bizid;
	}

	public void setBizid(String bizid) {
		this.bizid = bizid;
	}

	@Column(name = "addtime", length = 30)
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	/**
	 * Stored as text of up to 4 characters; no allowed values are defined here.
	 */
	@Column(name = "isadvanced", length = 4)
	public String getIsadvanced() {
		return isadvanced;
	}

	public void setIsadvanced(String isadvanced) {
		this.isadvanced = isadvanced;
	}

	@Column(name = "partnerkey", length = 100)
	public String getPartnerKey() {
		return partnerKey;
	}

	public void setPartnerKey(String partnerKey) {
		this.partnerKey = partnerKey;
	}

	@Column(name = "partnerid", length = 100)
	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	/**
	 * Allows up to 200 characters, longer than the other key fields.
	 */
	@Column(name = "payappkey", length = 200)
	public String getPayAppKey() {
		return payAppKey;
	}

	public void setPayAppKey(String payAppKey) {
		this.payAppKey = payAppKey;
	}
}
