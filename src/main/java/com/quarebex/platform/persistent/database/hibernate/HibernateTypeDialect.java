package com.quarebex.platform.persistent.database.hibernate;

import org.hibernate.Hibernate;
import org.hibernate.dialect.MySQLDialect;

public class HibernateTypeDialect extends MySQLDialect {

    public HibernateTypeDialect() {
        super();
        registerHibernateType(-1, Hibernate.TEXT.getName());
    }

}
