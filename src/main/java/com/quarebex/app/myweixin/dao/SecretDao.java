/*
 * Typed data access for Secret entities, inheriting every operation from IHibernateEntityDao.
 */
package com.quarebex.app.myweixin.dao;

import com.quarebex.app.myweixin.model.Secret;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

public interface SecretDao extends IHibernateEntityDao<Secret>{

}
