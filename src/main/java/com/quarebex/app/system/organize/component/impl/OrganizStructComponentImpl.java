/*
 * Keeps an organization tree of OrganizStruct rows whose struct path encodes position: a child's
 * path is its parent's path, a "-" and a number. Adding and deleting end by calling
 * updateOrganizStructLeaf on the parent, which sets its leaf flag by whether any row lies below
 * its path. getOrganizStructTreeJsonDate turns rows into TreeNodeVo nodes for the inherited tree
 * builders.
 */
package com.quarebex.app.system.organize.component.impl;

import com.quarebex.app.system.common.SystemgmtConstant;
import com.quarebex.app.system.organize.component.IOrganizStructComponent;
import com.quarebex.app.system.organize.dao.IOrganizStructDao;
import com.quarebex.app.system.organize.model.OrganizStruct;
import com.quarebex.app.system.vo.TreeNodeVo;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.tools.CommonUtil;
import com.quarebex.platform.tree.BizNode;
import com.quarebex.platform.tree.impl.TreeTools;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class OrganizStructComponentImpl extends TreeTools implements IOrganizStructComponent {
	
	@Resource
	private IOrganizStructDao organizStructDao;
	
	@Override
	@Transactional
	public BizNode addOrganizStructNode(String parentStruc, OrganizStruct organizStruct) throws Exception {
		TreeNodeVo node = new TreeNodeVo();
		node.setNodeStruc(parentStruc);
		// The parent's child counter grows by one and becomes the new suffix; for example,
		// "root-2" with child 3 gives "root-2-4". Nothing here decrements it, so suffixes are not
		// reused.
		OrganizStruct parentOrganizStruct=organizStructDao.findUniqueBy("struct", parentStruc);
		parentOrganizStruct.setChild(parentOrganizStruct.getChild()+1);
		int childs=parentOrganizStruct.getChild();
		organizStruct.setStruct(parentStruc+"-"+childs);
		organizStruct.setIsleaf(SystemgmtConstant.IS_TREE_LEAF);
		organizStruct.setNo(CommonUtil.buildNumber(32));
		// Level is the parent path's segment count; "root-2" splits into 2, so the child gets
		// level 2.
		int level=parentOrganizStruct.getStruct().split("-").length;
		organizStruct.setLevel(level);
		organizStructDao.save(organizStruct);
		organizStructDao.merge(parentOrganizStruct);
		// This runs after the save so the parent's check finds the new row and marks the parent as
		// a branch.
		updateOrganizStructLeaf(parentStruc);
		node.setNodeId(organizStruct.getId());
		node.setNodeName(organizStruct.getOrgName());
		node.setNodeStruc(organizStruct.getStruct());
		return node;
	}

	@Override
	public String getOrganizStructTreeJsonDate(TreeNodeVo rootVo,
			List<OrganizStruct> organizList, boolean isShowRoot) {
		List<BizNode> bizNodeList=new ArrayList<BizNode>();
		BizNode bizNode=null;
		TreeNodeVo resVo=null;
		for (OrganizStruct organizStruct : organizList) {
			resVo=new TreeNodeVo();
			resVo.setNodeId(organizStruct.getId());
			resVo.setNodeName(organizStruct.getOrgName());
			resVo.setNodeStruc(organizStruct.getStruct());
			// The hand-built JSON is emitted as a quoted string; buildTreeData later strips those
			// quotes to nest it.
			StringBuffer attr=new StringBuffer();
			attr.append("{");
			attr.append("\"struc\":\"").append(organizStruct.getStruct()).append("\",");
			attr.append("\"no\":\"").append(organizStruct.getNo()).append("\"");
			attr.append("}");
			resVo.setAttributes(attr.toString());
			if(organizStruct.getIsleaf().equals(SystemgmtConstant.NOT_TREE_LEAF)){
				resVo.setState(SystemgmtConstant.CLOSED_TREE);
			}
			bizNodeList.add(resVo);
			// The row whose path equals rootVo's becomes the root; with no match, null is passed
			// on.
			if(resVo.getNodeStruc().equals(rootVo.getNodeStruc())){
				bizNode=resVo;
			}
		}
		return buildTreeData(bizNode, bizNodeList, isShowRoot);
	}
	
	private String buildTreeData(BizNode rootBizNode,List<BizNode> bizNodeList,boolean isShowRoot){
		String data="";	//格式化树形json格式字符串
		if(isShowRoot){
			data=genChildTree(bizNodeList, rootBizNode);
		}else{
			data=genChildTreesWithoutFatherNode(bizNodeList, rootBizNode);
		}
		// Output of four characters or fewer counts as empty and becomes "[]"; otherwise every "{
		// and }" loses its quote.
		if (data!=null && data.length()>4) {
			data = data.replaceAll("\"\\{", "\\{");
			data = data.replaceAll("\\}\"", "\\}");
		}else{
			data = "[]";
		}
		return data;
	}

	@Override
	@Transactional
	public String delOrganizStructTreeNode(OrganizStruct removeNode)throws Exception {
		String nodeStruc=removeNode.getStruct();
		CritMap critListMap=new CritMap();
		// The pattern needs a "-" after the path, so a sibling such as "root-20" is not taken for
		// a child of "root-2".
		critListMap.addLeftLike("struct", nodeStruc+"-%");
		List<OrganizStruct> organizStructList=organizStructDao.findByCritMap(critListMap);
		// The node joins its descendants for one removal loop; a row whose path is exactly "root"
		// is skipped.
		organizStructList.add(removeNode);
		for (OrganizStruct organizStruct : organizStructList) {
			if(!organizStruct.getStruct().equals("root")){
				organizStructDao.remove(organizStruct);
			}
		}
		String parentStruc=nodeStruc.substring(0, nodeStruc.lastIndexOf("-"));
		updateOrganizStructLeaf(parentStruc);
		return "success";
	}
	
	@Override
	@Transactional
	public boolean updateOrganizStructLeaf(String struc) throws Exception {
		CritMap critMap=new CritMap();
		critMap.addLeftLike("struct", struc+"-");
		List<OrganizStruct> list=organizStructDao.findByCritMap(critMap);
		OrganizStruct node=organizStructDao.findUniqueBy("struct", struc);
		// No rows below the path makes the node a leaf, and any row makes it a branch.
		if (list.size()==0) {
			node.setIsleaf(SystemgmtConstant.IS_TREE_LEAF);
		}else if(list.size()>0){
			node.setIsleaf(SystemgmtConstant.NOT_TREE_LEAF);
		}
		organizStructDao.merge(node);
		return true;
	}
	
}
