/*
 * Hibernate entity for one node of the permission resource tree in
 * tbl_systemmgt_authority_resources. AuthorityResourcesServiceImpl places nodes using structure,
 * level, isleaf and child. A new node's structure is its parent's structure plus "-" plus the
 * parent's incremented child count. Its level is the number of "-"-separated parts in the parent's
 * structure. Descendants are found by structure prefix, so these four fields have to stay
 * consistent.
 */
package com.quarebex.app.system.authority.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 权限资源（菜单树）
 */
@Entity
@Table(name = "tbl_systemmgt_authority_resources")
public class AuthorityResources {

	/**
	 * A 32-character uuid.hex id generated on save.
	 */
	private String id;
	private String menuName;
	/**
	 * The field and column are spelled memuUrl and memuurl; queries by property must use that
	 * spelling.
	 */
	private String memuUrl;
	private Integer sort;
	/**
	 * For example, a parent "root-2" with child 3 gives its next child child=4 and structure
	 * "root-2-4", at level 2.
	 */
	private String structure;
	private String remark;
	/**
	 * "0" marks a menu and "1" a function; the service compares this against its type filter
	 * unless it asks for all types.
	 */
	private String type;
	/**
	 * The service sets "1" on creation and turns it to "0" on the parent when a child is added.
	 * When the last child is removed, the parent is set back to "1".
	 */
	private String isleaf;
	private int level;
	/**
	 * AuthorityResourcesServiceImpl only ever increments this, so numbers of deleted children are
	 * never reused.
	 */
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

	@Column(name = "menuname", length = 100)
	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	/**
	 * 菜单URL
	 */
	@Column(name = "memuurl", length = 500)
	public String getMemuUrl() {
		return memuUrl;
	}

	public void setMemuUrl(String memuUrl) {
		this.memuUrl = memuUrl;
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
	 * 结构编号，如root-1-2
	 */
	@Column(name = "structure", length = 200)
	public String getStructure() {
		return structure;
	}

	public void setStructure(String structure) {
		this.structure = structure;
	}

	@Column(name = "remark", length = 500)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 0菜单 1功能
	 */
	@Column(name = "type", length = 4)
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 是否叶子 1是 0否
	 */
	@Column(name = "isleaf", length = 4)
	public String getIsleaf() {
		return isleaf;
	}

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

	public void setChild(int child) {
		this.child = child;
	}
}
