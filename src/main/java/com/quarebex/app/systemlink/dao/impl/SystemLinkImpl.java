/*
 * Binds the generic Hibernate entity DAO to SystemLink and publishes it as the SystemLinkDao
 * repository bean, adding no methods of its own.
 */
package com.quarebex.app.systemlink.dao.impl;

import com.quarebex.app.systemlink.dao.SystemLinkDao;
import com.quarebex.app.systemlink.model.SystemLink;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public class SystemLinkImpl extends HibernateEntityDao<SystemLink> implements SystemLinkDao {

}
