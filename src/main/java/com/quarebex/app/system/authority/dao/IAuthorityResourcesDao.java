/*
 * Data access contract for AuthorityResources entities, inheriting every generic Hibernate entity
 * operation.
 */
package com.quarebex.app.system.authority.dao;

import com.quarebex.app.system.authority.model.AuthorityResources;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

public interface IAuthorityResourcesDao extends IHibernateEntityDao<AuthorityResources> {

}
