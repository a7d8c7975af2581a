/*
 * Follows one configuration entry from creation to removal. A newly added entry appears in the
 * full list but not in the in-use list. It reaches Config only after u_useConfig and a reload
 * through updateCache.kq, so each value change is checked only after that call. The test then
 * creates a second key through u_update.kq, reads both keys through the group query, and removes
 * them.
 */
package com.quarebex.app.system.config;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.quarebex.app.system.AdminTestBase;
import com.quarebex.app.system.config.model.SystemConfig;
import com.quarebex.app.system.config.service.ISystemConfigService;
import com.quarebex.platform.commons.Config;

import javax.annotation.Resource;

import org.junit.Test;

public class ConfigTest extends AdminTestBase {

	private static final String C = SYS + "systemconfig/";

	@Resource
	private ISystemConfigService configService;

	@Test
	public void aConfigurationTakesEffectAndIsReloadedIntoConfig() throws Exception {
		// nanoTime keeps the key unique, so the list checks match only this entry.
		String key = "k" + System.nanoTime();
		as(post(C + "c_addSystemConfig.kq").param("key", key).param("value", "v1").param("configName", "测试"))
				.andExpect(view().name("warnframe"));
		String id = configService.getSystemConfigByKey(key).getId();
		as(get(C + "querySystemConfigList.kq")).andExpect(content().string(containsString(key)));
		as(get(C + "queryUseSystemConfigList.kq")).andExpect(content().string(not(containsString(key))));
		assertEquals("success", text(get(C + "updateCache.kq")));
		// An entry not yet marked in use is not loaded into Config, even after a reload.
		assertNull(Config.getInstance().getconf(key));

		as(get(C + "u_useConfig.kq").param("id", id)).andExpect(view().name("warnframe"));
		as(get(C + "queryUseSystemConfigList.kq")).andExpect(content().string(containsString(key)));
		text(get(C + "updateCache.kq"));
		assertEquals("v1", Config.getInstance().getconf(key));

		as(get(C + "toUpdateSystemConfig.kq").param("id", id)).andExpect(content().string(containsString("v1")));
		as(post(C + "u_updateSystemConfig.kq").param("id", id).param("key", key).param("value", "v2"));
		text(get(C + "updateCache.kq"));
		// The updated value reaches Config only after updateCache.kq runs again.
		assertEquals("v2", Config.getInstance().getconf(key));

		// Asking for a key that does not exist yet still renders the detail view.
		as(get(C + "querySystemKeyValue.kq").param("key", key + "b")).andExpect(view().name("system/systemmgmt/system_config_detail"));
		// An empty id makes u_update create a new entry for the key.
		as(post(C + "u_update.kq").param("id", "").param("key", key + "b").param("value", "v3"));
		SystemConfig second = configService.getSystemConfigByKey(key + "b");
		assertEquals("v3", second.getValue());
		// The group query takes several keys joined by "@@" and returns all their values.
		as(get(C + "querySystemConfigGroup.kq").param("keys", key + "@@" + key + "b"))
				.andExpect(content().string(containsString("v2"))).andExpect(content().string(containsString("v3")));

		assertEquals("success", text(post(C + "d_remove.kq").param("id", id)));
		assertEquals("success", text(post(C + "d_remove.kq").param("id", second.getId())));
		assertNull(configService.getSystemConfigByKey(key));
	}
}
