package com.quarebex.platform.tree;

/**
 * 树节点（以结构编号 root、root-1、root-1-3 标识层级）
 */
public interface BizNode {

	String getNodeId();

	String getNodeName();

	/**
	 * 结构编号，如 root-1-3
	 */
	String getNodeStruc();

	String getNodeUrl();

	/**
	 * 附加属性（JSON 对象字符串）
	 */
	String getAttributes();

	/**
	 * 节点状态，如 closed
	 */
	String getState();
}
