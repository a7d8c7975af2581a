/*
 * Service contract for picture-text message items: create them, fetch one by id or by business id
 * and title, list them, page them, update them, remove one by id, and remove every item linked to
 * a message id.
 */
package com.quarebex.app.message.service;

import com.quarebex.app.message.model.MsgPictureText;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

/**
 * 图文消息接口
 */
public interface IMsgPictureTextService {
	String addMsgPictureText(MsgPictureText msgPicturetext) throws Exception;
	MsgPictureText getMsgPictureTextById(String id);
	MsgPictureText getMsgPictureTextByExample(String bizid,String title);
	List<MsgPictureText> getAllMsgPictureText();
	PageFinder<MsgPictureText> pageQueryMsgPictureText(MsgPictureText msgPicturetext,Query query);
	String updateMsgPictureText(MsgPictureText msgPicturetext)throws Exception;
	String removeMsgPictureText(String id)throws Exception;
	void removeAllByMsgId(String msgid);
}
