/*
 * Adds two mail-queue operations to the generic Hibernate entity DAO for SystemEmail: fetching
 * pending mail that is due, and saving a batch of changed entries.
 */
package com.quarebex.app.system.mail.dao;

import com.quarebex.app.system.mail.model.SystemEmail;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

import java.util.List;

public interface ISystemEmailDao extends IHibernateEntityDao<SystemEmail> {

	/** 已到发送时间的待发送邮件 */
	public List<SystemEmail> getSystemEmailList();

	/** 批量更新 */
	public void batchUpdate(List<SystemEmail> list) throws Exception;
}
