/*
 * Implements reply-rule operations by building criteria for the injected ICustomReplayDao and
 * returning its results. Most methods make one DAO call. The keyword lookup makes an exact pass
 * and then a fuzzy one, and removal checks that the row exists first.
 */
package com.quarebex.app.customreplay.service.impl;

import com.quarebex.app.customreplay.dao.ICustomReplayDao;
import com.quarebex.app.customreplay.model.CustomReplay;
import com.quarebex.app.customreplay.service.ICustomReplayService;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CustomReplayServiceImpl implements ICustomReplayService{

	@Resource
	private ICustomReplayDao customReplayDao;

	@Override
	public String addCustomReplay(CustomReplay customReplay) throws Exception {
		// The cast holds because the entity's id is a generated String, so save hands back the new
		// uuid.
		return (String) customReplayDao.save(customReplay);
	}



	@Override
	public CustomReplay getCustomReplayById(String id) {
		return customReplayDao.getById(id);
	}

	@Override
	public CustomReplay getCustomReplayByExample(String bizid,String question) {
		CritMap critMap = new CritMap();
		critMap.addEqual("keyword", question);
		critMap.addEqual("bizid", bizid);
		critMap.addEqual("patten", "1");
		// Exact pass: it finds only mode-"1" rules whose keyword equals the question. For question
		// "hi", a mode-1 rule "hi" is returned here even if a mode-0 rule would also match.
		CustomReplay cr = this.customReplayDao.getObjectByCritMap(critMap, false);
		if(cr==null){
			// A fresh CritMap keeps the equality criteria of the first pass out of the like pass.
			critMap = new CritMap();
			critMap.addLike("keyword", question);
			critMap.addEqual("bizid", bizid);
			critMap.addEqual("patten", "0");
			 cr = this.customReplayDao.getObjectByCritMap(critMap, false);
		}
		
		return cr;
	}

	@Override
	public List<CustomReplay> getAllCustomReplay() {
		return customReplayDao.getAll();
	}

	@Override
	public PageFinder<CustomReplay> pageQueryCustomReplay(CustomReplay customReplay, String bid, Query query) {
		CritMap critMap = new CritMap();
		critMap.addDesc("addtime");
		critMap.addEqual("bizid", bid);
		return customReplayDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());
	}

	@Override
	public String updateCustomReplay(CustomReplay customReplay) throws Exception {
		return customReplayDao.merge(customReplay).getId();
	}



	@Override
	public String removeCustomReplay(String id) throws Exception {
		CustomReplay customReplay = customReplayDao.getById(id);
		if (customReplay != null) {
			// The string result tells the caller whether a row existed, so an unknown id deletes
			// nothing and yields "fail".
			customReplayDao.removeById(id);
			return "success";
		} else {
			return "fail";
		}
	}

	
}
