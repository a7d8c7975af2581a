/*
 * Data access contract for WxMessage entities, limited to the generic Hibernate operations.
 */
package com.quarebex.app.message.dao;

import com.quarebex.app.message.model.WxMessage;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

public interface IWxMessageDao extends IHibernateEntityDao<WxMessage>{
	
}
