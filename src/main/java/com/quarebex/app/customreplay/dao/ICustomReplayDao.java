package com.quarebex.app.customreplay.dao;

import com.quarebex.app.customreplay.model.CustomReplay;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

/**
 *  ICustomReplayDao
 *	@TableName wxtbl_custom_replay
 */
public interface ICustomReplayDao extends IHibernateEntityDao<CustomReplay>{

}
