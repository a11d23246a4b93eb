/*
 * Opens Genesis 1 through the launch helpers and taps verse items to check selection highlighting,
 * the title, the text of the share intent and bookmark inserts. Expected strings take each verse
 * text from the same tblOldContent rows the app reads, so the assertions follow whatever the
 * database holds. Item indexes are zero-based and verse numbers are one-based: tapping index 2
 * selects verse 3.
 */
package com.ixtemex.ewebible;

import static com.ixtemex.ewebible.AppHost.settle;
import static com.ixtemex.ewebible.AppHost.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Verses: select, share one or several, add a bookmark. */
@RunWith(RobolectricTestRunner.class)
public class VersesTest {
	static String text(int verse) {
		// The verse number is bound as a string parameter; the result is null when no row matches.
		return starter._db.ExecQuerySingleResult2("SELECT versecontent FROM tblOldContent WHERE alias = 'GEN' AND chapternumber = 1 AND versenumber = ?", new String[] {"" + verse});
	}

	@Test
	public void tappingVersesSelectsAndUnselectsThem() throws Exception {
		acthome home = AppHost.launch();
		AppHost.openChapter(home, 0, 1);
		tapItem(home._clvverse, 2);
		// A selected panel gets this fixed background colour, and the title gains the verse
		// reference.
		assertEquals(-7882241, ((ColorDrawable) home._clvverse._getrawlistitem(2).Panel.getObject().getBackground()).getColor());
		assertEquals("Genesis 1:3", home._lbltitle.getText());
		assertTrue(AppHost.visible(home._lblshareverse) && AppHost.visible(home._lbladdbookmark));
		tapItem(home._clvverse, 2);
		// Unselecting restores the list's default background, drops the reference from the title
		// and hides both action labels.
		assertEquals(home._clvverse._defaulttextbackgroundcolor, ((ColorDrawable) home._clvverse._getrawlistitem(2).Panel.getObject().getBackground()).getColor());
		assertEquals("Genesis 1", home._lbltitle.getText());
		assertFalse(AppHost.visible(home._lblshareverse) || AppHost.visible(home._lbladdbookmark));
	}

	@Test
	public void sharingOneVerseSendsItsReferenceAndText() throws Exception {
		acthome home = AppHost.launch();
		AppHost.openChapter(home, 0, 1);
		tapItem(home._clvverse, 2);
		home._lblshareverse.getObject().performClick();
		Intent send = AppHost.shared();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Ewe Bible Offline", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text is the reference, a newline, the verse text, a blank line and the download
		// line.
		assertEquals("Genesis 1:3\n" + text(3) + "\n\nDownload App: https://download.example/app", send.getStringExtra(Intent.EXTRA_TEXT));
		tapItem(home._clvverse, 4);
		// Tapping index 4 twice selects and then unselects verse 5, so only verse 3 stays
		// selected, as the title confirms.
		tapItem(home._clvverse, 4);
		assertEquals("Genesis 1:3", home._lbltitle.getText());
		home._lblshareverse.getObject().performClick();
		// Only the prefix is checked, since the trailing download line was verified above.
		assertTrue(AppHost.shared().getStringExtra(Intent.EXTRA_TEXT).startsWith("Genesis 1:3\n" + text(3) + "\n"));
	}

	@Test
	public void sharingSeveralVersesSendsThemInOrderAsARangeOrAList() throws Exception {
		acthome home = AppHost.launch();
		AppHost.openChapter(home, 0, 1);
		tapItem(home._clvverse, 4);
		tapItem(home._clvverse, 2);
		// The verses are tapped out of order (5, 3, 4), yet the text lists them in ascending
		// order, each with a leading space and its number, and names the consecutive run as the
		// range 3-5.
		tapItem(home._clvverse, 3);
		home._lblshareverse.getObject().performClick();
		assertTrue(AppHost.shared().getStringExtra(Intent.EXTRA_TEXT).startsWith("Genesis 1:3-5\n 3 " + text(3) + " 4 " + text(4) + " 5 " + text(5) + "\n"));
		tapItem(home._clvverse, 3);
		// Unselecting verse 4 and adding verse 6 leaves 3, 5 and 6; because of the gap, the
		// reference becomes the list 3,5,6 even though 5 and 6 are adjacent.
		tapItem(home._clvverse, 5);
		home._lblshareverse.getObject().performClick();
		assertTrue(AppHost.shared().getStringExtra(Intent.EXTRA_TEXT).startsWith("Genesis 1:3,5,6\n 3 " + text(3) + " 5 "));
	}

	@Test
	public void bookmarkingAddsTheVerseOnce() throws Exception {
		acthome home = AppHost.launch();
		AppHost.openChapter(home, 0, 1);
		tapItem(home._clvverse, 2);
		home._lbladdbookmark.getObject().performClick();
		assertEquals("Bookmark Added Succesfully", ShadowToast.getTextOfLatestToast());
		try (Cursor c = starter._db.ExecQuery("SELECT * FROM tblBookMarks")) {
			assertEquals(1, c.getCount());
			c.moveToFirst();
			// Columns 1 to 6 hold testament, book alias, chapter, verse, verse text and book name;
			// column 0 is not checked.
			assertEquals("OLD TESTAMENT|GEN|1|3|" + text(3) + "|Genesis",
					String.join("|", c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6)));
		}
		home._lbladdbookmark.getObject().performClick();
		// settle() runs before the latest alert dialog is read; its title reports the duplicate,
		// and the row count below stays at 1.
		settle();
		assertEquals("Bookmarked Already", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		try (Cursor c = starter._db.ExecQuery("SELECT * FROM tblBookMarks")) {
			assertEquals(1, c.getCount());
		}
	}
}
