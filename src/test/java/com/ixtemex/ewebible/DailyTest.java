/*
 * Robolectric tests of the daily verse screen. open launches the app through AppHost and taps the
 * daily menu label, and each test then checks the screen against the app's database, the intents
 * it starts or the lines it logs. The expected verse is rebuilt independently from today's row of
 * tblDailyVerse. The theme and share buttons are pressed by their visible text, and the native ad
 * is checked through its text, its log lines and its media view.
 */
package com.ixtemex.ewebible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import com.google.android.gms.ads.nativead.MediaView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The daily verse screen, opened from menu item 1, and its native ad. */
@RunWith(RobolectricTestRunner.class)
public class DailyTest {
	static actdaily open() throws Exception {
		acthome home = AppHost.launch();
		home._lbldaily.getObject().performClick();
		// settle lets AppHost build the started activity, so mostCurrent refers to the daily
		// screen.
		AppHost.settle();
		return actdaily.mostCurrent;
	}

	/**
	 * The app's events, such as the ad callbacks, appear as messages under the B4A tag.
	 */
	static List<String> logs() {
		List<String> l = new ArrayList<>();
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("B4A"))
			l.add(i.msg);
		return l;
	}

	static List<String> verses(String query) {
		List<String> l = new ArrayList<>();
		try (android.database.Cursor c = starter._db.ExecQuery(query)) {
			while (c.moveToNext())
				l.add(c.getString(0));
		}
		return l;
	}

	@Test
	public void showsTodaysVerseOnAPictureInTheStoredTheme() throws Exception {
		actdaily daily = open();
		// The row is joined with | and split back into alias, chapter, first verse and last verse.
		String[] row = starter._db.ExecQuerySingleResult2("SELECT bkalias || '|' || bkchapter || '|' || bkversefrom || '|' || bkverseto FROM tblDailyVerse WHERE id = ?",
				new String[] {"" + DateTime.GetDayOfYear(DateTime.getNow())}).split("\\|");
		String name = starter._db.ExecQuerySingleResult2("SELECT ewename FROM tblOld WHERE alias = ? UNION SELECT ewename FROM tblNew WHERE alias = ?", new String[] {row[0], row[0]});
		// A book counted once in tblOld takes its text from tblOldContent, and any other book from
		// tblNewContent.
		String table = starter._db.ExecQuerySingleResult2("SELECT count(*) FROM tblOld WHERE alias = ?", new String[] {row[0]}).equals("1") ? "tblOldContent" : "tblNewContent";
		String text = "";
		// Each verse is appended with a leading space, so verses 1 to 3 give " v1 v2 v3", matching
		// the label's text.
		for (int v = Integer.parseInt(row[2]); v <= Integer.parseInt(row[3]); v++)
			text += " " + starter._db.ExecQuerySingleResult2("SELECT versecontent FROM " + table + " WHERE alias = ? AND chapternumber = ? AND versenumber = ?", new String[] {row[0], row[1], "" + v});
		// A single verse reads "Name 3:16", and a range reads "Name 1:1 - 3".
		assertEquals(name + " " + row[1] + ":" + (row[2].equals(row[3]) ? row[2] : row[2] + " - " + row[3]), daily._lblscripturetext.getText());
		assertEquals(text, daily._lblscripture.getText());
		assertTrue(daily._pnlscriptureback.getObject().getBackground() instanceof BitmapDrawable);
		assertEquals(0xFFFFFFFF, daily._pnltitlebg.getColor());
	}

	@Test
	public void theVerseRangeOfADayIsOneVerseOrFromTo() throws Exception {
		actdaily daily = open();
		// Day 1 holds a single verse and day 2 holds a range, which covers both branches of the
		// reference format.
		actdaily._showdailyverse(1);
		assertEquals("Mose I 1:1", daily._lblscripturetext.getText());
		actdaily._showdailyverse(2);
		assertEquals("Yohanes 1:1 - 3", daily._lblscripturetext.getText());
		assertEquals(" " + String.join(" ", verses("SELECT versecontent FROM tblNewContent WHERE alias = 'JHN' AND chapternumber = 1 AND versenumber <= 3")), daily._lblscripture.getText());
	}

	@Test
	public void changeColourCyclesTheFiveColours() throws Exception {
		actdaily daily = open();
		// Six taps through five colours. The sixth expects black again, which shows that the cycle
		// wraps around.
		int[] colours = {0xFF000000, 0xFFFF0000, 0xff000eff, 0xfff9ff00, 0xFFFFFFFF, 0xFF000000};
		for (int c : colours) {
			AppHost.tap("Colour");
			assertEquals(c, ((TextView) daily._lblscripture.getObject()).getCurrentTextColor());
			assertEquals(c, ((TextView) daily._lblscripturetext.getObject()).getCurrentTextColor());
		}
	}

	@Test
	public void changeFontCyclesTheThreeFonts() throws Exception {
		actdaily daily = open();
		// The fourth tap must give back the very same Typeface object as the first, which is why
		// assertSame is used.
		Object[] fonts = {daily._comfortaafont.getObject(), daily._kaushanfont.getObject(), daily._ubuntufont.getObject(), daily._comfortaafont.getObject()};
		for (Object f : fonts) {
			AppHost.tap("Font");
			assertSame(f, ((TextView) daily._lblscripture.getObject()).getTypeface());
		}
	}

	@Test
	public void changePictureShowsOneOfTheSixteenPictures() throws Exception {
		actdaily daily = open();
		AppHost.tap("Picture");
		Bitmap shown = ((BitmapDrawable) daily._pnlscriptureback.getObject().getBackground()).getBitmap();
		boolean found = false;
		// Identity is compared against each picture the screen holds, so the shown bitmap must be
		// one of them and not a copy.
		for (CanvasWrapper.BitmapWrapper b : daily._backgroundimages)
			found |= b.getObject() == shown;
		assertTrue(found);
	}

	@Test
	public void sharePictureSendsASnapshotOfTheVerseThroughTheFileProvider() throws Exception {
		open();
		AppHost.tap("Share Picture");
		Intent send = AppHost.shared();
		assertEquals("image/jpg", send.getType());
		// The snapshot file in the shared folder maps to the shared path under the provider's
		// authority.
		assertEquals("content://com.ixtemex.ewebible.provider/shared/snapshot.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri.class).toString());
		// The picture must have been written, non-empty, into the file provider's folder.
		assertTrue(new java.io.File(starter._filehelper._directory, "snapshot.jpg").length() > 0);
	}

	@Test
	public void shareTextSendsVerseReferenceAndStoreLink() throws Exception {
		actdaily daily = open();
		AppHost.tap("Share Text");
		// The shared text is the verse, a space, the reference, a space and then the store link.
		assertEquals(daily._lblscripture.getText() + " " + daily._lblscripturetext.getText() + " https://play.google.com/store/apps/details?id=com.ixtemex.ewebible",
				AppHost.shared().getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backReturnsToTheHomeScreen() throws Exception {
		actdaily daily = open();
		AppHost.tap("Back");
		assertTrue(daily.isFinishing());
		assertEquals(acthome.class, AppHost.top().getClass());
	}

	@Test
	public void theNativeAdIsLaidOutInTheAdPanelAndItsEventsReachTheScreen() throws Exception {
		open();
		assertTrue(AppHost.screen().contains("Sample ad"));
		assertTrue(logs().contains("NativeAd2_ReceiveAd"));
		// The media view is searched for anywhere in the top window, and its background must be
		// light grey.
		assertEquals(Color.LTGRAY, ((ColorDrawable) AppHost.find(AppHost.top().getWindow().getDecorView(), v -> v instanceof MediaView).getBackground()).getColor());
		// Tapping the view that reads Open must raise the ad's opened event.
		AppHost.tap("Open");
		assertTrue(logs().contains("NativeAd2_AdOpened"));
	}
}
