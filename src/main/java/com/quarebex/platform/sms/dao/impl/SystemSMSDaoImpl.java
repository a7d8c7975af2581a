/*
 * Spring repository bean with an empty body, so its SystemSMS persistence comes from
 * HibernateEntityDao and is exposed through ISystemSMSDao.
 */
package com.quarebex.platform.sms.dao.impl;

import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;
import com.quarebex.platform.sms.dao.ISystemSMSDao;
import com.quarebex.platform.sms.model.SystemSMS;

import org.springframework.stereotype.Repository;

@Repository
public class SystemSMSDaoImpl extends HibernateEntityDao<SystemSMS> implements ISystemSMSDao{


}
