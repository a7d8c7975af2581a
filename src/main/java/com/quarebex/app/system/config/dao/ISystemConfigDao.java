/*
 * Data access for SystemConfig entities: the generic Hibernate entity DAO plus a lookup by key.
 */
package com.quarebex.app.system.config.dao;

import com.quarebex.app.system.config.model.SystemConfig;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

public interface ISystemConfigDao extends IHibernateEntityDao<SystemConfig> {

	public SystemConfig findSystemConfigByKey(final String key);
	
}
