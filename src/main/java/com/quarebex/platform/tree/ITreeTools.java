package com.quarebex.platform.tree;

import java.util.List;

/**
 * 树形 JSON 生成工具
 */
public interface ITreeTools {

	/**
	 * 生成包含根节点及其所有下级节点的树 JSON 数组；root 为 null 时返回 "[]"
	 */
	String genChildTree(List<BizNode> nodes, BizNode root);

	/**
	 * 生成根节点的下级节点树 JSON 数组（不含根节点）；root 为 null 时返回 "[]"
	 */
	String genChildTreesWithoutFatherNode(List<BizNode> nodes, BizNode root);
}
