/*
 * Voice message that also carries a speech recognition result, which is set only through its
 * setter, since the constructor just passes the head to VoiceMessage.
 */
package com.quarebex.platform.wxbase.message.request;

import com.quarebex.platform.wxbase.message.MessageHead;

/**
 * 开启语音识别下的语音消息
 */
public class VoiceRecognitionMessage extends VoiceMessage {
	private String Recognition;

	/**
	 * 构造方法
	 * 
	 * @param head
	 */
	public VoiceRecognitionMessage(MessageHead head) {
		super(head);
	}

	/**
	 * 获取语音识别结果
	 */
	public String getRecognition() {
		return Recognition;
	}

	/**
	 * 设置语音识别结果
	 * 
	 * @param recognition
	 */
	public void setRecognition(String recognition) {
		Recognition = recognition;
	}

}
