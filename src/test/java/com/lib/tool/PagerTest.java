/*
 * Tests how Pager decides the last page. Every expectation fits one rule: a row count that is not
 * a whole multiple of the page size marks the last page. So 4 with size 9 and 13 with size 10 are
 * last, while 0, 9 and 10 are not.
 */
package com.lib.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PagerTest {

	@Test
	public void shortPageIsLastFullPageIsNotAndFirstPageResets() {
		Pager pager = new Pager(9);
		assertFalse(pager.isLastPage());

		pager.setCurrentPage(pager.nextPage(), 9);
		assertFalse(pager.isLastPage());
		// After page 1 is set, the next page is 2.
		assertEquals("2", pager.nextPageToStr());

		pager.setCurrentPage(pager.nextPage(), 4);
		assertTrue(pager.isLastPage());

		// Resetting clears the last-page flag and makes nextPage start again at 1.
		pager.setFirstPage();
		assertFalse(pager.isLastPage());
		assertEquals(1, pager.nextPage());
	}

	@Test
	public void rowCountsHeldByTheListFollowTheSameRule() {
		// Callers such as OrderFm pass the rows held before the page is added.
		Pager pager = new Pager(10);
		// Zero rows, a multiple of 10, is not treated as the end.
		pager.setCurrentPage(1, 0);
		assertFalse(pager.isLastPage());
		pager.setCurrentPage(2, 10);
		assertFalse(pager.isLastPage());
		pager.setCurrentPage(3, 13);
		assertTrue(pager.isLastPage());
	}
}
