/*
 * Spring-registered Hibernate DAO for CustomLink; its persistence behaviour comes entirely from
 * HibernateEntityDao, and it adds no methods of its own.
 */
package com.quarebex.app.customlink.dao.impl;

import com.quarebex.app.customlink.dao.CustomLinkDao;
import com.quarebex.app.customlink.model.CustomLink;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public class CustomLinkImpl extends HibernateEntityDao<CustomLink> implements CustomLinkDao {

}
