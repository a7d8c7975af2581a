/*
 * Spring repository bean for ArticleType that takes all persistence behaviour from the generic
 * Hibernate base class; services inject it by its interface.
 */
package com.quarebex.app.article.dao.impl;

import com.quarebex.app.article.dao.ArticleTypeDao;
import com.quarebex.app.article.model.ArticleType;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public class ArticleTypeDaoImpl extends HibernateEntityDao<ArticleType> implements ArticleTypeDao {

}
