/*
 * For each of three trees (resources, areas, organization structure) the tests add a parent, child
 * and grandchild through the add endpoint. They check that the child's structure number is the
 * parent's plus "-1", check its level, and check that the parent's isleaf flag becomes "0". They
 * then update the child and remove it. Removal must also delete the grandchild and turn the parent
 * back to "1", after which the parent is removed to clean up.
 */
package com.quarebex.app.system;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.quarebex.app.system.area.model.Area;
import com.quarebex.app.system.area.service.IAreaService;
import com.quarebex.app.system.authority.model.AuthorityResources;
import com.quarebex.app.system.authority.service.IAuthorityResourcesService;
import com.quarebex.app.system.organize.model.OrganizStruct;
import com.quarebex.app.system.organize.service.IOrganizStructService;
import com.quarebex.app.system.role.model.AuthorityRole;
import com.quarebex.app.system.role.service.IAuthorityRoleService;
import com.quarebex.app.system.user.model.SystemmgtUser;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 资源、区域、机构三棵树：新节点的结构编号与层级，上级的叶子标志，删除节点连同其下级
 */
public class TreeTest extends AdminTestBase {

	@Resource
	private IAuthorityResourcesService resourcesService;

	@Resource
	private IAuthorityRoleService roleService;

	@Resource
	private IAreaService areaService;

	@Resource
	private IOrganizStructService organizService;

	/**
	 * JUnit 4 creates a new instance per test method, so each test gets its own tag to tell its
	 * node names apart from other rows.
	 */
	private final String tag = String.valueOf(System.nanoTime());

	@Test
	public void resourceTree() throws Exception {
		String url = SYS + "authorityresources/";
		as(get(url + "toResourcesManage.kq")).andExpect(content().string(containsString("loadResourceDate.kq")));
		// "res-root" is passed as the parent id of a top-level resource node.
		String p = add(url + "c_addResourcesNode.kq", "res-root", "menuName", "P");
		String c = add(url + "c_addResourcesNode.kq", p, "menuName", "C");
		String g = add(url + "c_addResourcesNode.kq", c, "menuName", "G");
		AuthorityResources child = resourcesService.getAuthorityResourcesById(c);
		// The first child of a node numbered, say, "3" is numbered "3-1".
		assertEquals(resourcesService.getAuthorityResourcesById(p).getStructure() + "-1", child.getStructure());
		// Level 2 shows that nodes directly under res-root are at level 1.
		assertEquals(2, child.getLevel());
		assertEquals("0", resourcesService.getAuthorityResourcesById(p).getIsleaf());

		text(post(url + "u_updateResourcesNode.kq").param("id", c).param("menuName", "C2" + tag).param("memuUrl", "/c.kq"));
		// The saved URL comes back in the node JSON as nodeUrl.
		assertTrue(text(get(url + "queryResourceById.kq").param("id", c)).contains("\"nodeUrl\":\"/c.kq\""));
		assertTrue(text(get(url + "loadResourceDate.kq")).contains("\"text\":\"C2" + tag + "\""));

		AuthorityRole role = new AuthorityRole();
		role.setRoleName("r" + tag);
		// The role is given only the grandchild, so the check below shows that removing the
		// subtree also clears the role's assignment.
		roleService.addAuthorityRole(role);
		roleService.allotAuthorityRes(role.getId(), new String[] { g });
		assertEquals("success", text(post(url + "d_removeResourcesNode.kq").param("resourceid", c)));
		assertNull(resourcesService.getAuthorityResourcesById(c));
		assertNull(resourcesService.getAuthorityResourcesById(g));
		assertEquals("1", resourcesService.getAuthorityResourcesById(p).getIsleaf());
		assertFalse(roleService.getResourceTreeByRoleId(role.getId()).contains("\"checked\":true"));
		// Removes the role and then the parent, so no rows from this test are left.
		roleService.removeAuthorityRole(role.getId());
		text(post(url + "d_removeResourcesNode.kq").param("resourceid", p));
	}

