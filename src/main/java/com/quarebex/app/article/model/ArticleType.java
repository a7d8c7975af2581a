/*
 * Hibernate entity for wxtbl_article_type, a named category owned by a business id.
 */
package com.quarebex.app.article.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 文章类型
 */
@Entity
@Table(name = "wxtbl_article_type")
public class ArticleType {

	private int id;
	private String typename;
	private String bizid;
	private String addtime;

	/**
	 * The database assigns the id on insert, so it reads as 0 until the entity is saved;
	 * Article.type holds values of this same int kind.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false)
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 类型名称
	 */
	@Column(name = "typename", length = 100)
	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	/**
	 * Business id of up to 32 characters.
	 */
	@Column(name = "bizid", length = 32)
	public String getBizid() {
		return bizid;
	}

	public void setBizid(String bizid) {
		this.bizid = bizid;
	}

	/**
	 * Stored as plain text of up to 30 characters, with no format enforced here.
	 */
	@Column(name = "addtime", length = 30)
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
