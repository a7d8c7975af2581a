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
	public String addSystemLink(SystemLink SystemLink) throws Exception {
		return (String) linkDao.save(SystemLink);
	}

	@Override
	public SystemLink getSystemLinkById(String id) {
		CritMap critMap = new CritMap();
		critMap.addEqual("id", id);
		SystemLink mt = linkDao.getObjectByCritMap(critMap,true);
		return mt;
	}

	@Override
	public List<SystemLink> getAll(String bid) {
		CritMap critMap = new CritMap();
		critMap.addAsc("addtime");
		critMap.addEqual("bizid", bid);
		critMap.addLess("type", "9");
		List<SystemLink> ptList = linkDao.findByCritMap(critMap,true);
		return ptList;
	}

	@Override
	public PageFinder<SystemLink> pageQuerySystemLink(SystemLink SystemLink, Query query) {
		CritMap critMap = new CritMap();
		critMap.addDesc("addtime");
		critMap.addFetch("pmenu");
		return linkDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());
	}

	@Override
	public String updateSystemLink(SystemLink SystemLink) throws Exception {
		SystemLink m = linkDao.merge(SystemLink);

		return m.getId();
	}

	@Override
	public String removeSystemLink(String id) throws Exception {
		SystemLink pt = linkDao.getById(id);
		if (pt != null) {
			linkDao.remove(pt);
			return "success";
		}
		return "fail";
	}

}
