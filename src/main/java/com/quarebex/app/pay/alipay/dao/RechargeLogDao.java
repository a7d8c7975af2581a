package com.quarebex.app.pay.alipay.dao;

import com.quarebex.app.pay.alipay.model.RechargeLog;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

/**
 * 支付宝充值记录 Dao
 * 
 */
public interface RechargeLogDao extends IHibernateEntityDao<RechargeLog> {

}
