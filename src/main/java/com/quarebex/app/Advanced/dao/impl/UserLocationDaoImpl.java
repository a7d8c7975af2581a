package com.quarebex.app.Advanced.dao.impl;

import com.quarebex.app.Advanced.dao.UserLocationDao;
import com.quarebex.app.Advanced.model.UserLocation;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

/**
 * 用户地址变更实现
 */
@Repository
public class UserLocationDaoImpl extends HibernateEntityDao<UserLocation> implements UserLocationDao {



}
