/*
 * Spring-registered Hibernate DAO for SystemConfig that adds a lookup of a config entry by its
 * key.
 */
package com.quarebex.app.system.config.dao.impl;

import com.quarebex.app.system.config.dao.ISystemConfigDao;
import com.quarebex.app.system.config.model.SystemConfig;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public class SystemConfigDaoImpl extends HibernateEntityDao<SystemConfig> implements ISystemConfigDao {

	@Override
	public SystemConfig findSystemConfigByKey(final String key) {
		// "key" is the entity property, mapped to the config_key column; findUniqueBy expects at
		// most one row per key.
		return findUniqueBy("key", key);
	}
}
