package com.ixtemex.ewebible;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays Android's part for the app on Robolectric: it launches the launcher activity, builds each
 * service and activity of the app that the app starts, pauses and destroys them as Android does, and
 * runs the main looper. The device has a share chooser and a browser, but no mail or store app.
 */
public class AppHost {
	static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

	public static acthome launch() throws Exception {
		reset();
		Application app = RuntimeEnvironment.getApplication();
		// With this on, starting an activity that nothing resolves throws, so every intent the app
		// fires must be registered below.
		shadowOf(app).checkActivities(true);
		// Only the chooser itself must resolve, not the intent it wraps.
		handles(new Intent(Intent.ACTION_CHOOSER), "chooser");
		ComponentName browser = new ComponentName("com.example.browser", "Browser");
		// Only https VIEW intents reach this browser. Mail and store intents have no handler.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		// The launch goes through start like any later activity, so it lands on the activities
		// stack.
		start(new Intent(Intent.ACTION_MAIN).setClassName(app, acthome.class.getName()));
		settle();
		return acthome.mostCurrent;
	}

	static void handles(Intent intent, String name) {
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = "com.example." + name;
		ri.activityInfo.name = name;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, ri);
	}

	/** The app's statics outlive a test: each launch starts from a new process's state. */
	static void reset() throws Exception {
		// Fields are matched by name, and other names are left as they are. New static state in
		// these classes must be listed here.
		for (Class<?> c : new Class<?>[] {acthome.class, actdaily.class, actbookmark.class, actsettings.class, actabout.class, starter.class, firebasemessaging.class, main.class}) {
			for (Field f : c.getDeclaredFields()) {
				f.setAccessible(true);
				if (f.getName().equals("processBA") || f.getName().equals("mostCurrent") || f.getName().equals("previousOne"))
					f.set(null, null);
				else if (f.getName().equals("isFirst"))
					f.set(null, true);
				else if (f.getName().equals("afterFirstLayout") || f.getName().equals("processGlobalsRun"))
					f.set(null, false);
			}
		}
		// The static context is cleared too, so the next launch sets it from the new application.
		Field ctx = anywheresoftware.b4a.BA.class.getField("applicationContext");
		ctx.set(null, null);
		activities.clear();
	}

	static void start(Intent intent) {
		// Only the top unfinished activity is paused and stopped, as when another covers it.
		for (ActivityController<? extends Activity> c : activities)
			if (!c.get().isFinishing() && c.get() == top())
				c.pause().stop();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// setup drives create, start, postCreate, resume and visible in order.
			activities.add(Robolectric.buildActivity(cls, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the looper for a while, building what the app starts and closing what it finishes. */
	public static void settle() {
		Application app = RuntimeEnvironment.getApplication();
		// 40 rounds of 50 ms give the app two seconds of simulated time. Later timers stay
		// pending.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// At most one started service is built and given one start command per round.
			Intent s = shadowOf(app).getNextStartedService();
			if (s != null) {
				try {
					Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(android.app.Service.class), s).create().startCommand(0, 0);
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(e);
				}
			}
			Intent a = shadowOf(app).peekNextStartedActivity();
			// Peek first, so intents for other packages stay queued for shared() and nextStarted()
			// to read.
			if (a != null && a.getComponent() != null && a.getComponent().getPackageName().equals(app.getPackageName()))
				start(shadowOf(app).getNextStartedActivity());
			// Iterates over a copy because finished controllers are removed inside the loop.
			for (ActivityController<? extends Activity> c : new ArrayList<>(activities))
				if (c.get().isFinishing()) {
					boolean wasTop = c.get() == top();
					c.pause().stop().destroy();
					activities.remove(c);
					// When the top finishes, the one below is restarted and resumed, as Back
					// returns to it.
					if (wasTop && !activities.isEmpty())
						activities.get(activities.size() - 1).restart().resume();
				}
		}
	}

	/** The text of a list's item, as the user reads it. */
	public static String itemText(b4a.example3.customlistview clv, int index) {
		// The item panel's first child must be a TextView.
		return ((TextView) ((ViewGroup) clv._getrawlistitem(index).Panel.getObject()).getChildAt(0)).getText().toString().trim();
	}

	/** A tap on a list's item. */
	public static void tapItem(b4a.example3.customlistview clv, int index) {
		clv._getrawlistitem(index).Panel.getObject().performClick();
		settle();
	}

	/** Taps the book, then the chapter's cell in the grid: the verses show. */
	public static void openChapter(acthome home, int book, int chapter) {
		// Chapter n sits in row (n-1)/5, cell (n-1)%5 of the five-wide grid. Chapter 7 is row 1,
		// cell 1.
		tapItem(home._clvbooks, book);
		((ViewGroup) home._clvchapters._getrawlistitem((chapter - 1) / 5).Panel.getObject()).getChildAt((chapter - 1) % 5).performClick();
		settle();
	}

	/** The intent that the chooser that the app started last would share. */
	public static Intent shared() {
		// This consumes the next started activity, so a second call reads the one after it.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
	}

	public static boolean visible(anywheresoftware.b4a.objects.B4XViewWrapper view) {
		return view.getObject().getVisibility() == View.VISIBLE;
	}

	/** The user presses Back. */
	public static void back() {
		// A press is a down event followed by an up.
		for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP})
			top().getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
		settle();
	}

	/** Taps the shown view of the top activity that has this text. */
	public static void tap(String text) {
		// With no shown view of exactly this text, find returns null and the click throws
		// NullPointerException.
		find(top().getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()).performClick();
		settle();
	}

	/** The first view of the tree, depth first, that matches. */
	static View find(View v, java.util.function.Predicate<View> match) {
		if (match.test(v))
			return v;
		// The loop condition tests for ViewGroup each round, so a leaf view never enters it.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), match);
			if (f != null)
				return f;
		}
		return null;
	}

	public static Activity top() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
	}

	/** The texts of the shown views of the top activity, top to bottom. */
	public static String screen() {
		TreeMap<Long, String> lines = new TreeMap<>();
		collect(top().getWindow().getDecorView(), lines);
		return String.join("\n", lines.values());
	}

	static void collect(View v, TreeMap<Long, String> lines) {
		// Hidden or off-screen views are skipped along with all their children.
		if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect()))
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			int[] at = new int[2];
			v.getLocationInWindow(at);
			// The key sorts by y, then x, then a tie index below 100. y 120 and x 30 give 12003000
			// plus the index, so views at one spot don't overwrite each other.
			lines.put(at[1] * 100000L + at[0] * 100L + lines.size() % 100, ((TextView) v).getText().toString().trim());
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), lines);
	}
}
