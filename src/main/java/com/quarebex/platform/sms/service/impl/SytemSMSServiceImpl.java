/*
 * Implements ISystemSMSService by delegating to ISystemSMSDao. Saves and deletes run in Spring
 * transactions, and the class also offers a lookup by ID and a paged search that filters on phone
 * number and content.
 */
package com.quarebex.platform.sms.service.impl;

import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.sms.dao.ISystemSMSDao;
import com.quarebex.platform.sms.model.SystemSMS;
import com.quarebex.platform.sms.service.ISystemSMSService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SytemSMSServiceImpl implements ISystemSMSService {

    @Resource
    private ISystemSMSDao systemSMSDao;

    /**
     * 添加短信记录
     * 
     * @param systemSMS
     *            SystemSMS
     * @return String
     * @throws Exception
     */
    @Override
    @Transactional
    public String addSystemSMS(SystemSMS systemSMS) throws Exception {
        // The value returned by save is cast to String, so the entity's identifier must be a
        // String or this throws ClassCastException.
        return (String) systemSMSDao.save(systemSMS);
    }

    /**
     * 通过Id删除一个短信记录
     * 
     * @param id
     *            String
     * @throws Exception
     */
    @Override
    @Transactional
    public void removeSystemSMSById(String id) throws Exception {
        systemSMSDao.removeById(id);
    }
    

    /**
     * 取得短信记录
     * @param id
     *            String
     * @return SystemSMS
     */
    @Override
    public SystemSMS getSystemSMSById(String id) {
        // Unlike the add and remove methods, this read carries no @Transactional annotation.
        return systemSMSDao.getById(id);
    }
    /**
     * 取得某个短信记录列表
     * @param systemSMS
     *            SystemSMS
     * @param query
     *            Query
     * @return PageFinder
     */
    @Override
    public PageFinder<SystemSMS> queryPageSystemSMS(SystemSMS systemSMS, Query query) {
        CritMap critMap = new CritMap();
        // With a null example no like-filters are added. The query argument must not be null,
        // because its page and page size are read below.
        if (systemSMS != null) {
            critMap.addLike("telphone", systemSMS.getTelphone());
            critMap.addLike("content", systemSMS.getContent());
        }
        return systemSMSDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());
    }
    
}
