/*
 * Service contract for the organization-structure tree: the whole tree as one string, nodes added
 * under a parent id or updated and returned as BizNode, lookups by id or struct value, and removal
 * by id.
 */
package com.quarebex.app.system.organize.service;

import com.quarebex.app.system.organize.model.OrganizStruct;
import com.quarebex.platform.tree.BizNode;

import java.util.List;

public interface IOrganizStructService
{
  public String getOrganizStructTree() throws Exception;
  
  public BizNode addOrganizStruct(String parentid, OrganizStruct organizStruct)  throws Exception;
  
  public OrganizStruct getOrganizStructById(String id);

  public List<OrganizStruct> getChildOrganizStructByStruct(String struct);
  
  public List<OrganizStruct> getAllOrganizStruct();
  
  public BizNode updateOrganizStruct(OrganizStruct organizStruct) throws Exception;
  
  public String removeOrganizStruct(String organizStructid) throws Exception;

}
