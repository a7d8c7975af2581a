/*
 * Service layer for roles: it creates, edits, lists and deletes roles through the role DAO, and
 * links roles to resources fetched from the resources service. Writes run in transactions. Update
 * and resource assignment load the stored role first, change it, then merge it back. The resource
 * tree for a role combines the full tree from the resources service with the role's own resource
 * set, which is fetched eagerly in the same query.
 */
package com.quarebex.app.system.role.service.impl;

import com.quarebex.app.system.authority.model.AuthorityResources;
import com.quarebex.app.system.authority.service.IAuthorityResourcesService;
import com.quarebex.app.system.common.JsonTreeUtils;
import com.quarebex.app.system.common.SystemgmtConstant;
import com.quarebex.app.system.role.dao.IAuthorityRoleDao;
import com.quarebex.app.system.role.model.AuthorityRole;
import com.quarebex.app.system.role.service.IAuthorityRoleService;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.tools.date.DateUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AuthorityRoleServiceImpl implements IAuthorityRoleService{

	@Resource
	private IAuthorityRoleDao roleDao;
	
	@Resource
	private IAuthorityResourcesService resourcesService;
	
	@Override
	@Transactional
	public String addAuthorityRole(AuthorityRole authorityRole)
			throws Exception {
		// The creation stamp is set here rather than taken from the caller, and the list and page
		// queries sort by it.
		authorityRole.setRoleCreatedate(DateUtil.getCurrentDateTime());
		// The cast assumes the DAO returns the generated id as a String.
		return (String) roleDao.save(authorityRole);
	}

	@Override
	public AuthorityRole getAuthorityRoleById(String id) {
		return roleDao.getById(id);
	}

	@Override
	public List<AuthorityRole> getAllAuthorityRole() {
		return roleDao.getAll("roleCreatedate", true);
	}

	@Override
	@Transactional
	public String updateAuthorityRole(AuthorityRole authorityRole)
			throws Exception {
		// Only the name and remark are copied onto the stored role, so any other field the form
		// posts cannot overwrite stored data. The id is trimmed before the lookup.
		AuthorityRole  role= getAuthorityRoleById(authorityRole.getId().trim());
		role.setRoleName(authorityRole.getRoleName());
		role.setRemark(authorityRole.getRemark());
		roleDao.merge(role);
		return role.getId();
	}

	@Override
	@Transactional
	public String allotAuthorityRes(String roleid, String[] resIds)
			throws Exception {
		AuthorityRole role = getAuthorityRoleById(roleid);
		// The role's resource set is replaced as a whole, not added to. Blank ids are skipped, so
		// ids {"a", " ", "b"} give a set holding the two resources for a and b.
		Set<AuthorityResources> resSet = new HashSet<AuthorityResources>();
		for (int i = 0; i < resIds.length; i++) {
			if(!"".equals(resIds[i].trim()))
			resSet.add(resourcesService.getAuthorityResourcesById(resIds[i].trim()));
		}
		role.setAuthorityResources(resSet);
		roleDao.merge(role);
		return role.getId();
	}

	@Override
	@Transactional
	public String removeAuthorityRole(String roleid)
			throws Exception {
		// Loads the role with its users joined so they can be counted. A role still held by any
		// user is kept, and "fail" is returned for the controller to report.
		AuthorityRole role = roleDao.getJoinRoleById(roleid);
		if(role.getSystemmgtUsers().size()>0)
			//分配此角色用户大于0，不允许删除
			return "fail";
		roleDao.removeById(roleid);
		return "success";
	}

	@Override
	public PageFinder<AuthorityRole> pageQueryAuthorityRole(AuthorityRole authorityRole,Query query) {
		CritMap critMap = new CritMap();
		// Name matching uses a like condition, and ascending creation date gives a fixed order
		// across pages.
		critMap.addLike("roleName", authorityRole.getRoleName());
		critMap.addAsc("roleCreatedate");
		return roleDao.pagedByCritMap(critMap, query.getPage(), query.getPageSize());
	}

	@Override
	public List<AuthorityRole> getnoAllotAuthorityRole(String userid) {
		return roleDao.getnoAllotAuthorityRole(userid);
	}

	@Override
	public String getResourceTreeByRoleId(String id) {
		CritMap critMap = new CritMap();
		critMap.addEqual("id", id);
		// Fetching the resources together with the role lets the set be read after the query
		// returns.
		critMap.addFetch("authorityResources");
		AuthorityRole role =  roleDao.getObjectByCritMap(critMap);
		Set<AuthorityResources> roleResSet = role.getAuthorityResources();
		String resJsonStr = resourcesService.getResourceTreeByType(SystemgmtConstant.AUTH_TYPE_ALL);
		return JsonTreeUtils.selectRoleRes(resJsonStr, roleResSet);
	}

	public static void main(String[] args) {
	}

}
