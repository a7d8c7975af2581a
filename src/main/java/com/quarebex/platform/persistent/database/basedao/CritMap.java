/*
 * Collects query conditions, sort orders and association fetches, then replays them onto a
 * Hibernate Criteria in apply. Conditions are stored as tagged entries and translated only when
 * applied. One CritMap can therefore be applied twice, once for a row count and once for the page
 * data. Fetches are not applied here; HibernateEntityDao reads them through getFetches.
 */
package com.quarebex.platform.persistent.database.basedao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * 查询条件集合：等于、模糊、左匹配、小于、排序及关联抓取
 */
public class CritMap {

	/**
	 * Each entry is {tag, property, value}; the tag string selects the restriction built in apply.
	 */
	private final List<Object[]> conditions = new ArrayList<Object[]>();

	private final List<Order> orders = new ArrayList<Order>();

	private final List<String> fetches = new ArrayList<String>();

	/** 等于 */
	public void addEqual(String propertyName, Object value) {
		conditions.add(new Object[] { "eq", propertyName, value });
	}

	/** 模糊匹配 %value%，值为空时不作为条件 */
	public void addLike(String propertyName, String value) {
		if (StringUtils.isNotEmpty(value)) {
			conditions.add(new Object[] { "like", propertyName, value });
		}
	}

	/** 左匹配 value% */
	public void addLeftLike(String propertyName, String value) {
		// Unlike addLike, the condition is kept even for a null or empty value.
		conditions.add(new Object[] { "leftLike", propertyName, value });
	}

	/** 小于 */
	public void addLess(String propertyName, Object value) {
		conditions.add(new Object[] { "lt", propertyName, value });
	}

	public void addAsc(String propertyName) {
		orders.add(Order.asc(propertyName));
	}

	public void addDesc(String propertyName) {
		orders.add(Order.desc(propertyName));
	}

	/** 关联属性以join方式一并抓取 */
	public void addFetch(String propertyName) {
		// Duplicate names are stored again.
		fetches.add(propertyName);
	}

	public List<String> getFetches() {
		return fetches;
	}

	/**
	 * 把条件加到criteria上
	 * @param withOrder 是否同时加排序（统计行数时不加）
	 */
	public Criteria apply(Criteria criteria, boolean withOrder) {
		for (Object[] c : conditions) {
			String type = (String) c[0];
			String name = (String) c[1];
			Object value = c[2];
			if ("eq".equals(type)) {
				// A null value becomes IS NULL, because an SQL equality with null never matches.
				criteria.add(value == null ? Restrictions.isNull(name) : Restrictions.eq(name, value));
			} else if ("like".equals(type)) {
				criteria.add(Restrictions.like(name, (String) value, MatchMode.ANYWHERE));
			} else if ("leftLike".equals(type)) {
				criteria.add(Restrictions.like(name, (String) value, MatchMode.START));
			} else {
				criteria.add(Restrictions.lt(name, value));
			}
		}
		if (withOrder) {
			for (Order order : orders) {
				criteria.addOrder(order);
			}
		}
		return criteria;
	}
}
