/*
 * Plain data holder that implements BizNode, so tree-building code can read it as a node.
 * buildAuthResourceTree fills id, name, structure code and url from each resource. The BizNode
 * getters are the ones marked @Override; nodeOrder, nodeInfo and type are extra properties outside
 * that interface.
 */
package com.quarebex.app.system.vo;

import com.quarebex.platform.tree.BizNode;

/**
 * 树节点数据
 */
public class TreeNodeVo implements BizNode {

	/**
	 * 节点ID
	 */
	private String nodeId;

	/**
	 * 节点名称
	 */
	private String nodeName;

	/**
	 * 结构编号，如 root-1-3
	 */
	private String nodeStruc;

	/**
	 * 节点链接
	 */
	private String nodeUrl;

	/**
	 * 排序
	 */
	private Integer nodeOrder;

	/**
	 * 节点说明
	 */
	private String nodeInfo;

	/**
	 * 节点类型
	 */
	private String type;

	/**
	 * 附加属性（JSON 对象字符串）
	 */
	private String attributes;

	/**
	 * 节点状态，如 closed
	 */
	private String state;

	@Override
	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	@Override
	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	@Override
	public String getNodeStruc() {
		return nodeStruc;
	}

	public void setNodeStruc(String nodeStruc) {
		this.nodeStruc = nodeStruc;
	}

	@Override
	public String getNodeUrl() {
		return nodeUrl;
	}

	public void setNodeUrl(String nodeUrl) {
		this.nodeUrl = nodeUrl;
	}

	/**
	 * Not part of BizNode, and left null by buildAuthResourceTree.
	 */
	public Integer getNodeOrder() {
		return nodeOrder;
	}

	public void setNodeOrder(Integer nodeOrder) {
		this.nodeOrder = nodeOrder;
	}

	public String getNodeInfo() {
		return nodeInfo;
	}

	public void setNodeInfo(String nodeInfo) {
		this.nodeInfo = nodeInfo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returned exactly as set, with no parsing or checking here.
	 */
	@Override
	public String getAttributes() {
		return attributes;
	}

	public void setAttributes(String attributes) {
		this.attributes = attributes;
	}

	/**
	 * Left null by buildAuthResourceTree.
	 */
	@Override
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
