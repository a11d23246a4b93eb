/*
 * Robolectric tests of the home screen's drawer and its menu. Each test launches a fresh app
 * through AppHost, taps views directly or by their text, and then checks the drawer state, the
 * values kept in starter's stores, wake locks, toasts, dialogs and the intents the app starts. A
 * second launch resets the app's statics but leaves its files, so it shows which settings survive
 * a restart.
 */
package com.ixtemex.ewebible;

import static com.ixtemex.ewebible.AppHost.settle;
import static com.ixtemex.ewebible.AppHost.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** The drawer: toggle, Back, night mode, keep screen on and the menu with its screens. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
	/**
	 * Each tap is followed by settle, so activities and services the app starts are built before
	 * any assertion.
	 */
	static void tap(B4XViewWrapper view) {
		view.getObject().performClick();
		settle();
	}

	/**
	 * Robolectric removes the intent it returns, so each call sees the next started activity, or
	 * null when none is left.
	 */
	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void toggleOpensAndClosesTheDrawer() throws Exception {
		acthome home = AppHost.launch();
		tap(home._lbltoggle);
		assertTrue(home._drawer.isOpen());
		// When the drawer is open, its left panel sits at x 0.
		assertEquals(0, home._drawer.getLeftPanel().getLeft());
		tap(home._lbltoggle);
		assertFalse(home._drawer.isOpen());
	}

	@Test
	public void backClosesTheDrawerThenNeedsASecondPressToExit() throws Exception {
		acthome home = AppHost.launch();
		tap(home._lbltoggle);
		// The first Back only closes the drawer. The second shows the toast, and only the third
		// finishes the screen.
		AppHost.back();
		assertFalse(home._drawer.isOpen());
		assertFalse(home.isFinishing());
		AppHost.back();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		AppHost.back();
		assertTrue(home.isFinishing());
	}

	@Test
	public void nightModeIsStoredAppliedToTheGridAndKeptAfterARestart() throws Exception {
		acthome home = AppHost.launch();
		((android.view.ViewGroup) home._tb.getObject().getChildAt(0)).getChildAt(1).performClick();
		settle();
		// The switch is toggled by clicking its base view.
		home._swtnighmode._mbase.getObject().performClick();
		settle();
		assertEquals(true, starter._configstore._getsetting("darkmode"));
		assertEquals(acthome._darktitlecolor, home._pnltitlebg.getColor());
		assertEquals(-1315861, ((android.widget.TextView) home._griditem1.getObject()).getCurrentTextColor());
		// The relaunch clears the statics, but the stored darkmode value brings back both the
		// selected switch and the dark title.
		home = AppHost.launch();
		assertTrue(home._swtnighmode._mbase.getObject().isSelected());
		assertEquals(acthome._darktitlecolor, home._pnltitlebg.getColor());
	}

	@Test
	public void keepScreenOnHoldsAWakeLockUntilSwitchedOffPausedOrClosed() throws Exception {
		acthome home = AppHost.launch();
		home._swtscreenon._mbase.getObject().performClick();
		settle();
		assertEquals(true, starter._configstore._getsetting("keepalive"));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		home._swtscreenon._mbase.getObject().performClick();
		settle();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		home._swtscreenon._mbase.getObject().performClick();
		settle();
		// Pausing the home controller directly must release the lock, and resuming must take it
		// again while keepalive stays on.
		AppHost.activities.get(0).pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		AppHost.activities.get(0).resume();
		settle();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// settle destroys the finishing screen, and that must release the lock as well.
		home.finish();
		settle();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void menuItemsOpenTheirScreensAndCloseTheDrawer() throws Exception {
		acthome home = AppHost.launch();
		B4XViewWrapper[] labels = {home._lbldaily, home._lblbookmark, home._lblsettings, home._lblabout};
		B4XViewWrapper[] panels = {home._panel1, home._panel2, home._panel6, home._panel11};
		Class<?>[] screens = {actdaily.class, actbookmark.class, actsettings.class, actabout.class};
		for (int i = 0; i < labels.length; i++) {
			// The drawer is opened before each label, and the opened screen is finished afterwards
			// so home is on top for the next round.
			tap(home._lbltoggle);
			tap(labels[i]);
			assertEquals(screens[i], AppHost.top().getClass());
			// The highlight moves to the top of the chosen item's panel.
			assertEquals(panels[i].getTop(), home._pnlhighlight.getTop());
			assertFalse(home._drawer.isOpen());
			AppHost.top().finish();
			settle();
		}
	}

	@Test
	public void itemsThreeAndSixOnlyCloseTheDrawer() throws Exception {
		acthome home = AppHost.launch();
		for (B4XViewWrapper label : new B4XViewWrapper[] {home._lblnight, home._lblscreen}) {
			tap(home._lbltoggle);
			tap(label);
			assertFalse(home._drawer.isOpen());
			// The highlight stays at 0, and no activity is started.
			assertEquals(0, home._pnlhighlight.getTop());
			assertNull(nextStarted());
		}
	}

	@Test
	public void feedbackWithoutAMailAppSaysSo() throws Exception {
		acthome home = AppHost.launch();
		// AppHost registers no mail app, so feedback must report that with a toast.
		tap(home._lblemail);
		assertEquals("No email application found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareAppSendsTheStoreLink() throws Exception {
		acthome home = AppHost.launch();
		tap(home._lblshare);
		assertTrue(AppHost.shared().getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.ixtemex.ewebible"));
	}

	@Test
	public void rateFallsBackToTheBrowserAndMoreOpensTheDeveloperPage() throws Exception {
		acthome home = AppHost.launch();
		// No store app is registered, so rating opens an https link, which the host's browser
		// handles.
		tap(home._lblrate);
		assertEquals("https://play.google.com/store/apps/details?id=com.ixtemex.ewebible", nextStarted().getDataString());
		tap(home._lblmore);
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", nextStarted().getDataString());
	}

	@Test
	public void updateDatabaseRenewsItFromTheAssetsAndHidesTheDialog() throws Exception {
		acthome home = AppHost.launch();
		AppHost.openChapter(home, 0, 1);
		tapItem(home._clvverse, 0);
		// A bookmark is added first, so an empty tblBookMarks afterwards proves the database was
		// renewed from the assets.
		tap(home._lbladdbookmark);
		tap(home._lblupdatedb);
		try (Cursor c = starter._db.ExecQuery("SELECT * FROM tblBookMarks")) {
			assertEquals(0, c.getCount());
		}
		// The progress dialog carried this message and is no longer showing once the update has
		// finished.
		assertEquals("Updating Database please wait....", shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void bookmarksScreenListsTheBookmarks() throws Exception {
		acthome home = AppHost.launch();
		AppHost.openChapter(home, 0, 1);
		// Index 2 is verse 3, and the bookmark item reads "Genesis 1:3", a line break and then the
		// verse text.
		tapItem(home._clvverse, 2);
		tap(home._lbladdbookmark);
		tap(home._lblbookmark);
		String verse = starter._db.ExecQuerySingleResult("SELECT versecontent FROM tblOldContent WHERE alias = 'GEN' AND chapternumber = 1 AND versenumber = 3");
		assertEquals("Genesis 1:3\n" + verse, AppHost.itemText(actbookmark.mostCurrent._clvbookmarks, 0));
	}

	@Test
	public void settingsFontSizeIsStoredAndAppliedToTheListsOnResume() throws Exception {
		acthome home = AppHost.launch();
		tap(home._lblsettings);
		// A+ stores 17, and < closes settings. Home then applies the size to the verse list's
		// designer label when it resumes.
		AppHost.tap("A+");
		assertEquals(17, ((Number) starter._configstore._getsetting("fontsize")).intValue());
		AppHost.tap("<");
		assertEquals(home, AppHost.top());
		assertEquals(17f, ((android.widget.TextView) home._clvverse._designerlabel.getObject()).getTextSize(), 0.01);
	}

	@Test
	public void aboutShowsTheAppsNameAndVersion() throws Exception {
		acthome home = AppHost.launch();
		tap(home._lblabout);
		assertEquals("Ewe Bible", actabout.mostCurrent._lblappname.getText());
		assertEquals("Version 1.0", actabout.mostCurrent._lblversion.getText());
		// The version must also be visible on screen, not only set on the label.
		assertTrue(AppHost.screen().contains("Version 1.0"));
	}
}
