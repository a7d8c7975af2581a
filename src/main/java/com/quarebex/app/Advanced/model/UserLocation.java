/*
 * Hibernate entity for rows of wxtbl_user_location, each holding one reported position of a user
 * (openid) under a business (bizid). All values, coordinates included, are kept as strings, so
 * nothing here parses or range-checks them. The id is filled in by Hibernate on save, not by
 * callers.
 */
package com.quarebex.app.Advanced.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 微信上报的用户地理位置
 */
@Entity
@Table(name = "wxtbl_user_location")
public class UserLocation {

	private String id;
	private String bizid;
	private String openid;
	/**
	 * Latitude and longitude are stored as text of at most 30 characters each, so any numeric
	 * comparison must convert them first.
	 */
	private String latitude;
	private String longitude;
	private String precision;
	private String addtime;

	/**
	 * The uuid.hex generator produces a 32-character hex string, which matches the column length
	 * of 32.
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
	 * 业务ID
	 */
	@Column(name = "bizid", length = 32)
	public String getBizid() {
		return bizid;
	}

	public void setBizid(String bizid) {
		this.bizid = bizid;
	}

	/**
	 * 用户openid
	 */
	@Column(name = "openid", length = 100)
	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	/**
	 * 纬度
	 */
	@Column(name = "latitude", length = 30)
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * 经度
	 */
	@Column(name = "longitude", length = 30)
	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * 精度
	 */
	@Column(name = "loc_precision", length = 30)
	public String getPrecision() {
		return precision;
	}

	/**
	 * The matching column is loc_precision, not precision, so hand-written queries against the
	 * table must use that name.
	 */
	public void setPrecision(String precision) {
		this.precision = precision;
	}

	/**
	 * Stored as text of up to 30 characters; this class imposes no date format.
	 */
	@Column(name = "addtime", length = 30)
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
