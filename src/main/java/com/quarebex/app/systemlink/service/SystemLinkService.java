/*
 * Declares the quick-link operations: add, look up by id, list by owner, page, update and remove,
 * with the write operations returning a String result.
 */
package com.quarebex.app.systemlink.service;

import com.quarebex.app.systemlink.model.SystemLink;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

/**
 * 快速连接业务层处理接口
 * 
 */
public interface SystemLinkService {
	public String addSystemLink(SystemLink systemLink) throws Exception;

	public SystemLink getSystemLinkById(String id);

	public List<SystemLink> getAll(String bid);

	public PageFinder<SystemLink> pageQuerySystemLink(SystemLink systemLink, Query query);

	public String updateSystemLink(SystemLink systemLink) throws Exception;

	public String removeSystemLink(String id) throws Exception;
}
