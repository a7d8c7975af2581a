/*
 * String codes shared by the system-management module: lock states, authority types, the all-menus
 * marker, the menu tree root id, and tree leaf and open/closed flags.
 */
package com.quarebex.app.system.common;

/**
 * AUTHORITY_MENU_ALL, AUTH_TYPE_MENU and NOT_TREE_LEAF are all "0", so a "0" means whatever the
 * field it is checked against says.
 */
public class SystemgmtConstant {

	/**
	 * 功能列表中：如果用户拥有所有菜单的权限，则值设为0。
	 */
	public final static String AUTHORITY_MENU_ALL = "0";
	
	// 未锁定
	public final static String UNLOCK = "1";

	// 锁定
	public final static String LOCK = "2";
	
	// 菜单权限
	public final static String AUTH_TYPE_MENU = "0";
	
	// 功能权限
	public final static String AUTH_TYPE_FUNCTION = "1";
	
	// 所有权限
	public final static String AUTH_TYPE_ALL = "10";
	
	/**
     * 栏目树的根节点编号
     */
    public final static String MENU_ROOT_STRUC = "root";
    
    /**
     * 数中的某个节点 不是树叶
     */
    public final static String NOT_TREE_LEAF = "0";
    
    /**
     * 数中的某个节点是树叶
     */
    public final static String IS_TREE_LEAF = "1";
    
    /**
     * 打开状态的树
     */
    public final static String OPEN_TREE = "open";
    
    /**
     * 关闭状态的树
     */
    public final static String CLOSED_TREE = "closed";
}
