/*
 * Keeps areas as a tree in which each area's "no" code is its parent's code plus "-" plus the
 * parent's running child counter, e.g. "1-2-4". addAreaNode bumps that counter, saves the child
 * and refreshes the parent's leaf flag through updateAreaLeaf. delAreaTreeNode removes a node and
 * its descendants by code pattern, then refreshes the parent's flag the same way.
 * getAreaTreeJsonDate maps areas to TreeNodeVo nodes and renders JSON with the inherited TreeTools
 * builders. The write methods are transactional, so the DAO changes in each one share a
 * transaction.
 */
package com.quarebex.app.system.area.component.impl;

import com.quarebex.app.system.area.component.IAreaComponent;
import com.quarebex.app.system.area.dao.IAreaDao;
import com.quarebex.app.system.area.model.Area;
import com.quarebex.app.system.common.SystemgmtConstant;
import com.quarebex.app.system.vo.TreeNodeVo;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.tree.BizNode;
import com.quarebex.platform.tree.impl.TreeTools;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class AreaComponentImpl extends TreeTools implements IAreaComponent {
		
	@Resource
	private IAreaDao areaDao;
	
	@Override
	@Transactional
	public BizNode addAreaNode(String parentStruc, Area area) throws Exception {
		
		TreeNodeVo node = new TreeNodeVo();		
		node.setNodeStruc(parentStruc);	
		
		// Example: parent "1-2" with child count 3 becomes 4, so the new code is "1-2-4", and its
		// level is the number of segments in the parent code, here 2. The counter is never lowered
		// by delAreaTreeNode, so codes are not reused.
		Area parentArea = areaDao.findUniqueBy("no", parentStruc);
		parentArea.setChild(parentArea.getChild()+1);
		int childs = parentArea.getChild();
		area.setNo(parentStruc+"-"+childs);
		area.setIsleaf(SystemgmtConstant.IS_TREE_LEAF);
		int level = parentArea.getNo().split("-").length;
		area.setLevel(level);
		
		areaDao.save(area);
		
		// The parent is merged after the child is saved; updateAreaLeaf then finds the new child
		// and marks the parent as non-leaf.
		areaDao.merge(parentArea);
		updateAreaLeaf(parentStruc);
		
		// The returned node replaces the parent code set earlier with the new area's own code.
		node.setNodeId(area.getId());
		node.setNodeName(area.getName());
		node.setNodeStruc(area.getNo());
		
		return node;
	}
	
	
	@Override
	public String getAreaTreeJsonDate(TreeNodeVo rootVo, List<Area> areaList, boolean isShowRoot) {		
		
		List<BizNode> bizNodeList = new ArrayList<BizNode>();
		BizNode  rootNode = null;
		
		TreeNodeVo resVo=null;
		for (Area area : areaList) {
			resVo= new TreeNodeVo();
			resVo.setNodeId(area.getId());
			resVo.setNodeName(area.getName());
			resVo.setNodeStruc(area.getNo());
			
			
			// The attributes are built as a JSON object string, {"sort":"…"}; buildTreeData later
			// strips the quotes around it.
			StringBuffer  attr = new StringBuffer ();
			attr.append("{");
			attr.append("\"sort\":").append("\"").append(area.getSort()).append("\"");
			attr.append("}");
			resVo.setAttributes(attr.toString());
			
			// Only non-leaf areas get the closed state; leaves keep the default.
			if(area.getIsleaf().equals(SystemgmtConstant.NOT_TREE_LEAF)){
				resVo.setState(SystemgmtConstant.CLOSED_TREE);
			}
			
			bizNodeList.add(resVo);
			// The root is found by equal code; if nothing matches it stays null, and if several
			// match the last one wins.
			if (resVo.getNodeStruc().equals(rootVo.getNodeStruc())) {
				rootNode = resVo;
			}
		}
		
		return buildTreeData(rootNode, bizNodeList, isShowRoot);
	}

	private String buildTreeData(BizNode rootBizNode, List<BizNode> bizNodeList, boolean isShowRoot) {
		
		String data  = "";
		if (isShowRoot) {			
			data  = genChildTree(bizNodeList, rootBizNode);
		} else {
			data  = genChildTreesWithoutFatherNode(bizNodeList, rootBizNode);
		}
		
		// 去掉属性对象两侧的引号，使其成为嵌套的json对象
		if(data != null && data.length()>4){
			data = data.replaceAll("\"\\{", "\\{");
			data = data.replaceAll("\\}\"", "\\}");
			
		} else {
			data = "[]";
		}
		return data;
	}
	
	
	/**
	 * 删除树形结构,包括其所有子节点
	 * @param removeNode
	 */
	@Override
	@Transactional
	public String delAreaTreeNode(Area removeNode) throws Exception {
		String nodeStruc = removeNode.getNo();
		CritMap critListMap = new CritMap();
		// Descendants are fetched with a like-condition on the pattern nodeStruc-%, and the node
		// itself is appended so one loop removes them all.
		critListMap.addLeftLike("no", nodeStruc+"-%");
		List<Area> areaList = areaDao.findByCritMap(critListMap, true);
		areaList.add(removeNode);
		for (Area area : areaList) {
			areaDao.remove(area);
		}	
		
		// The parent code is the text before the last hyphen, e.g. "1-2-4" → "1-2". A code with no
		// hyphen gives index -1 and substring throws.
		int lastIndex = nodeStruc.lastIndexOf("-");		
		String parentStruc = nodeStruc.substring(0, lastIndex);
		updateAreaLeaf(parentStruc);
		
		return "success";
	}	

	
	@Override
	@Transactional
	public boolean updateAreaLeaf(String struc) throws Exception {
		CritMap critMap = new CritMap();
		critMap.addLeftLike("no", struc+"-");
		List<Area> list = areaDao.findByCritMap(critMap, true);
		Area res =areaDao.findUniqueBy("no", struc, true);
		// Any area matching the struc- pattern makes the node a non-leaf; no match makes it a
		// leaf.
		if(list.size()==0){
			res.setIsleaf(SystemgmtConstant.IS_TREE_LEAF);
		}else if(list.size()>0) {
			res.setIsleaf(SystemgmtConstant.NOT_TREE_LEAF);
		}
		
		areaDao.merge(res);

		return true;
	}
}
