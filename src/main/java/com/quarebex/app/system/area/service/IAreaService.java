/*
 * Service contract for the area hierarchy: loading the tree, adding, updating and removing nodes,
 * looking areas up by id or number, and listing children.
 */
package com.quarebex.app.system.area.service;

import com.quarebex.app.system.area.model.Area;
import com.quarebex.platform.tree.BizNode;

import java.util.List;

public interface IAreaService {

	/**
	 * 加载区域树
	 * @return
	 */
	public abstract String getAreaTree() ;
	
	public abstract BizNode addArea(String parentid, Area area)
			throws Exception;

	public abstract Area getAreaById(String id);
	
	/**
	 * Returns the direct children of the area whose no is given, not deeper descendants.
	 */
	public abstract List<Area> getChildAreaByNo(String no);
	public List<Area> getAllArea();

	public abstract BizNode updateArea(Area area) throws Exception;

	public abstract String removeArea(String areaid) throws Exception;

	public abstract String getNameByNo(String no) throws Exception;
}
