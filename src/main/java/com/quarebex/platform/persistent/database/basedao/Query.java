/*
 * Paging parameters with defaults page 1 and 10 rows. page counts from 1, as pagedByCritMap
 * expects.
 */
package com.quarebex.platform.persistent.database.basedao;

/**
 * 分页参数，由请求参数page、pageSize绑定
 */
public class Query {

	private int page = 1;

	private int pageSize = 10;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
