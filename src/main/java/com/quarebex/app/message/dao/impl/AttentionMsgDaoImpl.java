/*
 * Spring repository giving AttentionMsg the generic Hibernate DAO behaviour inherited from
 * HibernateEntityDao, with nothing added.
 */
package com.quarebex.app.message.dao.impl;

import com.quarebex.app.message.dao.IAttentionMsgDao;
import com.quarebex.app.message.model.AttentionMsg;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public class AttentionMsgDaoImpl extends HibernateEntityDao<AttentionMsg> implements IAttentionMsgDao{

}
