/*
 * Manages the permission resource tree, stored as AuthorityResources rows that are placed by their
 * structure strings. Queries select nodes by structure prefix, sort them and turn them into
 * TreeNodeVo nodes. The inherited genChildTree then builds the JSON tree from them. Add and remove
 * keep the parent's child counter and leaf flag in step with its children. Removal first detaches
 * the deleted resources from every role that holds them. The three writing methods each run in one
 * transaction.
 */
package com.quarebex.app.system.authority.service.impl;

import com.quarebex.app.system.authority.dao.IAuthorityResourcesDao;
import com.quarebex.app.system.authority.model.AuthorityResources;
import com.quarebex.app.system.authority.service.IAuthorityResourcesService;
import com.quarebex.app.system.common.SystemgmtConstant;
import com.quarebex.app.system.role.dao.IAuthorityRoleDao;
import com.quarebex.app.system.role.model.AuthorityRole;
import com.quarebex.app.system.vo.TreeNodeVo;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.tree.BizNode;
import com.quarebex.platform.tree.impl.TreeTools;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AuthorityResourcesServiceImpl extends TreeTools implements IAuthorityResourcesService {

	@Resource
	private IAuthorityResourcesDao resourcesDao;

	@Resource
	private IAuthorityRoleDao roleDao;

	@Override
	public String getResourceTreeByType(String type) {
		CritMap critMap = new CritMap();
		// addLeftLike is used throughout as a prefix filter on structure, so this selects the root
		// and all its descendants.
		critMap.addLeftLike("structure", SystemgmtConstant.MENU_ROOT_STRUC);
		// Skipping the equality filter for AUTH_TYPE_ALL returns both menus and functions.
		if (!SystemgmtConstant.AUTH_TYPE_ALL.equals(type)) {
			critMap.addEqual("type", type);
		}
		// Sorting by sort hands siblings to genChildTree in display order.
		critMap.addAsc("sort");
		List<BizNode> bizNodeList = new ArrayList<BizNode>();
		BizNode rootNode = null;
		for (AuthorityResources res : resourcesDao.findByCritMap(critMap)) {
			TreeNodeVo resVo = new TreeNodeVo();
			resVo.setNodeId(res.getId());
			resVo.setNodeName(res.getMenuName());
			resVo.setNodeStruc(res.getStructure());
			resVo.setNodeUrl(res.getMemuUrl());
			// Non-leaf nodes are marked closed, so the tree shows them collapsed.
			if (SystemgmtConstant.NOT_TREE_LEAF.equals(res.getIsleaf())) {
				resVo.setState(SystemgmtConstant.CLOSED_TREE);
			}
			bizNodeList.add(resVo);
			// The root is recognised by an exact structure match; if no row matches, rootNode
			// stays null when passed on.
			if (SystemgmtConstant.MENU_ROOT_STRUC.equals(res.getStructure())) {
				rootNode = resVo;
			}
		}
		return genChildTree(bizNodeList, rootNode);
	}

	@Override
	@Transactional
	public BizNode addAuthorityResources(String parentid, AuthorityResources resource) throws Exception {
		// The parent must exist. Its counter is incremented before building the child's structure,
		// so a parent "root" with child=2 becomes child=3 and the new node gets "root-3". The new
		// node's level is then "root".split("-").length = 1.
		AuthorityResources parent = resourcesDao.getById(parentid);
		parent.setChild(parent.getChild() + 1);
		resource.setStructure(parent.getStructure() + "-" + parent.getChild());
		resource.setIsleaf(SystemgmtConstant.IS_TREE_LEAF);
		resource.setLevel(parent.getStructure().split("-").length);
		// Both the child insert and the parent update belong to one transaction, so a failure
		// rolls back both.
		resourcesDao.save(resource);
		parent.setIsleaf(SystemgmtConstant.NOT_TREE_LEAF);
		resourcesDao.merge(parent);

		// Unlike update, the returned node carries no sort order.
		TreeNodeVo node = new TreeNodeVo();
		node.setNodeId(resource.getId());
		node.setNodeName(resource.getMenuName());
		node.setNodeStruc(resource.getStructure());
		node.setNodeUrl(resource.getMemuUrl());
		return node;
	}

	@Override
	@Transactional
	public BizNode updateAuthorityResources(AuthorityResources resource) throws Exception {
		// Only name, URL, sort, remark and type are copied. Structure, level, isleaf and child
		// keep their stored values, so a node cannot be moved through this method.
		AuthorityResources dbRes = resourcesDao.getById(resource.getId());
		dbRes.setMenuName(resource.getMenuName());
		dbRes.setMemuUrl(resource.getMemuUrl());
		dbRes.setSort(resource.getSort());
		dbRes.setRemark(resource.getRemark());
		dbRes.setType(resource.getType());
		resourcesDao.merge(dbRes);

		TreeNodeVo node = new TreeNodeVo();
		node.setNodeId(dbRes.getId());
		node.setNodeName(dbRes.getMenuName());
		node.setNodeStruc(dbRes.getStructure());
		node.setNodeUrl(dbRes.getMemuUrl());
		node.setNodeOrder(dbRes.getSort());
		return node;
	}

	@Override
	@Transactional
	public String removeAuthorityResources(String resourceid) throws Exception {
		AuthorityResources removeNode = resourcesDao.getById(resourceid);
		String nodeStruc = removeNode.getStructure();
		CritMap critMap = new CritMap();
		// The trailing "-" limits the match to real descendants: for "root-1" it matches
		// "root-1-3" but not "root-10".
		critMap.addLeftLike("structure", nodeStruc + "-");
		List<AuthorityResources> removeList = resourcesDao.findByCritMap(critMap);
		// The node itself is added, so the list covers the whole subtree.
		removeList.add(removeNode);
		// 先从各角色中去掉这些资源
		for (AuthorityRole role : roleDao.getAll()) {
			// removeAll reports whether the role's set changed, and only changed roles are merged;
			// this runs before the deletes so roles stop referring to the resources first.
			if (role.getAuthorityResources().removeAll(removeList)) {
				roleDao.merge(role);
			}
		}
		for (AuthorityResources res : removeList) {
			resourcesDao.remove(res);
		}
		// 更新父节点的叶子状态
		String parentStruc = nodeStruc.substring(0, nodeStruc.lastIndexOf("-"));
		// The parent is found by cutting off the last "-" part, so "root-2-4" yields "root-2". A
		// structure with no "-", such as the root, gives lastIndexOf -1 and substring throws, so
		// the root cannot be removed this way.
		CritMap childMap = new CritMap();
		childMap.addLeftLike("structure", parentStruc + "-");
		// The parent becomes a leaf again only when no row under "parentStruc-" is found.
		AuthorityResources parent = resourcesDao.findUniqueBy("structure", parentStruc);
		parent.setIsleaf(resourcesDao.findByCritMap(childMap).isEmpty() ? SystemgmtConstant.IS_TREE_LEAF
				: SystemgmtConstant.NOT_TREE_LEAF);
		resourcesDao.merge(parent);
		// The method returns the literal "success"; failures surface as exceptions instead.
		return "success";
	}

	@Override
	public AuthorityResources getAuthorityResourcesById(String id) {
		return resourcesDao.getById(id);
	}

	@Override
	public List<AuthorityResources> getAllAuthorityResources() {
		// Returns every resource ordered by sort.
		return resourcesDao.getAll("sort", true);
	}

	@Override
	public List<AuthorityResources> getChildAuthorityResources(String struc) {
		CritMap critMap = new CritMap();
		critMap.addLeftLike("structure", struc + "-");
		// Matching the level to the number of parts in struc keeps direct children only. For
		// "root-2" the level is 2, which keeps "root-2-4" and drops "root-2-4-1", whose level is
		// 3.
		critMap.addEqual("level", struc.split("-").length);
		critMap.addAsc("sort");
		return resourcesDao.findByCritMap(critMap);
	}
}
