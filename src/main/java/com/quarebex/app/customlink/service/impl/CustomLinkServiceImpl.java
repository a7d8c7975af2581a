/*
 * Service layer for custom links. It turns each request into a CritMap criteria set, or a direct
 * call on the injected CustomLinkDao, and returns a generated or merged id, a list ordered by
 * addtime, a page of links, or a success/fail string.
 */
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
	public String addCustomLink(CustomLink customLink) throws Exception {
		// The DAO's save result is cast to String, so link identifiers must be string-typed.
		return (String) this.linkDao.save(customLink);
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
		// Ascending addtime returns the account's links in the order the controller stamped them
		// at creation.
		critMap.addAsc("addtime");
		return this.linkDao.findByCritMap(critMap, true);
	}
	@Override
	public PageFinder<CustomLink> pageQueryCustomLink(
			CustomLink customLink, Query query) {

		CritMap critMap = new CritMap();
		critMap.addDesc("addtime");
		critMap.addFetch("pmenu");
		return this.linkDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());

	}

	@Override
	public String updateCustomLink(CustomLink customLink) throws Exception {
		return this.linkDao.merge(customLink).getId();

	}

	@Override
	public String removeCustomLink(String id) throws Exception {
		CustomLink link = this.linkDao.getById(id);
		if (link != null) {
			this.linkDao.remove(link);
			// Returns a status string instead of throwing; an unknown id yields "fail" and nothing
			// is removed.
			return "success";
		}
		return "fail";
	}

}
