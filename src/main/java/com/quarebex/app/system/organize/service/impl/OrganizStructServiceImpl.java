package com.quarebex.app.system.organize.service.impl;

import com.quarebex.app.system.common.SystemgmtConstant;
import com.quarebex.app.system.organize.component.IOrganizStructComponent;
import com.quarebex.app.system.organize.dao.IOrganizStructDao;
import com.quarebex.app.system.organize.model.OrganizStruct;
import com.quarebex.app.system.organize.service.IOrganizStructService;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.app.system.user.service.ISystemmgtUserService;
import com.quarebex.app.system.vo.TreeNodeVo;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.tools.CommonUtil;
import com.quarebex.platform.tree.BizNode;
import com.quarebex.platform.tree.impl.TreeTools;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OrganizStructServiceImpl extends TreeTools implements IOrganizStructService
{

  @Resource
  private ISystemmgtUserService systemmgtUserService;
  
  @Resource
  private IOrganizStructDao organizStructDao;
  
  @Resource
  private IOrganizStructComponent organizStructComponent;

  @Transactional
  public BizNode addOrganizStruct(String parentid, OrganizStruct organizStruct) throws Exception
  {
    // parentid must name an existing node; only the parent's struct path is passed on to build the
    // child.
    OrganizStruct parentOrganizStruct = this.organizStructDao.getById(parentid);
    String parentStruc = parentOrganizStruct.getStruct();
    
    return this.organizStructComponent.addOrganizStructNode(parentStruc, organizStruct);
  }

  public OrganizStruct getOrganizStructById(String id)
  {
    return this.organizStructDao.getById(id);
  }

  
  public List<OrganizStruct> getChildOrganizStructByStruct(String struct)
  {
    OrganizStruct organizStruct = this.organizStructDao.findUniqueBy("struct", struct);
    
    CritMap critMap = new CritMap();
    // The trailing "-" keeps out siblings that share a prefix, e.g. "root-ab" when struct is
    // "root-a".
    critMap.addLeftLike("struct", organizStruct.getStruct() + "-");
    // Children sit one level below the parent. For "root-a", split gives 2 parts, so level 2
    // matches; the root "root" (level 0) gives children at level 1. The struct must exist, since
    // the lookup result is used without a check.
    critMap.addEqual("level", organizStruct.getStruct().split("-").length);
    
    return this.organizStructDao.findByCritMap(critMap);
  }
  
  public List<OrganizStruct> getAllOrganizStruct()
  {
    return this.organizStructDao.getAll();
  }
  
  @Transactional
  public BizNode updateOrganizStruct(OrganizStruct organizStruct) throws Exception
  {
    // Only name, remark and ecInd are copied; struct, number, level and leaf state keep their
    // stored values.
    OrganizStruct dbOrganizStruct = this.getOrganizStructById(organizStruct.getId());
    dbOrganizStruct.setOrgName(organizStruct.getOrgName());
    dbOrganizStruct.setRemark(organizStruct.getRemark());
    dbOrganizStruct.setEcInd(organizStruct.getEcInd());
    this.organizStructDao.merge(dbOrganizStruct);
    
    // Users hold their own copy of the organization name, so each user with this organization
    // number is rewritten in the same transaction.
    List<SystemmgtUser> systemUserList = this.systemmgtUserService.getAllSystemmgtUserByOrganizNo(dbOrganizStruct.getNo());
    for (SystemmgtUser systemUser: systemUserList)
    {
      systemUser.setOrganizName(organizStruct.getOrgName());
      this.systemmgtUserService.updateSystemmgtUser(systemUser);
    }
   
    TreeNodeVo node = new TreeNodeVo();
    node.setNodeId(dbOrganizStruct.getId());
    node.setNodeName(dbOrganizStruct.getOrgName());
    
    return node;
  }
  
  @Transactional
  public String removeOrganizStruct(String organizStructid) throws Exception
  {
    CritMap critMap = new CritMap();
    critMap.addEqual("id", organizStructid);
    OrganizStruct removeNode = this.organizStructDao.getObjectByCritMap(critMap);
    return this.organizStructComponent.delOrganizStructTreeNode(removeNode);
  }

  public String getOrganizStructTree() throws Exception
  {
    TreeNodeVo rootVo = new TreeNodeVo();
    rootVo.setNodeStruc("root");

    CritMap critMap = new CritMap();
    // A left-like on "root" matches every stored struct that begins with "root".
    critMap.addLeftLike("struct", rootVo.getNodeStruc());
    List<OrganizStruct> organizStructList = this.organizStructDao.findByCritMap(critMap);
    
    // On an empty table a level-0 root leaf with no children is saved, so the tree always has one
    // node to render.
    if (organizStructList.size() == 0)
    {
      OrganizStruct organizStruct = new OrganizStruct();
      organizStruct.setOrgName("");
      organizStruct.setStruct("root");
      organizStruct.setNo(CommonUtil.buildNumber(32));
      organizStruct.setIsleaf(SystemgmtConstant.IS_TREE_LEAF);
      organizStruct.setChild(0);
      organizStruct.setLevel(0);
      
      this.organizStructDao.save(organizStruct);
      organizStructList.add(organizStruct);
    }
    
    return this.organizStructComponent.getOrganizStructTreeJsonDate(rootVo, organizStructList, true);
  }
}
