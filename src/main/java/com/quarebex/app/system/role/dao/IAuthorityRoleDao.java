/*
 * Role DAO that adds a joined lookup by id and a query for roles not yet granted to a user.
 */
package com.quarebex.app.system.role.dao;

import com.quarebex.app.system.role.model.AuthorityRole;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

import java.util.List;

public interface IAuthorityRoleDao extends IHibernateEntityDao<AuthorityRole>
{
  public abstract AuthorityRole getJoinRoleById(String id);
  /** 获得未授权给用户的所有角色*/
  public List<AuthorityRole> getnoAllotAuthorityRole(String userId);
}
