/*
 * Spring service for auto-reply messages that keeps each WxMessage and its MsgPictureText items in
 * step. It saves the message through msgDao, then saves each item through ptDao with a link back
 * to the message. Lookup by id and paged queries ask the DAO to fetch the items together with the
 * message. Updates save the items before merging the parent.
 */
package com.quarebex.app.message.service.impl;

import com.quarebex.app.message.dao.IMsgPicturetextDao;
import com.quarebex.app.message.dao.IWxMessageDao;
import com.quarebex.app.message.model.MsgPictureText;
import com.quarebex.app.message.model.WxMessage;
import com.quarebex.app.message.service.IWxMessageService;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class WxMessageServiceImpl implements IWxMessageService {
	@Resource
	private IWxMessageDao msgDao;
	
	@Resource
	private IMsgPicturetextDao ptDao;

	@Override
	public String addWxMessage(WxMessage wxMessage) throws Exception {
		// The parent is saved first so its generated id exists before the items point at it; each
		// item then gets the message as its parent and is saved on its own.
		String msgid = (String) this.msgDao.save(wxMessage);
		for (MsgPictureText item : wxMessage.getItems()) {
			wxMessage.setId(msgid);
			item.setMsg(wxMessage);
			ptDao.save(item);
		}
		return msgid;
	}


	@Override
	public List<WxMessage> getAllWxMessage() {
		// Returns all messages sorted on the id property.
		return this.msgDao.getAll("id", true);
	}

	@Override
	public WxMessage getWxMessageById(String id) {
		CritMap critMap = new CritMap();
		critMap.addEqual("id", id);
		// addFetch on items loads the picture-text children together with the message.
		critMap.addFetch("items");
		return this.msgDao.getObjectByCritMap(critMap, false);
	}

	/*
	 * 分页返回list
	 */
	@Override
	public PageFinder<WxMessage> pageQueryWxMessage(String msgtype,String bid, Query query) {
		CritMap critMap = new CritMap();
		critMap.addDesc("addtime");
		// Filters on type and bizid, orders newest addtime first, and loads the items of each
		// message.
		critMap.addEqual("type", msgtype);
		critMap.addEqual("bizid", bid);
		critMap.addFetch("items");
		return this.msgDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());
	}

	@Override
	public String removeWxMessage(String id) throws Exception {
		WxMessage msg = this.msgDao.getById(id);
		if (msg != null) {
			// An unknown id reports fail without calling removeById.
			this.msgDao.removeById(id);
			return "success";
		}
		return "fail";
	}

	/*
	 * 同步修改对应的子表对象
	 */
	@Override
	public String updateWxMessage(WxMessage wxMessage) throws Exception {
		// Each item is relinked to the given message and saved before the parent is merged.
		for (MsgPictureText pt : wxMessage.getItems()) {
			pt.setMsg(wxMessage);
			ptDao.save(pt);
		}
		return this.msgDao.merge(wxMessage).getId();
	}

	@Override
	public WxMessage getWxMessageByQuestion(String question) {
		CritMap critMap = new CritMap();
		// Matches the question text exactly and returns the single object the DAO resolves.
		critMap.addEqual("question", question);
		return this.msgDao.getObjectByCritMap(critMap, false);
	}

}
