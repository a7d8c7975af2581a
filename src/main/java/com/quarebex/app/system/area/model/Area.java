/*
 * Hibernate entity for a node of the area tree in tbl_systemmgt_area. A node is placed in the tree
 * by its structure string, level and leaf flag, and a child counter is kept for numbering its
 * children. The id is generated on save.
 */
package com.quarebex.app.system.area.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 区域（树）
 */
@Entity
@Table(name = "tbl_systemmgt_area")
public class Area {

	/**
	 * A 32-character uuid.hex value assigned by Hibernate.
	 */
	private String id;
	private String name;
	private String no;
	/**
	 * An Integer, so it can be null, while level and child are primitive ints that default to 0.
	 */
	private Integer sort;
	private String isleaf;
	private int level;
	private int child;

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

	@Column(name = "name", length = 100)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 结构编号，如root-1-2
	 */
	@Column(name = "no", length = 200)
	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	/**
	 * 排序
	 */
	@Column(name = "sort")
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	/**
	 * 是否叶子 1是 0否
	 */
	@Column(name = "isleaf", length = 4)
	public String getIsleaf() {
		return isleaf;
	}

	/**
	 * Stored as the strings "1" or "0" per the getter comment; this setter accepts any value.
	 */
	public void setIsleaf(String isleaf) {
		this.isleaf = isleaf;
	}

	/**
	 * 层级
	 */
	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * 已建子节点数，用于生成子节点编号
	 */
	@Column(name = "child")
	public int getChild() {
		return child;
	}

	/**
	 * Setting this lower than the number already used would let later children repeat an existing
	 * number.
	 */
	public void setChild(int child) {
		this.child = child;
	}
}
