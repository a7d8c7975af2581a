package com.quarebex.app.systemlink.dao;

import com.quarebex.app.systemlink.model.SystemLink;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

/**
 * 快速连接表数据层处理接口
 * 
 */
public interface SystemLinkDao extends IHibernateEntityDao<SystemLink> {

}
