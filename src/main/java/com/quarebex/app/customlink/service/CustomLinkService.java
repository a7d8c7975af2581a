/*
 * Declares the custom-link operations: create, update and remove return a String result and may
 * throw, lookups go by id or by bizid, and paging takes a CustomLink together with a Query.
 */
package com.quarebex.app.customlink.service;

import com.quarebex.app.customlink.model.CustomLink;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

/**
 * 自定义链接业务层处理接口
 */
public interface CustomLinkService {
	public String addCustomLink(CustomLink customLink) throws Exception;

	public CustomLink getCustomLinkById(String id);

	public List<CustomLink> getAllCustomLinkByBizId(String bizid);

	public PageFinder<CustomLink> pageQueryCustomLink(CustomLink customLink, Query query);

	public String updateCustomLink(CustomLink customLink) throws Exception;

	public String removeCustomLink(String id) throws Exception;
}
