package com.quarebex.app.system.organize.component;

import com.quarebex.app.system.organize.model.OrganizStruct;
import com.quarebex.app.system.vo.TreeNodeVo;
import com.quarebex.platform.tree.BizNode;
import com.quarebex.platform.tree.ITreeTools;

import java.util.List;

/**
 * 机构管理组件
 */
public interface IOrganizStructComponent extends ITreeTools{
	/**
	 * 加载树形数据
	 * @param rootVo  树形数据根节点
	 * @param organizList 机构列表
	 * @param isShowRoot 是否显示根节点
	 */
	public String getOrganizStructTreeJsonDate(TreeNodeVo rootVo,List<OrganizStruct> organizList,boolean isShowRoot);

	/**
	 * 保存机构节点
	 * @param parentStruc 父机构struc
	 * @param organizStruct 新加机构数据
	 * @return   返回新加节点数据
	 * @throws Exception 
	 */
	public BizNode addOrganizStructNode(String parentStruc,OrganizStruct organizStruct) throws Exception;
	
	/**
	 * 删除机构资源节点
	 * @param removeNode
	 * @throws Exception
	 */
	public String delOrganizStructTreeNode(OrganizStruct removeNode) throws Exception;
	
	/**
	 * 根据是否存在子节点更新机构节点的叶子状态
	 * @param struc
	 * @throws Exception
	 */
	public boolean updateOrganizStructLeaf(String struc) throws Exception;
}
