/*
 * Spring service that hands every AttentionMsg operation to the injected IAttentionMsgDao. It
 * builds CritMap criteria for the lookup by business id and for newest-first paging.
 */
package com.quarebex.app.message.service.impl;

import com.quarebex.app.message.dao.IAttentionMsgDao;
import com.quarebex.app.message.model.AttentionMsg;
import com.quarebex.app.message.service.IAttentionMsgService;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AttentionMsgServiceImpl implements IAttentionMsgService {
	@Resource
	private IAttentionMsgDao attentionMsgDao;

	@Override
	public String addAttentionMsg(AttentionMsg attentionMsg) throws Exception {
		// The result of save is cast to String, so the entity's identifier must be a String or the
		// cast throws.
		return (String) attentionMsgDao.save(attentionMsg);
	}

	@Override
	public AttentionMsg getAttentionMsgById(String id) {
		return attentionMsgDao.getById(id);
	}

	@Override
	public AttentionMsg getAttentionMsgByExample(String bizid) {
		CritMap critMap = new CritMap();
		critMap.addEqual("bizid", bizid);
		// Finds the message whose bizid equals the argument, returning the single object the DAO
		// resolves for that criterion.
		return attentionMsgDao.getObjectByCritMap(critMap, false);
	}

	@Override
	public List<AttentionMsg> getAllAttentionMsg() {
		return attentionMsgDao.getAll();
	}

	@Override
	public PageFinder<AttentionMsg> pageQueryAttentionMsg(AttentionMsg attentionMsg, Query query) {
		CritMap critMap = new CritMap();
		// Pages over all messages, newest addtime first, using the page number and page size from
		// query; the attentionMsg argument adds no filter.
		critMap.addDesc("addtime");
		return this.attentionMsgDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());
	}

	@Override
	public String updateAttentionMsg(AttentionMsg attentionMsg) throws Exception {
		// merge copies the given state onto the persistent instance, and the id of the merged
		// result is returned.
		return this.attentionMsgDao.merge(attentionMsg).getId();
	}

	@Override
	public String removeAttentionMsg(String id) throws Exception {
		// Checks for the entity first, so an unknown id reports fail instead of reaching
		// removeById.
		AttentionMsg existing = this.attentionMsgDao.getById(id);
		if (existing != null) {
			this.attentionMsgDao.removeById(id);
			return "success";
		}
		return "fail";
	}
	
}
