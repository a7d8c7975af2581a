/*
 * JPA entity for one node of the organisation tree. A node's place is held in several independent
 * fields: struct, a path string; level, the depth; child, a counter of children created so far;
 * and isleaf, a flag. Nothing in this class derives one of these from another, so code that moves,
 * adds or removes nodes must keep all of them in step.
 */
package com.quarebex.app.system.organize.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 组织机构（树）
 */
@Entity
@Table(name = "tbl_systemmgt_organiz_struct")
public class OrganizStruct {

	private String id;
	private String orgName;
	private String struct;
	private String no;
	private String remark;
	private String ecInd;
	private String isleaf;
	private int level;
	private int child;

	/**
	 * The uuid.hex generator assigns a 32-character hexadecimal id on save.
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

	@Column(name = "orgname", length = 100)
	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * 结构编号，如root-1-2
	 */
	@Column(name = "struct", length = 200)
	public String getStruct() {
		return struct;
	}

	public void setStruct(String struct) {
		this.struct = struct;
	}

	/**
	 * 机构编号
	 */
	@Column(name = "no", length = 32)
	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	@Column(name = "remark", length = 500)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Column(name = "ecind", length = 4)
	public String getEcInd() {
		return ecInd;
	}

	public void setEcInd(String ecInd) {
		this.ecInd = ecInd;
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
