package com.quarebex.platform.persistent.database.hibernate;

import org.hibernate.Transaction;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.DefaultTransactionStatus;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 事务管理器：DAO里自行 beginTransaction()/commit() 已提交的事务（如按msgid删除图文）不再重复提交
 */
public class HibernateTxManager extends HibernateTransactionManager {

	@Override
	protected void doCommit(DefaultTransactionStatus status) {
		SessionHolder holder = (SessionHolder) TransactionSynchronizationManager.getResource(getSessionFactory());
		Transaction tx = holder != null ? holder.getTransaction() : null;
		if (tx != null && tx.wasCommitted()) {
			return;
		}
		super.doCommit(status);
	}
}
