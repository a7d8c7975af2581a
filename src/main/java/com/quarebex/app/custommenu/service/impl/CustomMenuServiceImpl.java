/*
 * Service for an account's custom menus that builds CritMap criteria and passes them to the
 * injected ICustomMenuDao. First-level menus are identified by an empty pid, and list queries are
 * ordered by addtime. Lookups by event key also fetch the linked wxmsg association. Writes return
 * the saved or merged id, or a success/fail string.
 */
package com.quarebex.app.custommenu.service.impl;

import com.quarebex.app.custommenu.dao.ICustomMenuDao;
import com.quarebex.app.custommenu.model.CustomMenu;
import com.quarebex.app.custommenu.service.ICustomMenuService;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CustomMenuServiceImpl implements ICustomMenuService {

	@Resource
	private ICustomMenuDao menuDao;
	
	@Override
	public String addCustomMenu(CustomMenu customMenu) throws Exception {
		// The generated identifier is cast to String, so menu ids must be string-typed.
		return (String) this.menuDao.save(customMenu);
	}

	@Override
	public CustomMenu getCustomMenuById(String id) {
		CritMap critMap = new CritMap();
		critMap.addEqual("id", id);
		return this.menuDao.getObjectByCritMap(critMap, true);
	}

	@Override
	public List<CustomMenu> getAllCustomMenuByBizId(String bizid) {

		CritMap critMap = new CritMap();
		critMap.addEqual("bizid", bizid);
		critMap.addAsc("addtime");
		return this.menuDao.findByCritMap(critMap, true);
	}
	@Override
	public List<CustomMenu> getAllFirstCustomMenu(String bizid)
	{
		CritMap critMap = new CritMap();
		critMap.addEqual("bizid", bizid);
		// Only menus stored with an empty-string pid count as first level;
		// CustomMenuController.addMenu writes "" when no parent is given.
		critMap.addEqual("pid", "");
		critMap.addAsc("addtime");
		return this.menuDao.findByCritMap(critMap, true);
	}
	
	@Override
	public PageFinder<CustomMenu> pageQueryCustomMenu(
			CustomMenu customMenu, Query query) {

		CritMap critMap = new CritMap();
		// Unlike the plain list queries, paging is restricted to the given menu's bizid, newest
		// first, with pmenu fetched.
		critMap.addEqual("bizid", customMenu.getBizid());
		critMap.addDesc("addtime");
		critMap.addFetch("pmenu");
		return this.menuDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());

	}

	@Override
	public String updateCustomMenu(CustomMenu customMenu) throws Exception {
		return this.menuDao.merge(customMenu).getId();

	}

	@Override
	public String removeCustomMenu(String id) throws Exception {
		CustomMenu menu = this.menuDao.getById(id);
		if (menu != null) {
			this.menuDao.remove(menu);
			return "success";
		}
		return "fail";

	}

	@Override
	public CustomMenu getCustomMenuByBizIdAndKey(String bid, String eventKey) {
		CritMap critMap = new CritMap();
		critMap.addEqual("bizid", bid);
		critMap.addEqual("key", eventKey);
		critMap.addFetch("wxmsg");
		return this.menuDao.getObjectByCritMap(critMap, true);
	}
}
