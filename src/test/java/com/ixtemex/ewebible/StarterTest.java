/*
 * Drives the app under Robolectric and checks three areas: the database version check run at each
 * launch, the messaging topic subscription, and the view helper routines in xuiviewsutils.
 * Database assertions query starter's open database directly. Log assertions scan the messages
 * Robolectric captured under the B4A tag, so a test can tell from a log line which branch the
 * version check took.
 */
package com.ixtemex.ewebible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import anyhwheresoftware.b4a.objects.sqlcipher.SQLCipher;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;
import com.google.firebase.messaging.FirebaseMessaging;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** starter's database version check, the messaging topics, and the xuiviewsutils calls. */
@RunWith(RobolectricTestRunner.class)
public class StarterTest {
	/**
	 * count(*) always yields exactly one row, so the single result can be parsed as an int even
	 * when the table is empty.
	 */
	static int bookmarks() {
		return Integer.parseInt(starter._db.ExecQuerySingleResult("SELECT count(*) FROM tblBookMarks"));
	}

	/**
	 * Matches a whole message only, so a message that merely contains msg does not count.
	 */
	static boolean logged(String msg) {
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("B4A"))
			if (i.msg.equals(msg))
				return true;
		return false;
	}

	@Test
	public void anOlderDatabaseIsRenewedFromTheAssetsAndTheCurrentOneKept() throws Exception {
		AppHost.launch();
		// This row marks the current database file: if a relaunch keeps the file, the count stays
		// 1, and if the file is replaced from the assets, it drops to 0.
		starter._db.ExecNonQuery("INSERT INTO tblBookMarks (bktype) VALUES ('OLD TESTAMENT')");
		// Clearing the log means the next check sees only messages from the second launch, not
		// from the first.
		ShadowLog.clear();
		AppHost.launch();
		assertTrue(logged("No update Action needed"));
		assertEquals(1, bookmarks());
		// The stored version becomes 9, below the 10 that the renewed database reports at the end
		// of the test, so the third launch must take the renewal branch.
		starter._db.ExecNonQuery("UPDATE DBVersion SET version = 9");
		AppHost.launch();
		assertTrue(logged("Db Deleted"));
		assertEquals(0, bookmarks());
		assertEquals(10, dbutils._getdatabaseversion(starter.processBA, starter._db));
	}

	@Test
	public void aDatabaseWithoutAVersionIsGivenVersionOne() throws Exception {
		AppHost.launch();
		// Creates an empty SQLite file with no version table and closes it, so that the SQLCipher
		// wrapper opens it separately.
		SQLiteDatabase.openOrCreateDatabase(new java.io.File(File.getDirInternal(), "empty.db"), null).close();
		SQLCipher db = new SQLCipher();
		db.Initialize(File.getDirInternal(), "empty.db", true, "", "");
		assertEquals(1, dbutils._getdatabaseversion(starter.processBA, db));
		// The repeated call must still give 1, so the first read leaves the database reporting
		// version 1 rather than failing or moving the version on.
		assertEquals(1, dbutils._getdatabaseversion(starter.processBA, db));
	}

	@Test
	public void startingSubscribesToTheMessagingTopic() throws Exception {
		AppHost.launch();
		assertTrue(FirebaseMessaging.subscribedTopics.contains("general"));
	}

	@Test
	public void fillerPanelFillsTheRestOfAListThatIsNeitherFullNorEmpty() throws Exception {
		acthome home = AppHost.launch();
		BA ba = home.activityBA;
		customlistview books = home._clvbooks;
		int n = books._getsize();
		customlistview._clvitem last = books._getrawlistitem(n - 1);
		// The expected filler is the list height minus the bottom of the last item (Offset plus
		// panel height) minus a 3 dip gap; for example, a 600 px list whose last item ends at 400
		// px, where 3 dip is 3 px, leaves 197 px.
		int rest = books._asview().getHeight() - last.Offset - last.Panel.getHeight() - Common.DipToCurrent(3);
		xuiviewsutils._addfillerpanel(ba, books, 0xFF123456);
		assertEquals(n + 1, books._getsize());
		assertEquals(rest, books._getrawlistitem(n).Panel.getHeight());
		assertEquals(0xFF123456, books._getrawlistitem(n).Panel.getColor());
		// The next calls cover the other two cases named by the test: the chapter list filled for
		// 50 chapters ends at 10 items, and the verse list, which nothing has filled, stays at 0.
		acthome._setupchapters(50);
		xuiviewsutils._addfillerpanel(ba, home._clvchapters, 0);
		assertEquals(10, home._clvchapters._getsize());
		xuiviewsutils._addfillerpanel(ba, home._clvverse, 0);
		assertEquals(0, home._clvverse._getsize());
	}

	@Test
	public void viewCallsDoTheirWork() throws Exception {
		acthome home = AppHost.launch();
		BA ba = home.activityBA;
		b4ximageview round = xuiviewsutils._createroundimageview(ba);
		assertEquals(Common.DipToCurrent(100), round._mbase.getWidth());
		assertEquals(0xffaaaaaa, round._mbase.getColor());
		// The corner radius is half of the 100 dip width.
		assertEquals(Common.DipToCurrent(50), ((android.graphics.drawable.GradientDrawable) round._mbase.getObject().getBackground()).getCornerRadius(), 0.001);
		B4XViewWrapper label = xuiviewsutils._createlabelview(ba);
		xuiviewsutils._setviewtext(ba, label, "Amen");
		assertEquals("Amen", ((TextView) label.getObject()).getText().toString());
		xuiviewsutils._setviewalpha(ba, label, 0.5f);
		assertEquals(0.5f, label.getObject().getAlpha(), 0.001);
		xuiviewsutils._performhapticfeedback(ba, label);
		// The shadow records the last haptic constant passed, and 1 is
		// HapticFeedbackConstants.VIRTUAL_KEY.
		assertEquals(1, shadowOf(label.getObject()).lastHapticFeedbackPerformed());
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		B4XViewWrapper.B4XBitmapWrapper b = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bitmap);
		// The round view's inner ImageView is rewrapped as a generic B4XViewWrapper so it can be
		// passed where the helper takes a B4XView.
		B4XViewWrapper image = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), round._iv.getObject());
		xuiviewsutils._setviewbitmap(ba, image, b);
		assertEquals(bitmap, ((BitmapDrawable) ((ImageView) image.getObject()).getDrawable()).getBitmap());
		// FIT_XY stretches the bitmap to the view's bounds, ignoring its aspect ratio.
		assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) image.getObject()).getScaleType());
	}
}
