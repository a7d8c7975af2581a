/*
 * Spring repository that binds CustomMenu to the generic HibernateEntityDao and adds no methods of
 * its own.
 */
package com.quarebex.app.custommenu.dao.impl;

import com.quarebex.app.custommenu.dao.ICustomMenuDao;
import com.quarebex.app.custommenu.model.CustomMenu;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public class CustomMenuDaoImpl extends HibernateEntityDao<CustomMenu> implements
		ICustomMenuDao {

}
