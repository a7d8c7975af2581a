package com.quarebex.app.pay.alipay.dao.impl;

import com.quarebex.app.pay.alipay.dao.RechargeLogDao;
import com.quarebex.app.pay.alipay.model.RechargeLog;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.springframework.stereotype.Repository;

/**
 * 支付宝充值记录 Dao接口实现
 * 
 */
@Repository
public class RechargeLogDaoImpl extends HibernateEntityDao<RechargeLog> implements RechargeLogDao {

}
