/*
 * Hibernate DAO for queued emails. It builds criteria for pending mail whose send time has passed
 * and merges a list of updated entries one at a time.
 */
package com.quarebex.app.system.mail.dao.impl;

import com.quarebex.app.system.mail.dao.ISystemEmailDao;
import com.quarebex.app.system.mail.model.SystemEmail;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.HibernateEntityDao;
import com.quarebex.platform.tools.date.TimeUtils;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class SystemEmailDaoImpl extends HibernateEntityDao<SystemEmail> implements ISystemEmailDao {

	@Override
	public List<SystemEmail> getSystemEmailList() {
		CritMap critMap = new CritMap();
		// Only rows in the pending state code are selected.
		critMap.addEqual("state", "2");
		// 只取已到发送时间的
		critMap.addLess("sendTime", TimeUtils.getFormatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		// Earliest scheduled mail comes first.
		critMap.addAsc("sendTime");
		return findByCritMap(critMap);
	}

	@Override
	public void batchUpdate(List<SystemEmail> list) throws Exception {
		// An empty list does nothing; entries are merged in list order, one call each.
		for (SystemEmail systemEmail : list) {
			merge(systemEmail);
		}
	}
}
