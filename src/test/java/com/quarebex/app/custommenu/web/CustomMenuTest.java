package com.quarebex.app.custommenu.web;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.quarebex.WebTestBase;
import com.quarebex.app.custommenu.model.CustomMenu;
import com.quarebex.app.custommenu.service.ICustomMenuService;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.platform.persistent.database.basedao.PageFinder;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class CustomMenuTest extends WebTestBase {

	@Resource
	private ICustomMenuService menuService;

	@Test
	public void menusOfBothLevelsAreAddedUpdatedAndRemoved() throws Exception {
		MockHttpSession s = operatorSession();
		String bid = ((SystemmgtUser) s.getAttribute("login_system_user")).getId();
		// An empty pmenu makes a first-level menu. replayType 1 gives a text reply.
		mvc.perform(post("/addMenu.kq").session(s).param("pmenu", "").param("menuname", "服务")
				.param("replayType", "1").param("TextContents", "您好")).andExpect(redirectedUrl("queryMenu.kq"));
		String pid = menuService.getAllFirstCustomMenu(bid).get(0).getId();
		mvc.perform(post("/addMenu.kq").session(s).param("pmenu", pid).param("menuname", "官网")
				.param("replayType", "3").param("Url", "http://m.example/"));
		mvc.perform(get("/queryMenu.kq").session(s))
				.andExpect(content().string(containsString("<td>官网</td><td>服务</td>")))
				.andExpect(content().string(containsString("<option value=\"" + pid + "\">服务</option>")));
		List<CustomMenu> all = menuService.getAllCustomMenuByBizId(bid);
		// The order of parent and child in the list is not relied on. The entry with an empty pid
		// is the parent, so the other one is the child.
		String cid = all.get(all.get(0).getPid().isEmpty() ? 1 : 0).getId();
		assertEquals("view", menuService.getCustomMenuById(cid).getType());
		assertEquals(2, pageOfMenus(s).getRowCount());

		// 别的账号列不出、看不到、改不了、删不了
		MockHttpSession other = operatorSession();
		// The list page is filtered by the session's bid, so the other account sees none.
		assertEquals(0, pageOfMenus(other).getRowCount());
		mvc.perform(get("/toUpdateMenu.kq").session(other).param("id", cid))
				.andExpect(forwardedUrl("/system/systemmgmt/mainmanage/error.kq"));
		mvc.perform(post("/updateMenu.kq").session(other).param("id", cid).param("menuname", "别人的")
				.param("replayType", "1").param("TextContents", "别人的"));
		mvc.perform(get("/removeMenu.kq").session(other).param("id", cid));
		// The unchanged name shows that the other account's update and remove both had no effect.
		assertEquals("官网", menuService.getCustomMenuById(cid).getMenuname());

		mvc.perform(get("/toUpdateMenu.kq").session(s).param("id", cid))
				.andExpect(content().string(containsString("value=\"http://m.example/\"")));
		mvc.perform(post("/updateMenu.kq").session(s).param("id", cid).param("menuname", "留言")
				.param("replayType", "1").param("TextContents", "请留言"));
		CustomMenu child = menuService.getCustomMenuById(cid);
		assertEquals("click", child.getType());
		assertEquals(pid, child.getPid());

		mvc.perform(get("/removeMenu.kq").session(s).param("id", cid)).andExpect(redirectedUrl("queryMenu.kq"));
		// Removing an id that is already gone still redirects instead of failing.
		mvc.perform(get("/removeMenu.kq").session(s).param("id", cid)).andExpect(redirectedUrl("queryMenu.kq"));
		mvc.perform(get("/queryMenu.kq").session(s)).andExpect(content().string(not(containsString("留言"))));
	}

	private PageFinder<?> pageOfMenus(MockHttpSession s) throws Exception {
		// This reads the "pageFinder" model attribute rather than parsing the page.
		return (PageFinder<?>) mvc.perform(get("/queryMenu.kq").session(s)).andReturn().getModelAndView().getModel()
				.get("pageFinder");
	}

	@Test
	public void publishingWithoutASavedSecretAnswersError() throws Exception {
		// A new account has no saved AppID and secret, so publishing answers plain "error".
		mvc.perform(post("/publishMenu.kq").session(operatorSession())).andExpect(content().string("error"));
	}
}
