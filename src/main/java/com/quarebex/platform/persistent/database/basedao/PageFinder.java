/*
 * Immutable page of query results with its position and totals. The page count is derived once in
 * the constructor.
 */
package com.quarebex.platform.persistent.database.basedao;

import java.util.List;

/**
 * 分页结果：当前页数据、页码、每页条数、总行数、总页数
 */
public class PageFinder<T> {

	private int pageNo;

	private int pageSize;

	private int rowCount;

	private int pageCount;

	private List<T> data;

	public PageFinder(int pageNo, int pageSize, int rowCount, List<T> data) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.rowCount = rowCount;
		// Ceiling division: 25 rows at 10 per page gives (25+9)/10 = 3 pages, and 0 rows gives 0.
		// A pageSize of 0 throws ArithmeticException.
		this.pageCount = (rowCount + pageSize - 1) / pageSize;
		this.data = data;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getRowCount() {
		return rowCount;
	}

	public int getPageCount() {
		return pageCount;
	}

	public List<T> getData() {
		return data;
	}
}
