/*
 * Service for SystemEmail rows that hands each call to ISystemEmailDao. Add and remove run inside
 * Spring transactions. queryPageSystemEmail builds a CritMap with an optional LIKE filter on the
 * recipient and a descending sendTime order, then pages it.
 */
package com.quarebex.app.system.mail.service.impl;

import com.quarebex.app.system.mail.dao.ISystemEmailDao;
import com.quarebex.app.system.mail.model.SystemEmail;
import com.quarebex.app.system.mail.service.ISystemEmailService;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
* @ClassName: SystemEmailImpl 
* @Description: 系统邮件接口
 */
@Service
public class SystemEmailImpl implements ISystemEmailService {

	@Resource
	private ISystemEmailDao systemEmailDao;

	
	/**
	 * 
	* @Title: addSystemEmail 
	* @Description: 添加系统邮件
	* @param @param systemEmail
	* @param @return
	* @param @throws Exception    
	* @return String
	 */
	@Override
	@Transactional
	public String addSystemEmail(SystemEmail systemEmail) throws Exception {
		// The DAO's save result is cast to String, so an id of another type throws
		// ClassCastException.
		return (String) systemEmailDao.save(systemEmail);
	}


	/**
	 * 
	* @Title: removeSystemEmailById 
	* @Description: 删除系统邮件
	* @param @param id    
	* @return void
	 */
	@Override
	@Transactional
	public void removeSystemEmailById(String id) throws Exception {
		systemEmailDao.removeById(id);
	}


	/**
	 * 
	* @Title: getSystemEmailById 
	* @Description: 通过id获取系统邮件
	* @param @param id
	* @param @return    
	* @return SystemEmail
	 */
	@Override
	public SystemEmail getSystemEmailById(String id) {
		return systemEmailDao.getById(id);
	}


	@Override
	public PageFinder<SystemEmail> queryPageSystemEmail(SystemEmail systemEmail,
			Query query) {
		CritMap critMap = new CritMap();
		// A null recipient means no filter. Otherwise it is trimmed before matching. systemEmail
		// itself must not be null.
		if(systemEmail.getReceive_email() != null){
			critMap.addLike("receive_email", systemEmail.getReceive_email().trim());
		}
		critMap.addDesc("sendTime");
		// query must be non-null; its page and page size pass straight to the DAO.
		return systemEmailDao.pagedByCritMap(critMap,query.getPage(), query.getPageSize());
	}


	@Override
	public List<SystemEmail> getSystemEmailList() throws Exception {
		return systemEmailDao.getSystemEmailList();
	}


	@Override
	public void batchUpdate(List<SystemEmail> list) throws Exception {
		// Unlike add and remove, this method declares no transaction of its own.
		systemEmailDao.batchUpdate(list);
	}
	
	
}
