/*
 * Checks the first screen against the packaged database, and checks the update check made on
 * resume. The first test reads tblOld straight from biblenleng.db in the app's files folder and
 * expects each book item to read "English (Ewe)" with the alias as its value, in the same order.
 * The second test counts immediate update flows before and after an update is offered.
 */
package com.ixtemex.ewebible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts on its host and shows the Old Testament books of its database. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	@Test
	public void startShowsTheOldTestamentBooksOfTheDatabase() throws Exception {
		acthome home = AppHost.launch();
		List<String> expected = new ArrayList<>();
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new java.io.File(home.getFilesDir(), "biblenleng.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = db.rawQuery("SELECT englishname, ewename, alias FROM tblOld", null)) {
			while (c.moveToNext())
				expected.add(c.getString(0) + " (" + c.getString(1) + ")=" + c.getString(2));
		}
		List<String> listed = new ArrayList<>();
		for (int i = 0; i < home._clvbooks._getsize(); i++) {
			b4a.example3.customlistview._clvitem item = home._clvbooks._getrawlistitem(i);
			listed.add(((android.widget.TextView) ((android.view.ViewGroup) item.Panel.getObject()).getChildAt(0)).getText() + "=" + item.Value);
		}
		// The test database holds four Old Testament books, so an empty list cannot pass by
		// matching an empty query.
		assertEquals(4, expected.size());
		assertEquals(expected, listed);
		assertEquals("OLD TESTAMENT", home._lbltitle.getText());
		assertTrue(AppHost.screen().contains("Genesis (Mose I)"));
	}

	@Test
	public void resumeStartsTheUpdateFlowOnlyWhenAnUpdateIsOffered() throws Exception {
		AppHost.launch();
		assertEquals(0, com.khaan.iau.InAppUpdate.immediateFlowsStarted);
		// The offer is set before the second launch, so the resume of that launch sees it and
		// starts exactly one flow.
		com.khaan.iau.InAppUpdate.offerUpdateForTest(2);
		AppHost.launch();
		assertEquals(1, com.khaan.iau.InAppUpdate.immediateFlowsStarted);
	}
}
