package com.quarebex.app.customlink.dao;

import com.quarebex.app.customlink.model.CustomLink;
import com.quarebex.platform.persistent.database.IHibernateEntityDao;

/**
 * 自定义链接表数据层处理接口
 */
public interface CustomLinkDao extends IHibernateEntityDao<CustomLink> {

}
