/*
 * JPA entity for a quick-link row in wxtbl_system_link: a display name, a target url, a bizid
 * value, a type code and the time it was added, kept as text. Columns are mapped on the getters,
 * and the id is a generated 32-character hexadecimal string.
 */
package com.quarebex.app.systemlink.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 快速连接
 */
@Entity
@Table(name = "wxtbl_system_link")
public class SystemLink {

	private String id;
	private String linkname;
	private String url;
	private String bizid;
	private String type;
	private String addtime;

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
	 * 链接名称
	 */
	@Column(name = "linkname", length = 100)
	public String getLinkname() {
		return linkname;
	}

	public void setLinkname(String linkname) {
		this.linkname = linkname;
	}

	/**
	 * Holds up to 500 characters.
	 */
	@Column(name = "url", length = 500)
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Stored as a plain 32-character string with no mapped relation, so nothing here checks that
	 * it refers to an existing row.
	 */
	@Column(name = "bizid", length = 32)
	public String getBizid() {
		return bizid;
	}

	public void setBizid(String bizid) {
		this.bizid = bizid;
	}

	@Column(name = "type", length = 4)
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * A string of up to 30 characters rather than a date type, so sorting or comparing on it works
	 * on text.
	 */
	@Column(name = "addtime", length = 30)
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
