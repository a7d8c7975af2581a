/*
 * Data access contract for Area entities, inheriting all generic Hibernate entity operations.
 */
package com.quarebex.app.system.area.dao;

import com.quarebex.app.system.area.model.Area;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

public interface IAreaDao extends IHibernateEntityDao<Area> {

}
