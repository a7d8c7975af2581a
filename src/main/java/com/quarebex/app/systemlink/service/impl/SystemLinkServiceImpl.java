/*
 * Implements the quick-link operations by building CritMap criteria, or passing the entity itself,
 * to the injected SystemLinkDao. The DAO is the only state this class holds.
 */
package com.quarebex.app.systemlink.service.impl;

import com.quarebex.app.systemlink.dao.SystemLinkDao;
import com.quarebex.app.systemlink.model.SystemLink;
import com.quarebex.app.systemlink.service.SystemLinkService;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 快速连接表业务处理类
 *             
 */
@Service
public class SystemLinkServiceImpl implements SystemLinkService {

	@Resource
	private SystemLinkDao linkDao;

	@Override
	public String addSystemLink(SystemLink systemLink) throws Exception {
		// The DAO's save result is cast to String, so the entity's identifier has to be a String
		// or this cast throws.
		return (String) linkDao.save(systemLink);
	}

	@Override
	public SystemLink getSystemLinkById(String id) {
		CritMap critMap = new CritMap();
		critMap.addEqual("id", id);
		return linkDao.getObjectByCritMap(critMap,true);
	}

	@Override
	public List<SystemLink> getAll(String bid) {
		CritMap critMap = new CritMap();
		// Lists one owner's links oldest first, with a less-than bound of "9" on type; links added
		// by the controller carry type "1".
		critMap.addAsc("addtime");
		critMap.addEqual("bizid", bid);
		critMap.addLess("type", "9");
		return linkDao.findByCritMap(critMap,true);
	}

	@Override
	public PageFinder<SystemLink> pageQuerySystemLink(SystemLink systemLink, Query query) {
		CritMap critMap = new CritMap();
		// Newest first, with pmenu fetched alongside each row; the page number and page size come
		// straight from query.
		critMap.addDesc("addtime");
		critMap.addFetch("pmenu");
		return linkDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());
	}

	@Override
	public String updateSystemLink(SystemLink systemLink) throws Exception {
		return linkDao.merge(systemLink).getId();
	}

	@Override
	public String removeSystemLink(String id) throws Exception {
		// A missing id gives "fail" rather than an exception, so callers must read the returned
		// string to know whether anything was removed.
		SystemLink link = linkDao.getById(id);
		if (link != null) {
			linkDao.remove(link);
			return "success";
		}
		return "fail";
	}

}
