/*
 * Spring repository implementing the Area data access contract entirely through the generic
 * Hibernate entity base class.
 */
package com.quarebex.app.system.area.dao.impl;

import com.quarebex.app.system.area.dao.IAreaDao;
import com.quarebex.app.system.area.model.Area;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public class AreaDaoImpl extends HibernateEntityDao<Area> implements
		IAreaDao {

}
