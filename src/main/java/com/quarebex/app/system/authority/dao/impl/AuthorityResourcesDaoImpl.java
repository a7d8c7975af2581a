/*
 * Spring repository for AuthorityResources; all persistence behavior comes from the generic
 * Hibernate entity base class, with nothing added here.
 */
package com.quarebex.app.system.authority.dao.impl;

import com.quarebex.app.system.authority.dao.IAuthorityResourcesDao;
import com.quarebex.app.system.authority.model.AuthorityResources;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public class AuthorityResourcesDaoImpl extends HibernateEntityDao<AuthorityResources> implements
		IAuthorityResourcesDao {

}
