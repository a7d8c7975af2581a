/*
 * Service contract for auto-reply messages with their picture-text items: create them, fetch one
 * by id or by question text, list them, page them by type and business id, update them and remove
 * them.
 */
package com.quarebex.app.message.service;

import com.quarebex.app.message.model.WxMessage;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

/**
 * 自动回复
 */
public interface IWxMessageService {
	String addWxMessage(WxMessage msg) throws Exception;
	WxMessage getWxMessageById(String id);
	WxMessage getWxMessageByQuestion(String question);
	List<WxMessage> getAllWxMessage();
	PageFinder<WxMessage> pageQueryWxMessage(String msgtype,String bid,Query query);
	String updateWxMessage(WxMessage wxMessage)throws Exception;
	String removeWxMessage(String id)throws Exception;
}
