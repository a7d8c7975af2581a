/*
 * Spring repository giving WxMessage the generic Hibernate DAO behaviour inherited from
 * HibernateEntityDao, with nothing added.
 */
package com.quarebex.app.message.dao.impl;

import com.quarebex.app.message.dao.IWxMessageDao;
import com.quarebex.app.message.model.WxMessage;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public class WxMessageDaoImpl extends HibernateEntityDao<WxMessage> implements IWxMessageDao{

}
