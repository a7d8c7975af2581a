/*
 * Hibernate entity for wxtbl_article, holding a title and an integer type.
 */
package com.quarebex.app.article.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 文章
 */
@Entity
@Table(name = "wxtbl_article")
public class Article {

	private int id;
	private String title;
	/**
	 * A plain int column with no mapped association, so nothing here checks it against an existing
	 * ArticleType.
	 */
	private int type;

	/**
	 * IDENTITY lets the database assign the id on insert, so an unsaved Article reports id 0.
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
	 * 标题
	 */
	@Column(name = "title", length = 200)
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 类型ID
	 */
	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
