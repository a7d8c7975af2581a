package com.quarebex.app.system.organize.dao;

import com.quarebex.app.system.organize.model.OrganizStruct;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

/**
 * @description : 组织机构Dao
 * 
 *
 */
public interface IOrganizStructDao extends IHibernateEntityDao<OrganizStruct>
{

}
