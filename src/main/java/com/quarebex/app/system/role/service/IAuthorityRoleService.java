/*
 * Service contract for role management: create, read by id, paged query, list, update and delete
 * of AuthorityRole, plus role-resource authorization. getResourceTreeByRoleId returns one role's
 * resource tree as a string, allotAuthorityRes grants an array of resource ids to a role, and
 * getnoAllotAuthorityRole lists roles a user does not yet hold.
 */
package com.quarebex.app.system.role.service;

import com.quarebex.app.system.role.model.AuthorityRole;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

public interface IAuthorityRoleService
{
	/** 增加角色信息*/
	public String addAuthorityRole(AuthorityRole role) throws Exception;
	/** 根据主键查询角色 */
	public AuthorityRole getAuthorityRoleById(String id);
	/** 分页查找角色 */
	public PageFinder<AuthorityRole> pageQueryAuthorityRole(
			AuthorityRole authorityRole, Query q);
	/** 查找所有角色 */
	public List<AuthorityRole> getAllAuthorityRole();
	/** 更新角色 */
	public String updateAuthorityRole(AuthorityRole role) throws Exception;
	/** 删除角色 */
	public String removeAuthorityRole(String id) throws Exception;
	/** 获取角色与资源树结构 */
	public String getResourceTreeByRoleId(String roleId);
	/** 为角色授权资源 */
	public String allotAuthorityRes(String roleId, String[] resIds)
			throws Exception;
	/**获得未授权给用户的所有角色*/
	public List<AuthorityRole> getnoAllotAuthorityRole(String userId);
}
