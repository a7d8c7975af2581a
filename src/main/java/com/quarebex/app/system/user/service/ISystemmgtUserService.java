/*
 * Contract for back-office user management. It covers the login check, gathering a user's allowed
 * resources and rendering them as a menu tree, creating, reading, updating and deleting users,
 * lock state, role assignment, and lookups by login name or organisation.
 */
package com.quarebex.app.system.user.service;

import com.quarebex.app.system.authority.model.AuthorityResources;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

/**
 * 系统用户
 */
public interface ISystemmgtUserService {

	/** 登录：登录名与密码（md5）相符时返回用户，否则返回null */
	public SystemmgtUser systemUserLogin(String loginName, String password);

	/** 用户各角色所拥有的资源 */
	public List<AuthorityResources> getSystemUserAllowResources(SystemmgtUser systemUser);

	/** 由用户拥有的资源生成某结构下的菜单树json */
	public String buildAuthResourceTree(List<AuthorityResources> authResourceList, String rootStruc);

	/**
	 * Returns every user with exactly this login name, which may be more than one.
	 */
	public List<SystemmgtUser> findSystemByLoginName(String loginName);

	/**
	 * Takes the plain password, which the implementation hashes before saving, and returns the new
	 * id.
	 */
	public String addSystemmgtUser(SystemmgtUser user) throws Exception;

	/**
	 * Loads the user without fetching the lazy role set.
	 */
	public SystemmgtUser getSystemmgtUserById(String id);

	/**
	 * Same user as getSystemmgtUserById, but with roles loaded.
	 */
	public SystemmgtUser getSystemmgtUserJoinRoleById(String id);

	/**
	 * Returns the id of the updated user.
	 */
	public String updateSystemmgtUser(SystemmgtUser user) throws Exception;

	/** 修改登录名与密码 */
	public String updateLoginInfo(String id, String loginName, String password) throws Exception;

	/**
	 * Returns a fixed status string rather than the id.
	 */
	public String removeSystemmgtUser(String id) throws Exception;

	/** 锁定或解锁 */
	public void updateSystemUserState(String id, String state) throws Exception;

	/**
	 * The example user's username and loginName act as like filters, and query supplies the page
	 * number and page size.
	 */
	public PageFinder<SystemmgtUser> pageQuerySystemmgtUser(SystemmgtUser user, Query query);

	/** 为用户分配角色 */
	public String allotAuthorityRole(String id, String[] roleIds) throws Exception;

	/**
	 * Returns users whose organizNo equals the given value.
	 */
	public List<SystemmgtUser> getAllSystemmgtUserByOrganizNo(String organizNo);
}
