package com.quarebex.platform.sms.service;

import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.sms.model.SystemSMS;

/**
 * Service for storing, listing and removing SMS send records.
 */
public interface ISystemSMSService {
	/**
	 * 添加短信记录
	 * 
	 * @param systemSMS
	 *            SystemSMS
	 * @return String
	 * @throws Exception
	 */
	public String addSystemSMS(SystemSMS systemSMS) throws Exception;

	/**
	 * 取得某个短信记录列表
	 * @param systemSMS
	 *            SystemSMS
	 * @param query
	 *            Query
	 * @return PageFinder
	 */
	public PageFinder<SystemSMS> queryPageSystemSMS(SystemSMS systemSMS, Query query);

	/**
	 * 通过Id删除一个短信记录
	 * 
	 * @param id
	 *            String
	 * @throws Exception
	 */
	public void removeSystemSMSById(String id) throws Exception;
	
	/**
	 * Loads one SMS record by its id.
	 */
	public SystemSMS getSystemSMSById(String id);
}
