package com.quarebex.app.customlink.service.impl;

import com.quarebex.app.customlink.dao.CustomLinkDao;
import com.quarebex.app.customlink.model.CustomLink;
import com.quarebex.app.customlink.service.CustomLinkService;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CustomLinkServiceImpl implements CustomLinkService {

	@Resource
	private CustomLinkDao linkDao;
	
	@Override
	public String addCustomLink(CustomLink CustomLink) throws Exception {
		return (String) this.linkDao.save(CustomLink);
	}

	@Override
	public CustomLink getCustomLinkById(String id) {
		CritMap critMap = new CritMap();
		critMap.addEqual("id", id);
		return this.linkDao.getObjectByCritMap(critMap, true);
	}

	@Override
	public List<CustomLink> getAllCustomLinkByBizId(String bizid) {

		CritMap critMap = new CritMap();
		critMap.addEqual("bizid", bizid);
		critMap.addAsc("addtime");
		return this.linkDao.findByCritMap(critMap, true);
	}
	@Override
	public PageFinder<CustomLink> pageQueryCustomLink(
			CustomLink CustomLink, Query query) {

		CritMap critMap = new CritMap();
		critMap.addDesc("addtime");
		critMap.addFetch("pmenu");
		return this.linkDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());

	}

	@Override
	public String updateCustomLink(CustomLink CustomLink1) throws Exception {
		CustomLink m = this.linkDao.merge(CustomLink1);
		return m.getId();

	}

	@Override
	public String removeCustomLink(String id) throws Exception {
		CustomLink pt = this.linkDao.getById(id);
		if (pt != null) {
			this.linkDao.remove(pt);
			return "success";
		}
		return "fail";
	}

}
