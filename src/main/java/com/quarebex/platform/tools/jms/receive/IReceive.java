package com.quarebex.platform.tools.jms.receive;

/**
 * 消息接收处理接口
 */
public interface IReceive {

	/**
	 * 处理接收到的消息
	 */
	void receiveMessage(Object obj) throws Exception;
}
