/*
 * Spring MVC endpoints for the area management page: one returns the view, and the rest answer
 * with JSON text or a plain string. Tree loading post-processes the JSON built by the service. Add
 * and update serialize the returned BizNode through JsonTool. Lookups map an Area onto a
 * TreeNodeVo or serialize a list of areas, and removal answers with a fixed string.
 */
package com.quarebex.app.system.area.web;

import com.quarebex.app.system.area.model.Area;
import com.quarebex.app.system.area.service.IAreaService;
import com.quarebex.app.system.common.SystemgmtConstant;
import com.quarebex.app.system.vo.TreeNodeVo;
import com.quarebex.platform.tools.json.IJsonTool;
import com.quarebex.platform.tools.json.JsonTool;
import com.quarebex.platform.tools.log.factory.AppLogFactory;
import com.quarebex.platform.tools.log.model.vo.AppLog;
import com.quarebex.platform.tree.BizNode;
import com.quarebex.platform.web.controller.BaseController;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/system/systemmgmt/area")
public class AreaController extends BaseController {
	AppLog log = AppLogFactory.getLog(AreaController.class);
	@Resource
	private IAreaService areaService;

	@RequestMapping("/toAreaManage")
	public ModelAndView toAreaManage() {
		return new ModelAndView("/system/systemmgmt/area_manage");
	}

	@ResponseBody
	@RequestMapping("/loadAreaDate")
	public String loadAreaDate() {
		String jsonDate = "";
		try {
			jsonDate = areaService.getAreaTree();
			// Turns quoted "false" and "true" strings into bare JSON booleans; any field value
			// exactly equal to these words is converted too.
			jsonDate = jsonDate.replaceAll("\"false\"", "false");
			jsonDate = jsonDate.replaceAll("\"true\"", "true");
			// Only the first match is replaced, so just one node is switched from the closed to
			// the open marker; the first argument is read as a regular expression.
			jsonDate = jsonDate.replaceFirst(SystemgmtConstant.CLOSED_TREE, SystemgmtConstant.OPEN_TREE);
		} catch (Exception e) {
			e.printStackTrace();
			jsonDate = "[]";
		}
		return jsonDate;
	}

	@ResponseBody
	@RequestMapping("/c_addAreaNode")
	public String c_addAreaNode(@ModelAttribute("area") Area area,
			@RequestParam("parentid") String parentid) throws Exception {
		// The new area is bound from request fields under the model name 'area' and sent with the
		// parentid request parameter.
		BizNode resVo = areaService.addArea(parentid, area);
		JsonTool tool = new JsonTool();
		StringBuffer buffer = tool.convertObj2json(resVo);
		return buffer.toString();
	}

	@ResponseBody
	@RequestMapping("/u_updateAreaNode")
	public String u_updateAreaNode(@ModelAttribute("area") Area area)
			throws Exception {
		BizNode resVo = areaService.updateArea(area);
		JsonTool tool = new JsonTool();
		StringBuffer buffer = tool.convertObj2json(resVo);
		return buffer.toString();
	}

	@ResponseBody
	@RequestMapping("/d_removeAreaNode")
	public String d_removeAreaNode(@RequestParam("areaid") String areaid)
			throws Exception {
		// The service's return string is discarded; an exception propagates instead of returning
		// success.
		areaService.removeArea(areaid);
		return "success";
	}

	@ResponseBody
	@RequestMapping("/queryAreaById")
	public String queryAreaById(@RequestParam("id") String id) throws Exception {
		Area area = areaService.getAreaById(id);
		TreeNodeVo vo = new TreeNodeVo();
		vo.setNodeId(area.getId());
		vo.setNodeName(area.getName());
		vo.setNodeOrder(area.getSort());
		// The area's no travels as nodeStruc, the same field the tree loader seeds with 'root'.
		vo.setNodeStruc(area.getNo());
		IJsonTool jsonTool = new JsonTool();
		StringBuffer jsonDate = jsonTool.convertObj2json(vo);
		return jsonDate.toString();
	}
	@ResponseBody
	@RequestMapping("/queryChildById")
	public String queryChildById(@RequestParam("no") String no) throws Exception {
		// An unknown no gives an empty list from the service, which is serialized as an empty
		// list.
		List<Area> areaList =areaService.getChildAreaByNo(no);
		IJsonTool jsonTool = new JsonTool();
		StringBuffer jsonDate = jsonTool.convertObj2json(areaList);
		return jsonDate.toString();
	}
}
