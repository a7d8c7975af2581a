/*
 * JPA entity for a role, linked many-to-many both to authority resources and to system users. The
 * role owns the role-resource join table. The user link is mapped by SystemmgtUser.authorityRoles,
 * so Hibernate writes user membership from the user side, not from this class's user set. Both
 * associations are lazy and must be read inside a session or fetched explicitly.
 */
package com.quarebex.app.system.role.model;

import com.quarebex.app.system.authority.model.AuthorityResources;
import com.quarebex.app.system.user.model.SystemmgtUser;

import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.NotEmpty;

/**
 * 角色
 */
@Entity
@Table(name = "tbl_systemmgt_authority_role")
public class AuthorityRole {

	private String id;
	private String roleName;
	private String remark;
	private Date roleCreatedate;
	/**
	 * Starts as an empty set, so resources can be added to a new role without a null check.
	 */
	private Set<AuthorityResources> authorityResources = new HashSet<AuthorityResources>();
	/**
	 * Inverse side of SystemmgtUser.authorityRoles. Adding users to this set alone is not written
	 * to the join table.
	 */
	private Set<SystemmgtUser> systemmgtUsers = new HashSet<SystemmgtUser>();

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
	 * NotEmpty rejects a null or empty name when bean validation is run on the object.
	 */
	@NotEmpty(message = "角色名称不能为空")
	@Column(name = "rolename", length = 100)
	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	@Column(name = "remark", length = 500)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Stored with the time of day. AuthorityRoleDaoImpl orders unassigned roles by this field.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "rolecreatedate")
	public Date getRoleCreatedate() {
		return roleCreatedate;
	}

	public void setRoleCreatedate(Date roleCreatedate) {
		this.roleCreatedate = roleCreatedate;
	}

	/**
	 * Owning side, using columns role_id and resource_id of tbl_systemmgt_role_resources. The set
	 * is lazy, and getSystemUserAllowResources reads it inside its transaction.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "tbl_systemmgt_role_resources", joinColumns = @JoinColumn(name = "role_id"), inverseJoinColumns = @JoinColumn(name = "resource_id"))
	public Set<AuthorityResources> getAuthorityResources() {
		return authorityResources;
	}

	public void setAuthorityResources(Set<AuthorityResources> authorityResources) {
		this.authorityResources = authorityResources;
	}

	/**
	 * Lazy. AuthorityRoleDaoImpl.getJoinRoleById fetches it together with the role.
	 */
	@ManyToMany(mappedBy = "authorityRoles", fetch = FetchType.LAZY)
	public Set<SystemmgtUser> getSystemmgtUsers() {
		return systemmgtUsers;
	}

	public void setSystemmgtUsers(Set<SystemmgtUser> systemmgtUsers) {
		this.systemmgtUsers = systemmgtUsers;
	}
}
