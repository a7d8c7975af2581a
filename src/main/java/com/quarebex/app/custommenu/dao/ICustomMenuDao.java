/*
 * Hibernate DAO contract for CustomMenu entities, inheriting every operation from
 * IHibernateEntityDao.
 */
package com.quarebex.app.custommenu.dao;

import com.quarebex.app.custommenu.model.CustomMenu;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

public interface ICustomMenuDao extends IHibernateEntityDao<CustomMenu> {

}
