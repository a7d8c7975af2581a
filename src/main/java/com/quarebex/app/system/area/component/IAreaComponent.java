/*
 * Contract for a tree of areas addressed by hyphen-joined structure codes, adding JSON rendering,
 * insertion, subtree deletion and leaf-flag refresh to the generic tree tools.
 */
package com.quarebex.app.system.area.component;

import com.quarebex.app.system.area.model.Area;
import com.quarebex.app.system.vo.TreeNodeVo;
import com.quarebex.platform.tree.BizNode;
import com.quarebex.platform.tree.ITreeTools;

import java.util.List;

public interface IAreaComponent extends ITreeTools{
	
	/**
	 * 获取树形json
	 * 获取授权树
	 * @param rootVo 根节点对象包含根节点Id和Name
	 * @param areaList 用于构造树的区域节点列表
	 * @param isShowRoot true:显示根节点, false:只显示授权树(不包括根节点）
	 */
	public String getAreaTreeJsonDate(TreeNodeVo rootVo, List<Area> areaList, boolean isShowRoot);
	
	/**
	 * Adds area under the node whose code is parentStruc and returns it as a tree node.
	 */
	public BizNode addAreaNode(String parentStruc, Area area) throws Exception ;	
	
	
	/**
	 * 删除树形结构,包括其所有子节点
	 * @param removeNode
	 */
	public String delAreaTreeNode(Area removeNode) throws Exception ;
	
	
	
	/**
	 * Recomputes the leaf flag of the area whose code is struc.
	 */
	public boolean updateAreaLeaf(String struc) throws Exception ;

}
