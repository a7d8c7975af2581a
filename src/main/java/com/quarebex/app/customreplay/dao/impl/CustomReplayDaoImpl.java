package com.quarebex.app.customreplay.dao.impl;

import com.quarebex.app.customreplay.dao.ICustomReplayDao;
import com.quarebex.app.customreplay.model.CustomReplay;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

/**
 *  CustomReplayDaoImpl
 *	@TableName wxtbl_custom_replay
 */
@Repository
public class CustomReplayDaoImpl extends HibernateEntityDao<CustomReplay> implements ICustomReplayDao{


}
