/*
 * Service contract for the mail queue: add, delete, fetch by id, page through entries by example,
 * list pending mail that is due, and save a batch of updated entries.
 */
package com.quarebex.app.system.mail.service;

import com.quarebex.app.system.mail.model.SystemEmail;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

/**
 * 系统邮件接口
 */
public interface ISystemEmailService {

	public String addSystemEmail(SystemEmail systemEmail) throws Exception;

	public void removeSystemEmailById(String id) throws Exception;

	public SystemEmail getSystemEmailById(String id);

	/**
	 * Takes an example entity plus a Query that supplies the page number and page size.
	 */
	public PageFinder<SystemEmail> queryPageSystemEmail(SystemEmail systemEmail, Query query);

	/** 已到发送时间的待发送邮件 */
	public List<SystemEmail> getSystemEmailList() throws Exception;

	/**
	 * Persists the current field values of each entry in the list.
	 */
	public void batchUpdate(List<SystemEmail> list) throws Exception;
}
