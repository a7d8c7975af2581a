/*
 * Hibernate data access for MsgPictureText entities, adding a bulk delete keyed by message id.
 */
package com.quarebex.app.message.dao;

import com.quarebex.app.message.model.MsgPictureText;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

public interface IMsgPicturetextDao extends IHibernateEntityDao<MsgPictureText>{
	void removeAllByMsgId(String msgid);
}
