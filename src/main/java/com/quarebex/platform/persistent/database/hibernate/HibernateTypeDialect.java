/*
 * MySQL dialect that also maps JDBC LONGVARCHAR columns to Hibernate's text type when Hibernate
 * infers result types.
 */
package com.quarebex.platform.persistent.database.hibernate;

import java.sql.Types;

import org.hibernate.Hibernate;
import org.hibernate.dialect.MySQLDialect;

public class HibernateTypeDialect extends MySQLDialect {

    public HibernateTypeDialect() {
        super();
        registerHibernateType(Types.LONGVARCHAR, Hibernate.TEXT.getName());
    }

}
