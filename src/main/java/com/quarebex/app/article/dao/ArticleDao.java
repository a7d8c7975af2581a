/*
 * Article DAO contract; every operation comes from the generic Hibernate interface.
 */
package com.quarebex.app.article.dao;

import com.quarebex.app.article.model.Article;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

public interface ArticleDao extends IHibernateEntityDao<Article> {


}
