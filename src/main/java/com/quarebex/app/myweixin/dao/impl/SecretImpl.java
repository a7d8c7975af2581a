/*
 * Spring repository bean for Secret; all persistence comes from HibernateEntityDao, and Spring
 * injects it wherever a SecretDao is requested.
 */
package com.quarebex.app.myweixin.dao.impl;

import com.quarebex.app.myweixin.dao.SecretDao;
import com.quarebex.app.myweixin.model.Secret;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public class SecretImpl extends HibernateEntityDao<Secret> implements SecretDao {

}
