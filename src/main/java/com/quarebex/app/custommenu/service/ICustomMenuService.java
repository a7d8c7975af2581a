package com.quarebex.app.custommenu.service;

import com.quarebex.app.custommenu.model.CustomMenu;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

/**
 * Menus of one account, selected by bizid. A first-level menu has pid set to the empty string, and
 * a child's pid holds its parent's id. Removal reports "success" or "fail" instead of throwing
 * when the id is unknown.
 */
public interface ICustomMenuService {
	
	/**
	 * 添加
	 * @param customMenu
	 * @return
	 * @throws Exception
	 */
	public String addCustomMenu(CustomMenu customMenu) throws Exception;
	
	/**
	 * 获取
	 * @param id
	 * @return
	 */
	public CustomMenu getCustomMenuById(String id);
	
	/**
	 * 获取
	 * @param bizid
	 * @return
	 */
	public List<CustomMenu> getAllCustomMenuByBizId(String bizid);
	
	/**
	 * 获取一级菜单
	 * @param bizid
	 * @return
	 */
	public List<CustomMenu> getAllFirstCustomMenu(String bizid);
	
	/**
	 * 分页获取
	 * @param customMenu
	 * @param query		分页参数
	 * @return
	 */
	public PageFinder<CustomMenu> pageQueryCustomMenu(CustomMenu customMenu, Query query);
	
	/**
	 * 更新
	 * @param customMenu
	 * @return
	 * @throws Exception
	 */
	public String updateCustomMenu(CustomMenu customMenu) throws Exception;
	
	/**
	 * 删除
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public String removeCustomMenu(String id) throws Exception;
	
	/**
	 * 获取指定用户下编码的菜单
	 * @param bid
	 * @param eventKey
	 * @return
	 */
	public CustomMenu getCustomMenuByBizIdAndKey(String bid, String eventKey);
}
