/*
 * Hibernate DAO for roles with two role-user queries: one loads a role together with its users,
 * the other lists the roles a given user does not yet hold.
 */
package com.quarebex.app.system.role.dao.impl;

import com.quarebex.app.system.role.dao.IAuthorityRoleDao;
import com.quarebex.app.system.role.model.AuthorityRole;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AuthorityRoleDaoImpl extends HibernateEntityDao<AuthorityRole> implements IAuthorityRoleDao {

	/** 取角色及其用户 */
	@Override
	public AuthorityRole getJoinRoleById(String id) {
		CritMap critMap = new CritMap();
		critMap.addEqual("id", id);
		// Fetches the lazy systemmgtUsers association in the same query as the role.
		critMap.addFetch("systemmgtUsers");
		return getObjectByCritMap(critMap);
	}

	/** 获得未授权给用户的所有角色 */
	@Override
	@SuppressWarnings("unchecked")
	public List<AuthorityRole> getnoAllotAuthorityRole(String userId) {
		// The subquery collects the ids of roles already linked to the user through the user-role
		// association, and the outer query keeps every other role, ordered by creation date. An
		// unknown user id leaves the subquery empty, so every role is returned.
		String hql = "from AuthorityRole r where r.id not in (select ar.id from SystemmgtUser u join u.authorityRoles ar where u.id = ?) order by r.roleCreatedate";
		// The user id binds to the single ? placeholder.
		return (List<AuthorityRole>) getHibernateTemplate().find(hql, userId);
	}
}
