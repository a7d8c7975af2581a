/*
 * Marks the resources a role owns in a resource tree given as JSON. It first collects the role's
 * resource ids, then walks every node and its nested children, setting checked to whether the
 * node's id is among them.
 */
package com.quarebex.app.system.common;

import com.quarebex.app.system.authority.model.AuthorityResources;

import java.util.HashSet;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 树形 JSON 处理工具
 */
public class JsonTreeUtils {

	/**
	 * 在资源树 JSON 中勾选角色已拥有的资源：id 属于角色资源的节点 checked 为 true，其余为 false
	 * @param resJsonStr 资源树 JSON
	 * @param roleResSet 角色拥有的资源
	 */
	public static String selectRoleRes(String resJsonStr, Set<AuthorityResources> roleResSet) {
		// Collecting the ids into a set lets each node be matched by a single lookup, without
		// scanning the role's resources again.
		Set<String> resIds = new HashSet<String>();
		for (AuthorityResources res : roleResSet) {
			resIds.add(res.getId());
		}
		JSONArray nodes = JSONArray.fromObject(resJsonStr);
		checkNodes(nodes, resIds);
		return nodes.toString();
	}

	private static void checkNodes(JSONArray nodes, Set<String> resIds) {
		for (int i = 0; i < nodes.size(); i++) {
			JSONObject node = nodes.getJSONObject(i);
			// checked is written on every node, overwriting any value already there, so nodes
			// outside the role always end up false.
			node.put("checked", Boolean.valueOf(resIds.contains(node.getString("id"))));
			// Recursing only when children is present stops the walk at leaf nodes.
			if (node.has("children")) {
				checkNodes(node.getJSONArray("children"), resIds);
			}
		}
	}
}
