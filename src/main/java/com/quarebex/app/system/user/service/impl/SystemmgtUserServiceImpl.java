/*
 * Implements user management over the user and role DAOs and, by extending TreeTools, renders a
 * user's permitted resources as a JSON menu tree. Login hashes the given password and matches name
 * and hash in one query. Resource lookup loads the user with roles, merges each role's resources
 * without duplicates and sorts them, and buildAuthResourceTree maps that list to tree nodes under
 * a root structure code. Updates first load the stored user and copy chosen fields onto it before
 * merging, so fields that are not copied keep their stored values.
 */
package com.quarebex.app.system.user.service.impl;

import com.quarebex.app.system.authority.model.AuthorityResources;
import com.quarebex.app.system.common.SystemgmtConstant;
import com.quarebex.app.system.role.dao.IAuthorityRoleDao;
import com.quarebex.app.system.role.model.AuthorityRole;
import com.quarebex.app.system.user.dao.ISystemmgtUserDao;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.app.system.user.service.ISystemmgtUserService;
import com.quarebex.app.system.vo.TreeNodeVo;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.tools.CommonUtil;
import com.quarebex.platform.tree.BizNode;
import com.quarebex.platform.tree.impl.TreeTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SystemmgtUserServiceImpl extends TreeTools implements ISystemmgtUserService {

	@Resource
	private ISystemmgtUserDao systemmgtUserDao;

	@Resource
	private IAuthorityRoleDao roleDao;

	@Override
	public SystemmgtUser systemUserLogin(String loginName, String password) {
		CritMap critMap = new CritMap();
		critMap.addEqual("loginName", loginName);
		// The plain password is hashed here, so the stored value must have been hashed the same
		// way, by addSystemmgtUser or updateLoginInfo.
		critMap.addEqual("loginPassword", CommonUtil.md5(password));
		return systemmgtUserDao.getObjectByCritMap(critMap);
	}

	@Override
	@Transactional
	public List<AuthorityResources> getSystemUserAllowResources(SystemmgtUser systemUser) {
		// Only the passed object's id is used; the user is reloaded with roles fetched. The
		// transaction keeps each role's lazy resource set loadable inside the loop.
		SystemmgtUser user = systemmgtUserDao.getSystemmgtUserJoinRoleById(systemUser.getId());
		// Keyed by resource id, so a resource granted through two roles appears once.
		// LinkedHashMap keeps first-seen order, and the stable Collections.sort leaves that order
		// for equal sort values. For example, roles A{r1,r2} and B{r2,r3} give r1, r2, r3.
		Map<String, AuthorityResources> resMap = new LinkedHashMap<String, AuthorityResources>();
		for (AuthorityRole role : user.getAuthorityRoles()) {
			for (AuthorityResources res : role.getAuthorityResources()) {
				resMap.put(res.getId(), res);
			}
		}
		List<AuthorityResources> list = new ArrayList<AuthorityResources>(resMap.values());
		// 按排序号排列
		Collections.sort(list, new Comparator<AuthorityResources>() {
			public int compare(AuthorityResources a, AuthorityResources b) {
				// A null sort counts as 0. For example, sort values null, 3 and 1 come out in the
				// order null, 1, 3.
				int sa = a.getSort() == null ? 0 : a.getSort();
				int sb = b.getSort() == null ? 0 : b.getSort();
				return sa - sb;
			}
		});
		return list;
	}

	@Override
	public String buildAuthResourceTree(List<AuthorityResources> authResourceList, String rootStruc) {
		List<BizNode> bizNodeList = new ArrayList<BizNode>();
		// Copies only id, name, structure code and url into each node, leaving order, type,
		// attributes and state null.
		for (AuthorityResources res : authResourceList) {
			TreeNodeVo resVo = new TreeNodeVo();
			resVo.setNodeId(res.getId());
			resVo.setNodeName(res.getMenuName());
			resVo.setNodeStruc(res.getStructure());
			resVo.setNodeUrl(res.getMemuUrl());
			bizNodeList.add(resVo);
		}
		TreeNodeVo rootVo = new TreeNodeVo();
		// A null root falls back to SystemgmtConstant.MENU_ROOT_STRUC, and the root node carries
		// only this structure code.
		rootVo.setNodeStruc(rootStruc == null ? SystemgmtConstant.MENU_ROOT_STRUC : rootStruc);
		// Passes the flat node list and the root to the inherited TreeTools method, which returns
		// the tree as a string.
		String data = genChildTreesWithoutFatherNode(bizNodeList, rootVo);
		// Turns the quoted values "true" and "false" into JSON booleans. Any node name or url that
		// is exactly true or false in quotes is converted too.
		return data.replaceAll("\"false\"", "false").replaceAll("\"true\"", "true");
	}

	@Override
	public List<SystemmgtUser> findSystemByLoginName(String loginName) {
		CritMap critMap = new CritMap();
		critMap.addEqual("loginName", loginName);
		// Returns a list because login names are not constrained to be unique.
		return systemmgtUserDao.findByCritMap(critMap);
	}

	@Override
	@Transactional
	public String addSystemmgtUser(SystemmgtUser user) throws Exception {
		// Hashes the incoming plain password before saving, so passing a value that is already
		// hashed would hash it twice.
		user.setLoginPassword(CommonUtil.md5(user.getLoginPassword()));
		// A state supplied by the caller is kept.
		if (user.getState() == null) {
			user.setState(SystemgmtConstant.UNLOCK);
		}
		return (String) systemmgtUserDao.save(user);
	}

	@Override
	public SystemmgtUser getSystemmgtUserById(String id) {
		return systemmgtUserDao.getById(id);
	}

	@Override
	public SystemmgtUser getSystemmgtUserJoinRoleById(String id) {
		return systemmgtUserDao.getSystemmgtUserJoinRoleById(id);
	}

	@Override
	@Transactional
	public String updateSystemmgtUser(SystemmgtUser user) throws Exception {
		// Copies only username, the supplier fields and the organisation fields. Values are copied
		// even when null, so a form that omits one clears it. Login name, password, state and
		// roles keep their stored values and each has its own method.
		SystemmgtUser dbUser = systemmgtUserDao.getById(user.getId());
		dbUser.setUsername(user.getUsername());
		dbUser.setIsSupplier(user.getIsSupplier());
		dbUser.setSupplierCode(user.getSupplierCode());
		dbUser.setOrganizNo(user.getOrganizNo());
		dbUser.setOrganizName(user.getOrganizName());
		return systemmgtUserDao.merge(dbUser).getId();
	}

	@Override
	@Transactional
	public String updateLoginInfo(String id, String loginName, String password) throws Exception {
		SystemmgtUser user = systemmgtUserDao.getById(id);
		user.setLoginName(loginName);
		// The new password is hashed the same way as in addSystemmgtUser, so systemUserLogin keeps
		// matching.
		user.setLoginPassword(CommonUtil.md5(password));
		return systemmgtUserDao.merge(user).getId();
	}

	@Override
	@Transactional
	public String removeSystemmgtUser(String id) throws Exception {
		systemmgtUserDao.removeById(id);
		// Always returns the literal success; a failure shows up only as an exception from
		// removeById.
		return "success";
	}

	@Override
	@Transactional
	public void updateSystemUserState(String id, String state) throws Exception {
		SystemmgtUser user = systemmgtUserDao.getById(id);
		// The state code is written as given, with no check against the lock codes.
		user.setState(state);
		systemmgtUserDao.merge(user);
	}

	@Override
	public PageFinder<SystemmgtUser> pageQuerySystemmgtUser(SystemmgtUser user, Query query) {
		CritMap critMap = new CritMap();
		critMap.addLike("username", user.getUsername());
		critMap.addLike("loginName", user.getLoginName());
		// Sorted by login name, and the page number and page size from query select the slice
		// returned.
		critMap.addAsc("loginName");
		return systemmgtUserDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());
	}

	@Override
	@Transactional
	public String allotAuthorityRole(String id, String[] roleIds) throws Exception {
		SystemmgtUser user = systemmgtUserDao.getById(id);
		// Builds a new set that replaces the whole role set instead of adding to it. Roles missing
		// from roleIds are dropped, and an empty array clears all roles.
		Set<AuthorityRole> roles = new HashSet<AuthorityRole>();
		for (String roleId : roleIds) {
			roles.add(roleDao.getById(roleId));
		}
		// Set on the owning side, so the merge writes the user-role join table.
		user.setAuthorityRoles(roles);
		return systemmgtUserDao.merge(user).getId();
	}

	@Override
	public List<SystemmgtUser> getAllSystemmgtUserByOrganizNo(String organizNo) {
		CritMap critMap = new CritMap();
		// Matches organizNo exactly.
		critMap.addEqual("organizNo", organizNo);
		return systemmgtUserDao.findByCritMap(critMap);
	}
}
