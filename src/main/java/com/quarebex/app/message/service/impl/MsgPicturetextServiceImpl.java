/*
 * Spring service that passes MsgPictureText operations to IMsgPicturetextDao. It uses CritMap
 * criteria for the lookup by business id and title and for newest-first paging. The bulk delete by
 * message id is left to the DAO's own transaction.
 */
package com.quarebex.app.message.service.impl;

import com.quarebex.app.message.dao.IMsgPicturetextDao;
import com.quarebex.app.message.model.MsgPictureText;
import com.quarebex.app.message.service.IMsgPictureTextService;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MsgPicturetextServiceImpl implements IMsgPictureTextService {
	@Resource
	private IMsgPicturetextDao msgPicturetextDao;

	@Override
	public String addMsgPictureText(MsgPictureText msgPicturetext) throws Exception {
		return (String) this.msgPicturetextDao.save(msgPicturetext);
	}

	@Override
	public MsgPictureText getMsgPictureTextById(String id) {
		return this.msgPicturetextDao.getById(id);
	}

	@Override
	public MsgPictureText getMsgPictureTextByExample(String bizid, String title) {
		// Both bizid and title must match; the DAO returns the single object it resolves.
		CritMap critMap = new CritMap();
		critMap.addEqual("bizid", bizid);
		critMap.addEqual("title", title);
		return this.msgPicturetextDao.getObjectByCritMap(critMap, false);
	}

	@Override
	public List<MsgPictureText> getAllMsgPictureText() {
		return this.msgPicturetextDao.getAll();
	}

	@Override
	public PageFinder<MsgPictureText> pageQueryMsgPictureText(MsgPictureText msgPicturetext, Query query) {
		CritMap critMap = new CritMap();
		// Pages over all items, newest addtime first, with the page and page size from query; the
		// msgPicturetext argument adds no filter.
		critMap.addDesc("addtime");
		return this.msgPicturetextDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());
	}

	@Override
	public String updateMsgPictureText(MsgPictureText msgPicturetext) throws Exception {
		// The merged instance's id is returned, not the id of the argument object.
		return this.msgPicturetextDao.merge(msgPicturetext).getId();
	}

	@Override
	public String removeMsgPictureText(String id) throws Exception {
		// An unknown id returns fail without calling removeById.
		MsgPictureText pt = this.msgPicturetextDao.getById(id);
		if (pt != null) {
			this.msgPicturetextDao.removeById(id);
			return "success";
		}
		return "fail";
	}

	@Override
	public void removeAllByMsgId(String msgid) {
		// The DAO runs the delete in its own Hibernate transaction and wraps any failure in a
		// RuntimeException, which then reaches the caller.
		this.msgPicturetextDao.removeAllByMsgId(msgid);
	}
}
