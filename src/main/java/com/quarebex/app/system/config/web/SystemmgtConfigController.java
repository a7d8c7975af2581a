/*
 * Spring MVC controller for system configuration entries, all reads and writes delegated to
 * ISystemConfigService. Form-driven writes end on the "warnframe" view with a success message key
 * and a returnUrl the page goes back to. Delete and cache refresh answer with a bare "success" or
 * "fail" body. Three list endpoints share one view and differ only in the selectTab value they
 * pass.
 */
package com.quarebex.app.system.config.web;

import com.quarebex.app.system.config.model.SystemConfig;
import com.quarebex.app.system.config.service.ISystemConfigService;
import com.quarebex.platform.commons.Config;
import com.quarebex.platform.tools.log.factory.AppLogFactory;
import com.quarebex.platform.tools.log.model.vo.AppLog;
import com.quarebex.platform.web.controller.BaseController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/system/systemmgmt/systemconfig")
public class SystemmgtConfigController extends BaseController {
	
	AppLog log = AppLogFactory.getLog(SystemmgtConfigController.class);
	
	@Resource
	private ISystemConfigService systemConfigService;
	
	// 增加
	@RequestMapping("/toAddSystemConfig")
	public ModelAndView toAddSystemConfig() {
		return new ModelAndView("/system/systemmgmt/add_system_config");
	}
	
	// 修改页面
	@RequestMapping("/toUpdateSystemConfig")
	public ModelAndView toUpdateSystemConfig(String id, ModelMap map) {
		map.put("config", this.systemConfigService.getSystemConfigById(id));
		return new ModelAndView("/system/systemmgmt/update_system_config");
	}
	
	@RequestMapping("/c_addSystemConfig")
	public ModelAndView c_addSystemConfig(@ModelAttribute("config") SystemConfig config,
			BindingResult result, HttpServletRequest request) throws Exception {

		this.systemConfigService.addSystemConfig(config);
		String url = "warnframe";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("warnMessagekey", "alert.message.success");
		// After an add, the page returns to the full list (tab "1").
		map.put("returnUrl", "querySystemConfigList.kq");
		return new ModelAndView(url, map);
	}

	@RequestMapping("/u_updateSystemConfig")
	public ModelAndView u_updateSystemConfig(@ModelAttribute("config") SystemConfig newconfig,
			BindingResult result, String parentSourcePage, HttpServletRequest request) throws Exception {
		this.systemConfigService.updateSystemConfig(newconfig);
		String url = "warnframe";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("warnMessagekey", "alert.message.success");
		// The return target comes from the request, so the edit form decides which page to go back
		// to.
		map.put("returnUrl", parentSourcePage);
		return new ModelAndView(url, map);
	}
	
	// 删除
	@ResponseBody
	@RequestMapping("/d_remove")
	public String d_remove(@RequestParam("id") String configId, HttpServletRequest request) throws Exception {
		String result = "";
        try {
        	// Any exception from the removal becomes "fail" and is not logged or rethrown.
        	this.systemConfigService.removeSystemConfig(configId);
        	result = "success";
        } catch (Exception e) {
            result = "fail";
        }
		return result;
	}
	
	// 更新缓存
	@ResponseBody
	@RequestMapping("/updateCache")
	public String updateCache(HttpServletRequest request) throws Exception {
		String result = "";
        try {
        	// Copies each returned key/value into the global Config store; this loop never removes
        	// keys already in Config.
        	List<SystemConfig> configList = this.systemConfigService.getAllUseSystemConfigNoCache();
    		// A null or empty list still ends in "success", with Config unchanged.
    		if(configList != null && configList.size() > 0) {
    			for (SystemConfig systemConfig : configList) {
    				Config.setConfigValue(systemConfig.getKey(), systemConfig.getValue());
				}
    		}
        	result = "success";
        } catch (Exception e) {
        	// The caller only sees "fail"; the cause goes to standard error.
        	e.printStackTrace();
            result = "fail";
        }
		return result;
	}
	
	// 生效
	@RequestMapping("/u_useConfig")
	public ModelAndView u_useConfig(String id) throws Exception {
		this.systemConfigService.useConfig(id);
		String url = "warnframe";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("warnMessagekey", "alert.message.success");
		// After enabling an entry, the page returns to the enabled list (tab "0").
		map.put("returnUrl", "queryUseSystemConfigList.kq");
		return new ModelAndView(url, map);
	}
	
	// 全部生效的配置
	@RequestMapping("/queryUseSystemConfigList")
	public ModelAndView queryUseSystemConfigList() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("configList", this.systemConfigService.getAllUseSystemConfig());
		// selectTab tells the shared list view which tab to show: "0" enabled, "1" all, "-1" a key
		// group.
		map.put("selectTab", "0");
		return new ModelAndView(
				"system/systemmgmt/system_config_list", map);
	}
	
	// 全部配置项
	@RequestMapping("/querySystemConfigList")
	public ModelAndView querySystemConfigList() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("configList", this.systemConfigService.getAllSystemConfig());
		map.put("selectTab", "1");
		return new ModelAndView(
				"system/systemmgmt/system_config_list", map);
	}
	
	// 查询单个配置
	@RequestMapping("/querySystemKeyValue")
	public ModelAndView querySystemKeyValue(String key) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		SystemConfig config = systemConfigService.getSystemConfigByKey(key);
		// An unknown key still gets a detail page, showing a blank config that carries only the
		// key; its empty id makes u_update add it rather than update it.
		if(config == null) {
			config = new SystemConfig();
			config.setKey(key);
		}
		map.put("config", config);
		return new ModelAndView("system/systemmgmt/system_config_detail", map);
	}
	
	@RequestMapping("/u_update")
	public ModelAndView u_update(@ModelAttribute("config") SystemConfig config,
			BindingResult result) throws Exception {
		// No id or an empty id means a new entry: the id is cleared to null and the name copied
		// from the key, so key "site.title" with id "" is added with configName "site.title".
		if(config.getId() == null || "".equals(config.getId())) {
			config.setId(null);
			config.setConfigName(config.getKey());
			this.systemConfigService.addSystemConfig(config);
		} else {
			this.systemConfigService.updateSystemConfig(config);
		}
		String url = "warnframe";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("warnMessagekey", "alert.message.success");
		// Returns to the detail page of the same key, whether it was just added or updated.
		map.put("returnUrl", "querySystemKeyValue.kq?key=" + config.getKey());
		return new ModelAndView(url, map);
	}
	
	// 查询一组相关配置
	@RequestMapping("/querySystemConfigGroup")
	public ModelAndView querySystemConfigGroup(String keys, ModelMap map) throws Exception {
		String[] keyArr = null;
		List<SystemConfig> configList = new ArrayList<SystemConfig>();
		if(keys != null) {
			// Keys arrive joined by "@@", e.g. "a@@b" gives lookups for "a" then "b"; each lookup
			// result is added in that order, even for keys with no entry.
			keyArr = keys.split("@@");
			for (String key : keyArr) {
				configList.add(systemConfigService.getSystemConfigByKey(key));
			}
		}
		// With no keys parameter the view gets an empty list.
		map.put("configList", configList);
		map.put("selectTab", "-1");
		return new ModelAndView(
				"system/systemmgmt/system_config_list", map);
	}
	
}
