/*
 * Spring repository bean for Article that takes all persistence behaviour from the generic
 * Hibernate base class; services inject it by its interface.
 */
package com.quarebex.app.article.dao.impl;

import com.quarebex.app.article.dao.ArticleDao;
import com.quarebex.app.article.model.Article;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public class ArticleDaoImpl extends HibernateEntityDao<Article> implements ArticleDao {

}
