/*
 * Hibernate DAO for system users; it adds a lookup of one user with roles joined.
 */
package com.quarebex.app.system.user.dao;

import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

public interface ISystemmgtUserDao extends
		IHibernateEntityDao<SystemmgtUser> {

	SystemmgtUser getSystemmgtUserJoinRoleById(String id);
}
