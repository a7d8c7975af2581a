/*
 * Implements area management over a hierarchy encoded in dash-separated no strings. Reads go
 * straight to the DAO, mostly through CritMap queries. Tree JSON building, node creation and
 * deletion are handed to the area component. Add, update and remove run in transactions, and add
 * and update return BizNode values for the tree view.
 */
package com.quarebex.app.system.area.service.impl;

import com.quarebex.app.system.area.component.IAreaComponent;
import com.quarebex.app.system.area.dao.IAreaDao;
import com.quarebex.app.system.area.model.Area;
import com.quarebex.app.system.area.service.IAreaService;
import com.quarebex.app.system.vo.TreeNodeVo;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.tree.BizNode;
import com.quarebex.platform.tree.impl.TreeTools;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * <p>
 * Description:区域管理service实现类
 * </p>
 * 
 */
@Service
public class AreaServiceImpl extends TreeTools implements IAreaService {

	@Resource
	private IAreaDao areaDao;
	@Resource
	private IAreaComponent areaComponent;

	@Override
	@Transactional
	public BizNode addArea(String parentid, Area area) throws Exception {
		// The parent is resolved by id, but the component is given the parent's no rather than its
		// id.
		Area parentArea = areaDao.getById(parentid);
		String parentStruc = parentArea.getNo();
		return this.areaComponent.addAreaNode(parentStruc, area);
	}

	@Override
	public Area getAreaById(String id) {
		return areaDao.getById(id);
	}
	@Override
	public List<Area> getChildAreaByNo(String no) {
		Area area = areaDao.findUniqueBy("no", no);
		// An unknown no yields an empty list, not null.
		if (area == null) {
			return new ArrayList<Area>();
		}
		CritMap critMap = new CritMap();
		// A child's no starts with the parent's no plus a dash, and the level filter then drops
		// deeper descendants; for the no 'root-01', split gives 2 parts, so only rows whose level
		// equals 2 are kept.
		critMap.addLeftLike("no", area.getNo() + "-");
		critMap.addEqual("level", area.getNo().split("-").length);
		critMap.addAsc("sort");
		return areaDao.findByCritMap(critMap);
	}
	/**
	 * 获取所有节点
	 * @return
	 */
	public List<Area> getAllArea(){
		return areaDao.getAll();
	}
	@Override
	@Transactional
	public BizNode updateArea(Area area) throws Exception {
		// Only name and sort are copied onto the stored row; any other field sent in is ignored.
		Area db_area = getAreaById(area.getId());
		db_area.setName(area.getName());
		db_area.setSort(area.getSort());
		areaDao.merge(db_area);
		TreeNodeVo node = new TreeNodeVo();
		node.setNodeId(db_area.getId());
		node.setNodeName(db_area.getName());
		node.setNodeOrder(db_area.getSort());
		return node;
	}

	@Override
	@Transactional
	public String removeArea(String areaid) throws Exception {
		CritMap critMap = new CritMap();
		critMap.addEqual("id", areaid);
		// The row is loaded by id and handed whole to the component, whose result string is
		// returned unchanged.
		Area removeNode = areaDao.getObjectByCritMap(critMap);
		return this.areaComponent.delAreaTreeNode(removeNode);
	}

	/**
	 * 加载区域树
	 */
	@Override
	public String getAreaTree() {
		TreeNodeVo rootVo = new TreeNodeVo();
		rootVo.setNodeStruc("root");
		CritMap critMap = new CritMap();
		// Restricts rows to those whose no matches the 'root' prefix, ordered by sort, so the list
		// reaches the component already in display order.
		critMap.addLeftLike("no", rootVo.getNodeStruc());
		critMap.addAsc("sort");
		List<Area> areaList = areaDao.findByCritMap(critMap, true);
		return areaComponent.getAreaTreeJsonDate(rootVo, areaList, true);
	}
	
	@Override
	public String getNameByNo(String no) throws Exception {
		Area area =null;
		// A failed lookup is tried exactly once more; a second failure propagates to the caller.
		try{
			area = this.areaDao.findUniqueBy("no", no);
		}catch(Exception e){
			area = this.areaDao.findUniqueBy("no", no);
		}
		// A missing area gives an empty string rather than null.
		return area!=null?area.getName():"";
	}

}
