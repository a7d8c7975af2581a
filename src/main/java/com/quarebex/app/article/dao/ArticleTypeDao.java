/*
 * ArticleType DAO contract; every operation is inherited from the generic Hibernate interface.
 */
package com.quarebex.app.article.dao;

import com.quarebex.app.article.model.ArticleType;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

public interface ArticleTypeDao extends IHibernateEntityDao<ArticleType> {



}
