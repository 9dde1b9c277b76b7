package com.lib.tool;

/**
 * 分页游标。请求时用 nextPage()/nextPageToStr() 作为 pageIndex，收到数据后用
 * setCurrentPage(nextPage(), size) 记下已加载的页。
 * <p>
 * size 可以是这一页的条数，也可以是列表里的总条数（加入这一页之前或之后）：整页时这些数都是
 * pageSize 的整数倍，所以 size 不是 pageSize 的整数倍（或第 1 页之后收到空页）就说明已到最后一页。
 */
public class Pager {

	private final int pageSize;

	/** 已加载的页，0 表示还没有加载 */
	private int currentPage;

	private int currentSize;

	public Pager(int pageSize) {
		this.pageSize = pageSize;
	}

	/** 回到第一页 */
	public void setFirstPage() {
		currentPage = 0;
		currentSize = 0;
	}

	/** 要请求的页 */
	public int nextPage() {
		return currentPage + 1;
	}

	public String nextPageToStr() {
		return String.valueOf(nextPage());
	}

	public void setCurrentPage(int page, int size) {
		currentPage = page;
		currentSize = size;
	}

	public boolean isLastPage() {
		if (currentPage == 0) {
			return false;
		}
		return currentSize % pageSize != 0 || (currentSize == 0 && currentPage > 1);
	}
}
