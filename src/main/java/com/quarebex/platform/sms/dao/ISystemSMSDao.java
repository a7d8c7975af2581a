/*
 * DAO contract for SystemSMS entities; every operation comes from IHibernateEntityDao.
 */
package com.quarebex.platform.sms.dao;

import com.quarebex.platform.persistent.database.IHibernateEntityDao;
import com.quarebex.platform.sms.model.SystemSMS;

public interface ISystemSMSDao extends IHibernateEntityDao<SystemSMS>{

}
