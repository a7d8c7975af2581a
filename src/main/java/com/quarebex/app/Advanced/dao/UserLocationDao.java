package com.quarebex.app.Advanced.dao;

import com.quarebex.app.Advanced.model.UserLocation;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

/**
 * 用户地址变更DAO类
 */
public interface UserLocationDao extends IHibernateEntityDao<UserLocation>{

}