	@Test
	public void areaTree() throws Exception {
		String url = SYS + "area/";
		as(get(url + "toAreaManage.kq")).andExpect(content().string(containsString("loadAreaDate.kq")));
		String p = add(url + "c_addAreaNode.kq", "area-root", "name", "P");
		String c = add(url + "c_addAreaNode.kq", p, "name", "C");
		String g = add(url + "c_addAreaNode.kq", c, "name", "G");
		Area parent = areaService.getAreaById(p);
		assertEquals(parent.getNo() + "-1", areaService.getAreaById(c).getNo());
		assertEquals(2, areaService.getAreaById(c).getLevel());
		assertEquals("0", parent.getIsleaf());
		// Children of an area are looked up by the parent's number, not its id.
		assertTrue(text(get(url + "queryChildById.kq").param("no", parent.getNo())).contains("\"name\":\"C" + tag + "\""));

		text(post(url + "u_updateAreaNode.kq").param("id", c).param("name", "C2" + tag).param("sort", "3"));
		// The sort parameter is reported as nodeOrder.
		assertTrue(text(get(url + "queryAreaById.kq").param("id", c)).contains("\"nodeOrder\":3"));
		assertTrue(text(get(url + "loadAreaDate.kq")).contains("\"text\":\"C2" + tag + "\""));

		assertEquals("success", text(post(url + "d_removeAreaNode.kq").param("areaid", c)));
		assertNull(areaService.getAreaById(c));
		assertNull(areaService.getAreaById(g));
		assertEquals("1", areaService.getAreaById(p).getIsleaf());
		text(post(url + "d_removeAreaNode.kq").param("areaid", p));
	}

	@Test
	public void organizationTreeAndTheNameOnItsUsers() throws Exception {
		String url = SYS + "organiz/";
		as(get(url + "toOrganizStructManage.kq")).andExpect(content().string(containsString("loadOrganizStructDate.kq")));
		as(get(url + "toSelectUserOrganiz.kq")).andExpect(content().string(containsString("organizName")));
		// The organization tree already has a root, so the first node's id from the loaded tree is
		// used as the parent.
		String root = JSONArray.fromObject(text(get(url + "loadOrganizStructDate.kq"))).getJSONObject(0).getString("id");
		String p = add(url + "c_addOrganizStructNode.kq", root, "orgName", "P");
		String c = add(url + "c_addOrganizStructNode.kq", p, "orgName", "C");
		String g = add(url + "c_addOrganizStructNode.kq", c, "orgName", "G");
		OrganizStruct parent = organizService.getOrganizStructById(p);
		OrganizStruct child = organizService.getOrganizStructById(c);
		assertEquals(parent.getStruct() + "-1", child.getStruct());
		// Level is checked relative to the parent, since the root's level is not fixed by this
		// test.
		assertEquals(parent.getLevel() + 1, child.getLevel());
		assertEquals("0", parent.getIsleaf());
		assertTrue(text(get(url + "queryChildByStruct.kq").param("struct", parent.getStruct())).contains("C" + tag));

		SystemmgtUser user = new SystemmgtUser();
		user.setLoginName("o" + tag);
		// The user is linked to the child by its number and given the child's current name, so the
		// rename below can be seen spreading to users.
		user.setOrganizNo(child.getNo());
		user.setOrganizName("C" + tag);
		userService.addSystemmgtUser(user);
		text(post(url + "u_updateOrganizStructNode.kq").param("id", c).param("orgName", "C2" + tag).param("remark", "rm"));
		assertEquals("C2" + tag, userService.getSystemmgtUserById(user.getId()).getOrganizName());
		assertTrue(text(get(url + "queryOrganizStructById.kq").param("id", c)).contains("\"remark\":\"rm\""));
		// A node saved without remark or ecInd returns both as empty strings.
		assertTrue(text(get(url + "queryOrganizStructById.kq").param("id", p)).contains("{\"remark\":\"\",\"ecInd\":\"\"}"));
		userService.removeSystemmgtUser(user.getId());

		assertEquals("success", text(post(url + "d_removeOrganizStructNode.kq").param("organizStructid", c)));
		assertNull(organizService.getOrganizStructById(c));
		assertNull(organizService.getOrganizStructById(g));
		assertEquals("1", organizService.getOrganizStructById(p).getIsleaf());
		text(post(url + "d_removeOrganizStructNode.kq").param("organizStructid", p));
	}

	/** 调用添加节点的接口，返回新节点的id */
	private String add(String url, String parentid, String nameParam, String name) throws Exception {
		// Names get the tag appended. The endpoint answers with JSON whose nodeId is the new
		// node's id.
		String json = text(post(url).param("parentid", parentid).param(nameParam, name + tag));
		return JSONObject.fromObject(json).getString("nodeId");
	}
}
