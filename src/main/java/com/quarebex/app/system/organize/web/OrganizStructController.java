/*
 * Serves the organization-structure management pages and their AJAX calls under
 * /system/systemmgmt/organiz. Two handlers only return view names; the others return response-body
 * JSON text built by JsonTool from what IOrganizStructService gives back. Tree loading turns any
 * service error into an empty array, while the add, update, remove and query handlers let
 * exceptions propagate. Some responses are patched with string replacements after serialization,
 * so the client gets bare booleans, nested objects and empty strings in place of null.
 */
package com.quarebex.app.system.organize.web;

import com.quarebex.app.system.common.SystemgmtConstant;
import com.quarebex.app.system.organize.model.OrganizStruct;
import com.quarebex.app.system.organize.service.IOrganizStructService;
import com.quarebex.app.system.vo.TreeNodeVo;
import com.quarebex.platform.log.CommonLogger;
import com.quarebex.platform.tools.json.IJsonTool;
import com.quarebex.platform.tools.json.JsonTool;
import com.quarebex.platform.tools.log.factory.AppLogFactory;
import com.quarebex.platform.tools.log.model.vo.AppLog;
import com.quarebex.platform.tree.BizNode;
import com.quarebex.platform.web.controller.BaseController;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/system/systemmgmt/organiz")
public class OrganizStructController extends BaseController
{
  AppLog log = AppLogFactory.getLog(OrganizStructController.class);
  
  @Resource
  private IOrganizStructService organizStructService;
  
  // 用户授权组织机构页面
  @RequestMapping("/toSelectUserOrganiz")
  public ModelAndView toSelectUserOrganiz()
  {
    return new ModelAndView("/system/systemmgmt/allot_organizstruct");
  }
  
  @RequestMapping("/toOrganizStructManage")
  public ModelAndView toOrganizStructManage()
  {
    return new ModelAndView("/system/systemmgmt/organizStruct_manage");
  }
  
  @ResponseBody
  @RequestMapping("/loadOrganizStructDate")
  public String loadOrganizStructDate()
  {
    String jsonDate = "";
    try
    {
      jsonDate = this.organizStructService.getOrganizStructTree();
    }
    catch(Exception e)
    {
      CommonLogger.error("加载机构树出错 :", e);
      // A failed load is logged and answered with an empty JSON array, so the tree widget still
      // receives valid JSON.
      jsonDate = "[]";
    }
    // "[]" has length 2, so the error result and other very short output skip the rewrites below.
    if(jsonDate.length() > 5)
    {
      // Every quoted "false" or "true" in the text becomes a bare JSON boolean, including a string
      // field whose whole value is that word.
      jsonDate = jsonDate.replaceAll("\"false\"", "false");
      jsonDate = jsonDate.replaceAll("\"true\"", "true");
      // replaceFirst changes only the first match, and reads the constant as a regular expression;
      // later nodes keep the closed-tree value.
      jsonDate = jsonDate.replaceFirst(SystemgmtConstant.CLOSED_TREE, SystemgmtConstant.OPEN_TREE);
    }
    
    return jsonDate;
  }
  
  @ResponseBody
  @RequestMapping("/c_addOrganizStructNode")
  public String c_addOrganizStructNode(@ModelAttribute("organizStruct")OrganizStruct organizStruct, 
      @RequestParam("parentid")String parentid) throws Exception
  {
    // The node returned by the service, not the submitted form object, is what gets serialized
    // back to the client.
    BizNode resVo = this.organizStructService.addOrganizStruct(parentid, organizStruct);
    JsonTool tool = new JsonTool();
    StringBuffer buffer = tool.convertObj2json(resVo);
    
    return buffer.toString();
  }
  
  @ResponseBody
  @RequestMapping("/u_updateOrganizStructNode")
  public String u_updateOrganizStructNode(@ModelAttribute("organizStruct")OrganizStruct organizStruct) throws Exception
  {
    BizNode resVo = this.organizStructService.updateOrganizStruct(organizStruct);
    JsonTool tool = new JsonTool();
    StringBuffer buffer = tool.convertObj2json(resVo);
    
    return buffer.toString();
  }
  
  @ResponseBody
  @RequestMapping("/d_removeOrganizStructNode")
  public String d_removeOrganizStructNode(@RequestParam("organizStructid")String organizStructid) throws Exception
  {
    // The service's returned string is discarded; the client gets "success" whenever no exception
    // is thrown.
    this.organizStructService.removeOrganizStruct(organizStructid);
    
    return "success";
  }
  
  @ResponseBody
  @RequestMapping("/queryOrganizStructById")
  public String queryOrganizStructById(@RequestParam("id")String id) throws Exception
  {
    OrganizStruct organizStruct = this.organizStructService.getOrganizStructById(id);
    
    TreeNodeVo vo = new TreeNodeVo();
    vo.setNodeId(organizStruct.getId());
    vo.setNodeName(organizStruct.getOrgName());
    vo.setNodeStruc(organizStruct.getStruct());
    
    // attributes is hand-built JSON text: defaultString turns a null remark or ecInd into an empty
    // string, and escapeJava escapes quotes and backslashes so each value stays inside its JSON
    // string.
    StringBuffer attr = new StringBuffer();
    attr.append("{");
    attr.append("\"remark\":\"").append(StringEscapeUtils.escapeJava(StringUtils.defaultString(organizStruct.getRemark()))).append("\",");
    attr.append("\"ecInd\":\"").append(StringEscapeUtils.escapeJava(StringUtils.defaultString(organizStruct.getEcInd()))).append("\"");
    
    attr.append("}");
    vo.setAttributes(attr.toString());
    
    IJsonTool jsonTool = new JsonTool();
    StringBuffer jsonDate = jsonTool.convertObj2json(vo);
    
    String result = jsonDate.toString();
    // The serializer writes attributes as a quoted string; dropping the quote before { and after }
    // turns "attributes":"{...}" into a nested object.
    result = result.replaceAll("\"\\{", "\\{");
    result = result.replaceAll("\\}\"", "\\}");
    
    // Any field serialized as :null is sent as an empty string instead.
    return  result.replaceAll(":null", ":\"\"");
  }
  
  @ResponseBody
  @RequestMapping("/queryChildByStruct")
  public String queryChildByStruct(@RequestParam("struct")String struct) throws Exception
  {
    List<OrganizStruct> organizStructList = this.organizStructService.getChildOrganizStructByStruct(struct);
    
    IJsonTool jsonTool = new JsonTool();
    StringBuffer jsonDate = jsonTool.convertObj2json(organizStructList);
    return  jsonDate.toString();
  }
  
}
