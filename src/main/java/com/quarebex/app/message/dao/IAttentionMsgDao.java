/*
 * Data access contract for AttentionMsg entities, limited to the generic Hibernate operations.
 */
package com.quarebex.app.message.dao;

import com.quarebex.app.message.model.AttentionMsg;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

public interface IAttentionMsgDao extends IHibernateEntityDao<AttentionMsg>{

}
