/*
 * Implements IHibernateEntityDao on Spring's HibernateTemplate for the entity class named by a
 * subclass's type argument. Simple operations delegate straight to the template. Criteria queries
 * go through the private list helper: it opens a Criteria for entityClass inside a
 * HibernateCallback and lets an anonymous CriteriaCallback add restrictions and ordering before
 * listing. CritMap supplies the conditions for findByCritMap and pagedByCritMap. The session
 * factory arrives through setEntitySessionFactory.
 */
package com.quarebex.platform.persistent.database.basedao;

import com.quarebex.platform.persistent.database.IHibernateEntityDao;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.FetchMode;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.metadata.ClassMetadata;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.transaction.annotation.Transactional;

/**
 * 单实体类型的通用DAO实现，实体类型取自子类的泛型参数
 */
@Transactional
public class HibernateEntityDao<T> extends HibernateDaoSupport implements IHibernateEntityDao<T> {

	/**
	 * Resolved once in the constructor and used by every get, loadAll and Criteria below.
	 */
	protected Class<T> entityClass;

	@SuppressWarnings("unchecked")
	public HibernateEntityDao() {
		Type type = getClass().getGenericSuperclass();
		Class<?> clazz = getClass();
		// Climbs the class chain until a superclass is declared with type arguments. For example,
		// UserDao extends HibernateEntityDao<User> yields User. Some ancestor must supply a
		// concrete argument.
		while (!(type instanceof ParameterizedType)) {
			clazz = clazz.getSuperclass();
			type = clazz.getGenericSuperclass();
		}
		entityClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
	}

	/**
	 * Passes the sessionFactory bean to HibernateDaoSupport, which builds the HibernateTemplate
	 * used by every method here.
	 */
	@Resource(name = "sessionFactory")
	public void setEntitySessionFactory(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public Serializable save(T entity) throws Exception {
		return getHibernateTemplate().save(entity);
	}

	@Override
	public T saveObject(T entity) throws Exception {
		getHibernateTemplate().save(entity);
		return entity;
	}

	@Override
	public T getById(Serializable id) {
		return getHibernateTemplate().get(entityClass, id);
	}

	@Override
	public void remove(T entity) throws Exception {
		getHibernateTemplate().delete(entity);
	}

	@Override
	public void removeById(Serializable id) throws Exception {
		remove(getById(id));
	}

	@Override
	public T merge(T entity) throws Exception {
		return getHibernateTemplate().merge(entity);
	}

	@Override
	public List<T> getAll() {
		return getHibernateTemplate().loadAll(entityClass);
	}

	@Override
	public List<T> getAll(final String orderBy, final boolean isAsc) {
		return list(new CriteriaCallback() {
			void prepare(Criteria criteria) {
				criteria.addOrder(isAsc ? Order.asc(orderBy) : Order.desc(orderBy));
			}
		});
	}

	@Override
	public T findUniqueBy(String propertyName, Object value) {
		return findUniqueBy(propertyName, value, false);
	}

	@Override
	@SuppressWarnings("unchecked")
	public T findUniqueBy(final String propertyName, final Object value, final boolean isCache) {
		return getHibernateTemplate().execute(new HibernateCallback<T>() {
			public T doInHibernate(Session session) throws HibernateException {
				// uniqueResult returns null when no row matches and throws when several match.
				// propertyName is therefore expected to identify one row.
				Criteria criteria = new CriteriaAdapter(session, entityClass, Restrictions.eq(propertyName, value)).getCriteria();
				return (T) criteria.setCacheable(isCache).uniqueResult();
			}
		});
	}

	@Override
	public T getObjectByCritMap(CritMap critMap) {
		return getObjectByCritMap(critMap, false);
	}

	@Override
	public T getObjectByCritMap(CritMap critMap, boolean isCache) {
		// Loads every match and keeps the first, so ordering added through addAsc or addDesc
		// decides which one. No match gives null.
		List<T> list = findByCritMap(critMap, isCache);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<T> findByCritMap(CritMap critMap) {
		return findByCritMap(critMap, false);
	}

	@Override
	public List<T> findByCritMap(final CritMap critMap, final boolean isCache) {
		return list(new CriteriaCallback() {
			void prepare(Criteria criteria) {
				// Conditions and orders go on first. Each fetch then joins its association
				// eagerly, and DISTINCT_ROOT_ENTITY folds the repeated root rows of a collection
				// join back into one entity each.
				critMap.apply(criteria, true).setCacheable(isCache);
				for (String fetch : critMap.getFetches()) {
					criteria.setFetchMode(fetch, FetchMode.JOIN).setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
				}
			}
		});
	}

	/**
	 * 分页查询：先统计行数，再取当前页；抓取的关联在取出后逐行初始化，以免join影响分页
	 */
	@Override
	@SuppressWarnings("unchecked")
	public PageFinder<T> pagedByCritMap(final CritMap critMap, final int pageNo, final int pageSize) {
		return getHibernateTemplate().execute(new HibernateCallback<PageFinder<T>>() {
			public PageFinder<T> doInHibernate(Session session) throws HibernateException {
				Criteria count = critMap.apply(new CriteriaAdapter(session, entityClass).getCriteria(), false);
				int rowCount = ((Number) count.setProjection(Projections.rowCount()).uniqueResult()).intValue();
				// A second Criteria is needed because the first one now carries the rowCount
				// projection.
				Criteria criteria = critMap.apply(new CriteriaAdapter(session, entityClass).getCriteria(), true);
				// pageNo counts from 1. For example, page 3 with pageSize 10 skips 20 rows and
				// reads rows 21 to 30.
				List<T> data = criteria.setFirstResult((pageNo - 1) * pageSize).setMaxResults(pageSize).list();
				ClassMetadata metadata = getSessionFactory().getClassMetadata(entityClass);
				for (T row : data) {
					for (String fetch : critMap.getFetches()) {
						// Fetched associations are loaded per row after paging rather than joined.
						// A collection join therefore cannot multiply rows and shorten the page.
						// Each value is read through the class metadata and initialized while the
						// session is still open.
						Hibernate.initialize(metadata.getPropertyValue(row, fetch, EntityMode.POJO));
					}
				}
				return new PageFinder<T>(pageNo, pageSize, rowCount, data);
			}
		});
	}

	/**
	 * Shared query runner. It creates a fresh Criteria for entityClass, lets the callback
	 * customise it, and lists it in the template's session.
	 */
	@SuppressWarnings("unchecked")
	private List<T> list(final CriteriaCallback callback) {
		return getHibernateTemplate().execute(new HibernateCallback<List<T>>() {
			public List<T> doInHibernate(Session session) throws HibernateException {
				Criteria criteria = new CriteriaAdapter(session, entityClass).getCriteria();
				callback.prepare(criteria);
				return criteria.list();
			}
		});
	}

	/**
	 * Lets each query add its own restrictions or ordering to the Criteria that list creates.
	 */
	private abstract class CriteriaCallback {
		abstract void prepare(Criteria criteria);
	}
}
