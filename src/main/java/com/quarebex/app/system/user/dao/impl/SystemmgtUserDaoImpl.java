/*
 * Hibernate DAO for system users that adds one query: a user by id with the lazily mapped role set
 * fetched in the same load.
 */
package com.quarebex.app.system.user.dao.impl;

import com.quarebex.app.system.user.dao.ISystemmgtUserDao;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public class SystemmgtUserDaoImpl extends HibernateEntityDao<SystemmgtUser> implements ISystemmgtUserDao {

	/** 取用户及其角色 */
	@Override
	public SystemmgtUser getSystemmgtUserJoinRoleById(String id) {
		CritMap critMap = new CritMap();
		critMap.addEqual("id", id);
		// getSystemUserAllowResources walks these roles straight after this call, so they are
		// fetched with the user instead of by a separate lazy load.
		critMap.addFetch("authorityRoles");
		return getObjectByCritMap(critMap);
	}
}
