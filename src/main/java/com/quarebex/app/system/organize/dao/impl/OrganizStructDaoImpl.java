/*
 * Spring repository that gives the organization-structure entity its Hibernate data access,
 * inheriting every operation from the generic HibernateEntityDao.
 */
package com.quarebex.app.system.organize.dao.impl;

import com.quarebex.app.system.organize.dao.IOrganizStructDao;
import com.quarebex.app.system.organize.model.OrganizStruct;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public class OrganizStructDaoImpl extends HibernateEntityDao<OrganizStruct> implements IOrganizStructDao
{

}
