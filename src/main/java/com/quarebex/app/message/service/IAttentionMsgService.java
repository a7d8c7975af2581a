/*
 * Service contract for follow-reply messages: create them, look them up by id or business id, list
 * them, page them, update them and remove them. In the implementation, add and update return the
 * entity id, and remove returns success or fail.
 */
package com.quarebex.app.message.service;

import com.quarebex.app.message.model.AttentionMsg;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

/**
 * 关注回复
 */
public interface IAttentionMsgService {
	String addAttentionMsg(AttentionMsg attentionMsg) throws Exception;
	AttentionMsg getAttentionMsgById(String id);
	AttentionMsg getAttentionMsgByExample(String bizid);
	List<AttentionMsg> getAllAttentionMsg();
	PageFinder<AttentionMsg> pageQueryAttentionMsg(AttentionMsg attentionMsg,Query query);
	String updateAttentionMsg(AttentionMsg attentionMsg)throws Exception;
	String removeAttentionMsg(String id)throws Exception;
}
