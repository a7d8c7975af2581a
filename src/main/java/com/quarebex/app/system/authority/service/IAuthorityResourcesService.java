/*
 * Declares the operations on the permission resource tree: building its JSON, adding, updating and
 * removing nodes, and listing resources all at once or by structure.
 */
package com.quarebex.app.system.authority.service;

import com.quarebex.app.system.authority.model.AuthorityResources;
import com.quarebex.platform.tree.BizNode;

import java.util.List;

/**
 * 权限资源（菜单树）
 */
public interface IAuthorityResourcesService {

	/** 某类型资源的树json，类型10为所有资源 */
	public String getResourceTreeByType(String type);

	/**
	 * parentid must name an existing resource; the result describes the newly created child.
	 */
	public BizNode addAuthorityResources(String parentid, AuthorityResources resource) throws Exception;

	/**
	 * Only the editable fields are taken from the argument, and the node returned reflects the
	 * stored values.
	 */
	public BizNode updateAuthorityResources(AuthorityResources resource) throws Exception;

	/** 删除资源节点及其所有子节点 */
	public String removeAuthorityResources(String resourceid) throws Exception;

	/**
	 * Looks up one resource by its id.
	 */
	public AuthorityResources getAuthorityResourcesById(String id);

	public List<AuthorityResources> getAllAuthorityResources();

	/** 某结构的下一级资源 */
	public List<AuthorityResources> getChildAuthorityResources(String struc);
}
