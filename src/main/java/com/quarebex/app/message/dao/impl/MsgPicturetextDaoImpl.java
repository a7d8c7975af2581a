/*
 * Spring repository for MsgPictureText that inherits the generic Hibernate operations and adds a
 * bulk HQL delete of the rows linked to one message id.
 */
package com.quarebex.app.message.dao.impl;

import com.quarebex.app.message.dao.IMsgPicturetextDao;
import com.quarebex.app.message.model.MsgPictureText;
import com.quarebex.platform.log.CommonLogger;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class MsgPicturetextDaoImpl extends HibernateEntityDao<MsgPictureText> implements IMsgPicturetextDao{
	/* 
	 * 根据msgid删除关联的外键图文消息
	 */
	@Override
	@Transactional(propagation = Propagation.NOT_SUPPORTED)
	public void removeAllByMsgId(String msgid) {
		// Spring transaction support is suspended for this method, so it begins and commits its
		// own Hibernate transaction on the session from getSession. On failure it logs the error,
		// rolls back, closes the session and rethrows the error wrapped in a RuntimeException.
		// Deleting zero rows does not count as an error.
		Session session = null;
		Transaction t = null;
		try {
			// A bulk HQL delete runs directly in the database, bypassing entity cascades and any
			// objects already loaded in the session.
			String hql = "delete from MsgPictureText where msgid=:msgid";
			session = getSession();
			Query q = session.createQuery(hql);
			q.setParameter("msgid", msgid);
			t = session.beginTransaction();
			q.executeUpdate();
			t.commit();
		} catch (Exception e) {
			CommonLogger.error(e);
			if (t != null)
				t.rollback();
			if (session != null)
				session.close();
			throw new RuntimeException(e);
		} 		
	}
}
