/*
 * JPA entity for a back-office user account: login name and hashed password, display name, lock
 * state, last login address, a supplier link and the organisation the user belongs to. The service
 * hashes passwords on create and on login-info change, and updateSystemmgtUser never touches them.
 * Roles are held in a lazy many-to-many set that this side owns, so assigning roles here is what
 * writes the user-role join table.
 */
package com.quarebex.app.system.user.model;

import com.quarebex.app.system.role.model.AuthorityRole;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.NotEmpty;

/**
 * 系统用户（运营者与管理员）
 */
@Entity
@Table(name = "tbl_systemmgt_user")
public class SystemmgtUser {

	private String id;
	private String loginName;
	private String loginPassword;
	private String username;
	private String state;
	private String loginIp;
	private String isSupplier;
	private String supplierCode;
	private String organizNo;
	private String organizName;
	/**
	 * Empty set by default; allotAuthorityRole replaces it as a whole.
	 */
	private Set<AuthorityRole> authorityRoles = new HashSet<AuthorityRole>();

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
	 * No unique constraint is declared on this column. findSystemByLoginName returns a list, which
	 * lets callers check for duplicates before saving.
	 */
	@NotEmpty(message = "登录名称不能为空")
	@Column(name = "loginname", length = 50)
	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * 密码的md5
	 */
	@Column(name = "loginpassword", length = 50)
	public String getLoginPassword() {
		return loginPassword;
	}

	public void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}

	@Column(name = "username", length = 50)
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * 1未锁定 2锁定
	 */
	@Column(name = "state", length = 4)
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@Column(name = "loginip", length = 50)
	public String getLoginIp() {
		return loginIp;
	}

	public void setLoginIp(String loginIp) {
		this.loginIp = loginIp;
	}

	/**
	 * updateSystemmgtUser copies this field and supplierCode together, including null values.
	 */
	@Column(name = "issupplier", length = 4)
	public String getIsSupplier() {
		return isSupplier;
	}

	public void setIsSupplier(String isSupplier) {
		this.isSupplier = isSupplier;
	}

	@Column(name = "suppliercode", length = 50)
	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	/**
	 * 所属机构编号
	 */
	@Column(name = "organizno", length = 32)
	public String getOrganizNo() {
		return organizNo;
	}

	public void setOrganizNo(String organizNo) {
		this.organizNo = organizNo;
	}

	@Column(name = "organizname", length = 100)
	public String getOrganizName() {
		return organizName;
	}

	public void setOrganizName(String organizName) {
		this.organizName = organizName;
	}

	/**
	 * Owning side of the user-role link, using columns user_id and role_id of
	 * tbl_systemmgt_user_role. The set is lazy, so load it through getSystemmgtUserJoinRoleById or
	 * inside a transaction before iterating.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "tbl_systemmgt_user_role", joinColumns = @JoinColumn(name = "user_id"), inverseJoinColumns = @JoinColumn(name = "role_id"))
	public Set<AuthorityRole> getAuthorityRoles() {
		return authorityRoles;
	}

	public void setAuthorityRoles(Set<AuthorityRole> authorityRoles) {
		this.authorityRoles = authorityRoles;
	}
}
