/*
 * Renders BizNode lists as tree JSON text by hand. groupByParent first indexes the nodes by their
 * parent structure code. appendNode and appendChildren then recurse from the chosen root, looking
 * up each node's children by its own code. genChildTree includes the root itself;
 * genChildTreesWithoutFatherNode emits only the root's children.
 */
package com.quarebex.platform.tree.impl;

import com.quarebex.platform.tree.BizNode;
import com.quarebex.platform.tree.ITreeTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.util.JSONUtils;

/**
 * 按结构编号生成树形 JSON（id、text、state、checked、attributes、url、children）。
 * attributes 原样写在引号内，由调用方去掉引号成为嵌套对象。
 */
public class TreeTools implements ITreeTools {

	@Override
	public String genChildTree(List<BizNode> nodes, BizNode root) {
		// A null root yields an empty array. Nodes outside the root's subtree are grouped but
		// never reached.
		if (root == null) {
			return "[]";
		}
		Map<String, List<BizNode>> childrenMap = groupByParent(nodes);
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		appendNode(sb, root, childrenMap);
		sb.append("]");
		return sb.toString();
	}

	@Override
	public String genChildTreesWithoutFatherNode(List<BizNode> nodes, BizNode root) {
		if (root == null) {
			return "[]";
		}
		Map<String, List<BizNode>> childrenMap = groupByParent(nodes);
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		// A root without children gives "[]".
		appendChildren(sb, root, childrenMap);
		sb.append("]");
		return sb.toString();
	}

	/**
	 * 按上级结构编号分组，保持传入顺序
	 */
	private Map<String, List<BizNode>> groupByParent(List<BizNode> nodes) {
		Map<String, List<BizNode>> childrenMap = new HashMap<String, List<BizNode>>();
		if (nodes == null) {
			return childrenMap;
		}
		for (BizNode node : nodes) {
			if (node == null || node.getNodeStruc() == null) {
				continue;
			}
			String struc = node.getNodeStruc();
			// The parent code is the text before the last dash, so root-1-3 goes under root-1. A
			// code with no dash gives index -1 and a leading dash gives 0; both are skipped as
			// parentless.
			int index = struc.lastIndexOf('-');
			if (index <= 0) {
				continue;
			}
			String parentStruc = struc.substring(0, index);
			List<BizNode> children = childrenMap.get(parentStruc);
			if (children == null) {
				children = new ArrayList<BizNode>();
				childrenMap.put(parentStruc, children);
			}
			// Nodes sharing one code are all kept as siblings in input order. Because children are
			// looked up by code, each of them also gets the same children.
			children.add(node);
		}
		return childrenMap;
	}

	private List<BizNode> getChildren(BizNode node, Map<String, List<BizNode>> childrenMap) {
		if (node.getNodeStruc() == null) {
			return null;
		}
		return childrenMap.get(node.getNodeStruc());
	}

	private void appendChildren(StringBuilder sb, BizNode parent, Map<String, List<BizNode>> childrenMap) {
		List<BizNode> children = getChildren(parent, childrenMap);
		if (children == null) {
			return;
		}
		for (int i = 0; i < children.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			appendNode(sb, children.get(i), childrenMap);
		}
	}

	/**
	 * Recursion ends because a child's code is always longer than its parent's.
	 */
	private void appendNode(StringBuilder sb, BizNode node, Map<String, List<BizNode>> childrenMap) {
		sb.append("{");
		sb.append("\"id\":").append(JSONUtils.quote(node.getNodeId()));
		sb.append(",\"text\":").append(JSONUtils.quote(node.getNodeName()));
		if (isSet(node.getState())) {
			sb.append(",\"state\":").append(JSONUtils.quote(node.getState()));
		}
		// checked is always the string "false", not a JSON boolean.
		sb.append(",\"checked\":\"false\"");
		if (isSet(node.getAttributes())) {
			// The value is written raw inside quotes without escaping, unlike the fields passed
			// through JSONUtils.quote.
			sb.append(",\"attributes\":\"").append(node.getAttributes()).append("\"");
		}
		if (isSet(node.getNodeUrl())) {
			sb.append(",\"url\":").append(JSONUtils.quote(node.getNodeUrl()));
		}
		List<BizNode> children = getChildren(node, childrenMap);
		// An empty children list adds no "children" key.
		if (children != null && !children.isEmpty()) {
			sb.append(",\"children\":[");
			appendChildren(sb, node, childrenMap);
			sb.append("]");
		}
		sb.append("}");
	}

	private boolean isSet(String value) {
		return value != null && value.length() > 0;
	}
}
