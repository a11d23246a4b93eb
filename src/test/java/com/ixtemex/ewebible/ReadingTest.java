/*
 * Robolectric tests of reading across the home screen's three pages: books, the chapter grid and
 * verses. They tap list items and grid cells through AppHost, read stored choices from starter's
 * stores, and compare list widths for the Ewe, English and side-by-side views. They also drive the
 * scroll sync between the two verse lists through the timestamp and list kept in _lastmoved.
 */
package com.ixtemex.ewebible;

import static com.ixtemex.ewebible.AppHost.itemText;
import static com.ixtemex.ewebible.AppHost.settle;
import static com.ixtemex.ewebible.AppHost.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import anywheresoftware.b4a.keywords.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reading: book, chapter grid, verses, testament switch, pages, view toggle and scroll sync. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
	@Test
	public void bookThenChapterShowsTheVersesInBothLanguages() throws Exception {
		acthome home = AppHost.launch();
		tapItem(home._clvbooks, 0);
		// A book tap moves to page 1, the grid, and a cell tap moves to page 2, the verses.
		assertEquals(1, home._tb.getCurrentPage());
		assertEquals("Genesis", home._lbltitle.getText());
		// The grid has five cells per row, so 10 rows cover Genesis's chapters in the test
		// database.
		assertEquals(10, home._clvchapters._getsize());
		View cell = ((android.view.ViewGroup) home._clvchapters._getrawlistitem(0).Panel.getObject()).getChildAt(0);
		cell.performClick();
		settle();
		assertEquals(2, home._tb.getCurrentPage());
		assertEquals("Genesis 1", home._lbltitle.getText());
		assertEquals(6, home._clvverse._getsize());
		assertEquals(6, home._clvverseeng._getsize());
		assertTrue(itemText(home._clvverse, 0).startsWith("1 Le gɔmedzedzea me la, Mawu"));
		assertTrue(itemText(home._clvverseeng, 0).startsWith("1 In the beginning God created"));
	}

	@Test
	public void testamentSwitchListsThatTestamentsBooks() throws Exception {
		acthome home = AppHost.launch();
		home._assegbar._tabs.get(1).performClick();
		settle();
		assertEquals("Matthew (Mateo)", itemText(home._clvbooks, 0));
		assertEquals(4, home._clvbooks._getsize());
		assertEquals("NEW TESTAMENT", starter._bookstore._getsetting("bktype"));
		// If the main looper is idle right after settle, switching testaments raised no second
		// TabChanged.
		assertTrue("loadBooks sets the tab without raising TabChanged again", shadowOf(Looper.getMainLooper()).isIdle());
		home._assegbar._tabs.get(0).performClick();
		settle();
		assertEquals("Genesis (Mose I)", itemText(home._clvbooks, 0));
	}

	@Test
	public void selectingTheChaptersPageBuildsTheStoredBooksGrid() throws Exception {
		acthome home = AppHost.launch();
		((android.view.ViewGroup) home._tb.getObject().getChildAt(0)).getChildAt(1).performClick();
		settle();
		assertEquals(1, home._tb.getCurrentPage());
		assertEquals("Mose I", home._lbltitle.getText());
		assertEquals(10, home._clvchapters._getsize());
	}

	@Test
	public void viewToggleCyclesBothEweEnglish() throws Exception {
		acthome home = AppHost.launch();
		// The width is read before toggling, because each view is measured against the whole
		// activity.
		int width = home._activity.getWidth();
		home._lblsecondarymenu.getObject().performClick();
		settle();
		assertEquals("ewe", starter._viewstore._getsetting("view"));
		assertEquals(width, home._clvverse._asview().getWidth());
		assertEquals("View set to EWE", ShadowToast.getTextOfLatestToast());
		home._lblsecondarymenu.getObject().performClick();
		settle();
		assertEquals("english", starter._viewstore._getsetting("view"));
		assertEquals(width, home._clvverseeng._asview().getWidth());
		home._lblsecondarymenu.getObject().performClick();
		settle();
		assertEquals("both", starter._viewstore._getsetting("view"));
		// In the both view each list takes half the width. For example, a width of 480 gives 240
		// each, and the English list starts at 240.
		assertEquals(width / 2, home._clvverse._asview().getWidth());
		assertEquals(width / 2, home._clvverseeng._asview().getLeft());
	}

	@Test
	public void scrollingOneVerseListScrollsTheOther() throws Exception {
		acthome home = AppHost.launch();
		AppHost.openChapter(home, 0, 1);
		// Zeroing the time puts the last move far in the past, so this scroll leads and the other
		// list follows.
		home._lastmoved.Time = 0;
		home._clvverse._sv.setScrollViewOffsetY(40);
		assertEquals(40, home._clvverse._sv.getObject().getScrollY());
		assertEquals(40, home._clvverseeng._sv.getObject().getScrollY());
	}

	@Test
	public void gridHidesTheCellsPastTheLastChapter() throws Exception {
		acthome home = AppHost.launch();
		// 23 chapters need ceil(23/5) = 5 rows. The last row holds chapters 21 to 23, so cells 4
		// and 5 are hidden.
		acthome._setupchapters(23);
		assertEquals(5, home._clvchapters._getsize());
		assertTrue(AppHost.visible(home._griditem3));
		assertFalse(AppHost.visible(home._griditem4));
		assertFalse(AppHost.visible(home._griditem5));
		// 50 chapters fill 10 full rows, and the last cell reads 50 and is visible again.
		acthome._setupchapters(50);
		assertEquals(10, home._clvchapters._getsize());
		assertEquals("50", home._griditem5.getText());
		assertTrue(AppHost.visible(home._griditem5));
	}

	@Test
	public void theListThatMovedFirstLeadsForAHundredMilliseconds() throws Exception {
		acthome home = AppHost.launch();
		home._clvlist = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {home._clvverse, home._clvverseeng});
		home._lastmoved.Time = DateTime.getNow();
		home._lastmoved.CLV = home._clvverse;
		// Within 100 ms of the first list's move, a scroll from the other list is treated as an
		// echo and ignored.
		acthome._syncscroll(home._clvverseeng, 30);
		assertEquals("a follower's echo inside the window is dropped", home._clvverse, home._lastmoved.CLV);
		// 101 ms later the window has passed, so the other list becomes the leader.
		home._lastmoved.Time = DateTime.getNow() - 101;
		acthome._syncscroll(home._clvverseeng, 30);
		assertEquals(home._clvverseeng, home._lastmoved.CLV);
	}
}
