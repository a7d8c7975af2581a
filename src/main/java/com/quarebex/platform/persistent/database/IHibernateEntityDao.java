/*
 * Generic persistence contract for one entity type T. It covers save, load by id, remove, merge
 * and list all. It also covers queries by one property or by a CritMap condition set, optionally
 * through the query cache, and paged results.
 */
package com.quarebex.platform.persistent.database;

import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.PageFinder;

import java.io.Serializable;
import java.util.List;

/**
 * 单实体类型的通用DAO接口
 */
public interface IHibernateEntityDao<T> {

	/**
	 * Returns the generated identifier, whereas saveObject returns the entity itself.
	 */
	Serializable save(T entity) throws Exception;

	T saveObject(T entity) throws Exception;

	T getById(Serializable id);

	void remove(T entity) throws Exception;

	void removeById(Serializable id) throws Exception;

	T merge(T entity) throws Exception;

	List<T> getAll();

	/**
	 * @param orderBy 排序属性
	 * @param isAsc true:升序 false:降序
	 */
	List<T> getAll(String orderBy, boolean isAsc);

	T findUniqueBy(String propertyName, Object value);

	/**
	 * @param isCache 是否使用查询缓存
	 */
	T findUniqueBy(String propertyName, Object value, boolean isCache);

	T getObjectByCritMap(CritMap critMap);

	T getObjectByCritMap(CritMap critMap, boolean isCache);

	List<T> findByCritMap(CritMap critMap);

	List<T> findByCritMap(CritMap critMap, boolean isCache);

	/**
	 * pageNo counts from 1. The result also carries the total row count across all pages.
	 */
	PageFinder<T> pagedByCritMap(CritMap critMap, int pageNo, int pageSize);
}
