/*
 * Creates a Hibernate Criteria for the given entity class on the given session and adds each
 * criterion in argument order. It keeps both objects so callers can run or extend the query on the
 * session it is bound to.
 */
package com.quarebex.platform.persistent.database.basedao;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;

public class CriteriaAdapter {

    private Session session;

    private Criteria criteria;

    public CriteriaAdapter(Session session, Class clazz, Criterion... criterions) {
        this.session = session;
        this.criteria = this.session.createCriteria(clazz);
        for (Criterion c : criterions) {
            this.criteria.add(c);
        }
    }

    public Criteria getCriteria() {
        return criteria;
    }

    public Session getSession() {
        return session;
    }

}
