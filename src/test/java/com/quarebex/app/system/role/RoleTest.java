/*
 * Exercises the role pages end to end: a role is added, listed, edited and given two resources. A
 * new user holding only that role then logs in and sees just those menus. The role cannot be
 * removed while the user holds it, and it is removed once the user is gone. Web requests are
 * checked by view, model or content, and stored state is read back through IAuthorityRoleService.
 */
package com.quarebex.app.system.role;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.quarebex.app.system.AdminTestBase;
import com.quarebex.app.system.role.model.AuthorityRole;
import com.quarebex.app.system.role.service.IAuthorityRoleService;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.platform.persistent.database.basedao.Query;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class RoleTest extends AdminTestBase {

	/**
	 * Base path of the role controller, built on SYS from AdminTestBase.
	 */
	private static final String R = SYS + "authorityRole/";

	@Resource
	private IAuthorityRoleService roleService;

	@Test
	public void aRoleGivesItsUsersOnlyItsMenusAndCannotBeRemovedWhileHeld() throws Exception {
		// The nanoTime suffix keeps the name unique across runs, so the name-filtered lookups
		// below meet only this role.
		String name = "r" + System.nanoTime();
		as(post(R + "c_addRole.kq").param("roleName", name).param("parentSourcePage", "queryRoleList.kq"))
				.andExpect(view().name("warnframe"));
		// An example role with just the name set, plus an empty Query, is how the new role is
		// found again; get(0) is taken as the role just added.
		AuthorityRole role = roleService.pageQueryAuthorityRole(role(name), new Query())
				.getData().get(0);
		as(get(R + "queryRoleList.kq").param("roleName", name)).andExpect(content().string(containsString("toAllotRoleResource.kq?id=" + role.getId())));
		as(post(R + "u_updateRole.kq").param("id", role.getId()).param("roleName", name).param("remark", "只管用户"));
		assertEquals("只管用户", roleService.getAuthorityRoleById(role.getId()).getRemark());

		// Resources are sent as one comma-separated string; the tree then reports res-user checked
		// and res-role unchecked, so only the sent ids are stored.
		as(post(R + "u_allotRoleResource.kq").param("id", role.getId()).param("allCheckResources", "res-sys,res-user"));
		String tree = text(get(R + "loadResourceDate.kq").param("id", role.getId()));
		assertTrue(tree.contains("\"id\":\"res-user\",\"text\":\"用户管理\",\"checked\":true"));
		assertTrue(tree.contains("\"id\":\"res-role\",\"text\":\"角色管理\",\"checked\":false"));

		// A plain user is created through the service and given only this role, so the login below
		// sees this role's resources alone.
		SystemmgtUser user = new SystemmgtUser();
		user.setLoginName("ru" + System.nanoTime());
		user.setLoginPassword("pw");
		userService.addSystemmgtUser(user);
		userService.allotAuthorityRole(user.getId(), new String[] { role.getId() });
		MockHttpSession session = new MockHttpSession();
		login(session, user.getLoginName(), "pw").andExpect(redirectedUrl("mainFrame.kq"));
		mvc.perform(get(SYS + "mainmanage/mainFrame.kq").session(session)).andExpect(content().string(containsString("系统管理</a>")));
		String menu = mvc.perform(get(SYS + "mainmanage/loadResourceDate.kq").session(session).param("root_struc", "root-1"))
				.andReturn().getResponse().getContentAsString();
		// The menu under root-1 lists the user page granted by res-user but not the role page,
		// whose resource was left out.
		assertTrue(menu.contains("querySystemUserList.kq"));
		assertFalse(menu.contains("queryRoleList.kq"));

		// While the user still holds the role, removal is refused with a warning key; removing the
		// user first lets the second removal redirect to the list and delete the role.
		as(get(R + "d_remove.kq").param("id", role.getId()))
				.andExpect(model().attribute("warnMessagekey", "warm.ecsystem.systemmgmt.role.remove"));
		userService.removeSystemmgtUser(user.getId());
		as(get(R + "d_remove.kq").param("id", role.getId())).andExpect(redirectedUrl("/system/systemmgmt/authorityRole/queryRoleList.kq"));
		assertNull(roleService.getAuthorityRoleById(role.getId()));
	}

	/**
	 * Builds the query-by-example role, with only the name set.
	 */
	private AuthorityRole role(String name) {
		AuthorityRole role = new AuthorityRole();
		role.setRoleName(name);
		return role;
	}
}
