/*
 * Runs the home screen of a Bible reader: an Android activity with a side drawer and a three-page
 * tab strip (books, chapters, verses), driven through one process-wide BA event dispatcher. The
 * Android lifecycle callbacks wait for the first layout pass and then raise named events such as
 * activity_create and activity_resume. The static underscore-prefixed subs handle those events and
 * reach the views through the mostCurrent instance. The reading position (testament, book alias,
 * chapter, verse) and the display settings live in key-value stores owned by starter, and book and
 * verse text comes from starter's SQL database. Longer flows run as resumable state machines that
 * return at Sleep or WaitFor and later continue from their saved state. Picking a book fills the
 * chapter grid, and picking a chapter fills two verse lists whose scrolling is kept in step;
 * selected verses can then be shared or bookmarked.
 */
package com.ixtemex.ewebible;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.doubletaptoclose;
import b4a.example3.customlistview;

import com.khaan.iau.InAppUpdate;
import com.khaan.iau.InAppUpdateInfo;
import com.ixtemex.libsharetext.mcshare;

import java.lang.ref.WeakReference;

/**
 * Only one instance is meant to be live at a time, and it is tracked in mostCurrent. Nearly all
 * state is static, so event subs and posted runnables work without holding an instance reference.
 */
public class acthome extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared by a real pause. Posted runnables and
	 * afterFirstLayout compare themselves against it, so work queued for an instance that has
	 * since been replaced is dropped.
	 */
	public static acthome mostCurrent;
	/**
	 * Cleared in onCreate and set by WaitForLayout once the layout has a nonzero width. This makes
	 * the create sequence run only once per instance even if several polls are queued.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to that
	 * event as its first-time argument, and every later instance gets false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by every later instance. All events,
	 * hooks and the paused flag go through it.
	 */
	public static BA processBA;
    /**
     * Per-instance dispatcher bound to this layout. It stays null until afterFirstLayout, and
     * onResume relies on that to tell a create still in progress from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * An instance that paused without finishing. The next onCreate finishes it, so stale home
     * screens do not pile up. Because it is a weak reference, it does not keep a destroyed
     * activity reachable.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Cached subExists results. They are looked up on the first key event, so later key presses
     * skip the lookup; null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process creates the process dispatcher, loads its table of
		// handler subs and records the display density that dip values are scaled by.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.ixtemex.ewebible", "com.ixtemex.ewebible.acthome");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (acthome).");
				p.finish();
			}
		}
        // The dispatcher stays marked paused until afterFirstLayout clears it, which happens after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The title bar is dropped before setContentView, because Android rejects requestFeature
		// once content has been added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Clears the old instance's activity dispatcher from the shared state until this instance
        // publishes its own after the first layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted after 5 ms only when startFromActivity returns true; the
        // same runnable is also handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has been measured, pins the layout params to the measured
	 * size and then runs afterFirstLayout once. It does nothing if the layout already ran or if no
	 * instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means no layout pass has happened yet, so the runnable reposts itself
			// and tries again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixels into the params; for example, a 1080 by 1920 measure sets
			// the param width to 1080 and the height to 1920.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Builds the per-instance dispatcher and the activity wrapper, creates the process and
     * activity globals, raises activity_create and then activity_resume, and finally asks for the
     * options menu to be rebuilt.
     */
    private void afterFirstLayout() {
        // A newer instance may have been created while this one waited for layout; only the
        // current instance continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.ixtemex.ewebible", "com.ixtemex.ewebible.acthome");
        
        // Published through a weak reference, so the shared process state never keeps this
        // instance alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids are numbered from 0 again for each new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first create, then CREATE passes the
        // dispatchers and the activity to the shell, and the wrapper is bound again.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ixtemex.ewebible.acthome", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Both kinds of globals are set up before activity_create runs, because that sub loads
        // layouts into the wrappers that _globals creates.
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (acthome) Create, isFirst = " + isFirst + " **");
        // isFirst is the event's only argument. It turns false right after, so every later
        // instance gets false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became mostCurrent while the create handler ran, this instance skips
		// the resume and leaves it to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (acthome) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, the options menu is rebuilt through reflection so that items added
        // during create appear; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
            android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
        }
    }
	
	/**
	 * Menu items collect in the order they are added. onCreateOptionsMenu turns them into Android
	 * menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}	
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
	        try {
                // The action bar home button is enabled only when a handler for
                // activity_actionbarhomeclick exists; a reflection failure is logged and ignored.
                if (processBA.subExists("activity_actionbarhomeclick")) {
		            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
		                getClass().getMethod("getActionBar").invoke(this), true);
                }
	        } catch (Exception e) {
                e.printStackTrace();
            }
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar when there is room, which
                    // needs the API 11 method called through reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
    @Override
     public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // A home button tap raises activity_actionbarhomeclick and consumes the selection; any
        // other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
     public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
	    // Always returns true, so the menu is shown after the hook has had a chance to adjust it.
	    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
	    return true;
	        
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus change is forwarded only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lower-cased event name. A click raises that name plus _click with the item title
	 * as sender, and always consumes the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handle that StartActivity and CallSubDelayed use to address this activity's subs.
     */
    public static Class<?> getObject() {
		return acthome.class;
	}
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, the back key is consumed at once and its handler runs on a
			// later turn of the message loop instead of inside this key callback.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
			    android.os.Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed hk = new HandleKeyDelayed();
                    hk.kc = keyCode;
			        BA.handler.post(hk);
			        return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * runDirectly treats a null or true result from activity_keypress as consumed. A false result
	 * for the back key finishes the activity, and a false result for any other key falls through
	 * to the default handling. For example, back with the drawer open returns true and only closes
	 * the drawer, while back with it closed returns false and finishes.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
			}
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that GetStartingIntent in activity_resume sees it instead of
		// the one the activity was first started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause comes before the first layout finished; nothing was
        // created, so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (acthome) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (acthome) Pause event (activity is not paused). **");
        // UserClosed is isFinishing(): true when the activity is going away, false when it is only
        // being backgrounded.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A real pause marks the dispatcher paused and clears mostCurrent, so queued
        // ResumeMessages and WaitForLayout runs for this instance do nothing.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the saved instance so a later onCreate does not try to finish a destroyed
		// activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Made current again before anything is posted, so ResumeMessage's identity check passes
        // for this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterFirstLayout)
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs after onResume returns. It drops out if another instance is current or none is, and
     * otherwise unpauses the dispatcher and raises activity_resume for the current instance.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            acthome mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (acthome) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result goes to the dispatcher first and then to the hook, which gets only the
        // request and result codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    private static void initializeGlobals() {
		// Raises the globals event, which _globals handles by creating every wrapper and assigning
		// the theme colors.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * A granted permission is sent as true.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permissions[i] is paired with grantResults[i] and raised as its own event; for
        // example, two permissions with the second one denied raise (first, true) and then
        // (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Calls the static initializeProcessGlobals of the package's main class by reflection.
            // Any failure, such as a missing class or method, becomes a RuntimeException that
            // aborts the create sequence.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Theme colors are 0 until _globals assigns them on each create; _applytheme and _setupchapters
 * read them.
 */
public static int _accentcolor = 0;
public static int _darkbackgroundcolor = 0;
public static int _darktitlecolor = 0;
public static int _tabindicatorcolor = 0;
public static int _lighttextcolor = 0;
public B4XViewWrapper.XUI _xui = null;
public b4xdrawer _drawer = null;
public InAppUpdate _inappupdate = null;
public mcshare _share = null;
public adshelper _adshelper = null;
public AdViewWrapper _bannerad = null;
public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
/**
 * The leader list and the time of the last scroll event that _syncscroll accepted.
 */
public _lastmovedtype _lastmoved = null;
/**
 * The last distinct starting intent that activity_resume has seen.
 */
public IntentWrapper _startingintent = null;
public Phone.PhoneWakeState _wakestate = null;
public B4XViewWrapper _lbltoggle = null;
/**
 * Tab strip whose pages are loaded in the order books (0), chapters (1), verses (2);
 * _tb_pageselected and _applytheme switch on those positions.
 */
public TabStripViewPager _tb = null;
public doubletaptoclose _doubletaptoclose = null;
public TypefaceWrapper _typeface = null;
public B4XViewWrapper _btnnewtestament = null;
public B4XViewWrapper _btnoldtestament = null;
public customlistview _clvbooks = null;
public customlistview _clvchapters = null;
public customlistview _clvverse = null;
/**
 * Verse selection tracker over clvverse. It is set up again in multiple-item mode each time the
 * verse page is shown.
 */
public clvselections _selections = null;
/**
 * Each lyGrid load rebinds these five fields to the cells of the newest chapter row, so after the
 * loop they point at the last row.
 */
public B4XViewWrapper _griditem1 = null;
public B4XViewWrapper _griditem2 = null;
public B4XViewWrapper _griditem3 = null;
public B4XViewWrapper _griditem4 = null;
public B4XViewWrapper _griditem5 = null;
public B4XViewWrapper _lbltitle = null;
public ScrollViewWrapper _scvleft = null;
public B4XViewWrapper _pnlads = null;
/**
 * Its height is compared with the activity height to size the drawer's scroll panel.
 */
public B4XViewWrapper _pnlleftmeasure = null;
public PanelWrapper _pnlsideheader = null;
public B4XViewWrapper _pnlbktypebg = null;
public B4XViewWrapper _pnltitlebg = null;
public b4xswitch_adjsize _swtnighmode = null;
public b4xswitch_adjsize _swtscreenon = null;
/**
 * Moved to the top of the drawer row that was tapped last.
 */
public B4XViewWrapper _pnlhighlight = null;
public B4XViewWrapper _lblbookmark = null;
public B4XViewWrapper _lbldaily = null;
public B4XViewWrapper _lblemail = null;
public B4XViewWrapper _lblmore = null;
public B4XViewWrapper _lblnight = null;
public B4XViewWrapper _lblrate = null;
public B4XViewWrapper _lblscreen = null;
public B4XViewWrapper _lblabout = null;
public B4XViewWrapper _lblshare = null;
public B4XViewWrapper _panel1 = null;
public B4XViewWrapper _panel2 = null;
public B4XViewWrapper _panel4 = null;
public B4XViewWrapper _panel5 = null;
public B4XViewWrapper _panel6 = null;
public B4XViewWrapper _panel7 = null;
public B4XViewWrapper _panel8 = null;
public B4XViewWrapper _panel9 = null;
public B4XViewWrapper _panel10 = null;
public B4XViewWrapper _panel11 = null;
/**
 * Segmented control for the testaments: index 0 selects the old and index 1 the new, as
 * _assegbar_tabchanged and loadBooks both assume.
 */
public assegmentedtab _assegbar = null;
public B4XViewWrapper _lblshareverse = null;
public B4XViewWrapper _lbladdbookmark = null;
public B4XViewWrapper _lblupdatedb = null;
public B4XViewWrapper _panel12 = null;
public B4XViewWrapper _lblsettings = null;
public B4XViewWrapper _pnltabstripbg = null;
/**
 * English verse list shown beside or instead of clvverse, depending on the stored view.
 */
public customlistview _clvverseeng = null;
/**
 * The lists that _syncscroll keeps in step. loadVerses rebuilds it with the two verse lists.
 */
public List _clvlist = null;
public B4XViewWrapper _lblsecondarymenu = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public actdaily _actdaily = null;
public actbookmark _actbookmark = null;
public functions _functions = null;
public actabout _actabout = null;
public actsettings _actsettings = null;
public firebasemessaging _firebasemessaging = null;
public reminder _reminder = null;
public b4xcollections _b4xcollections = null;
public dbutils _dbutils = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Record of the list that scrolled last. With Time at 0, the first scroll event always passes the
 * 100 ms test in _syncscroll.
 */
public static class _lastmovedtype {
public boolean IsInitialized;
public customlistview CLV;
public long Time;
public void Initialize() {
IsInitialized = true;
CLV = new customlistview();
Time = 0L;
}
@Override
 public String toString() {
return BA.TypeToString(this, false);}
}

public static void  _activity_create(boolean _firsttime) throws Exception{
// Starts the resumable create flow with a null parent. Everything it touches is reached through
// mostCurrent and static fields.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine for the home screen setup. It builds the drawer and the tabs, applies the saved
 * theme and switches, seeds a default book on first run, queues the book list and restores the
 * verse view. It returns from resume at Sleep and continues at state 19.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(acthome parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
acthome parent;
boolean _firsttime;
B4XViewWrapper _indicator = null;
LabelWrapper _lbl = null;
BA.IterableList group22;
int index22;
int groupLen22;
boolean _isdark = false;
boolean _lightson = false;
String _ewename = "";
String _currentview = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0: {
this.state = 1;
// The drawer wraps the activity with a 300 dip left panel; the center panel gets the home layout,
// and the left panel gets the drawer layout and its scrollable items.
mostCurrent._drawer._initialize(mostCurrent.activityBA,acthome.getObject(),"Drawer",(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject()),Common.DipToCurrent(300));
mostCurrent._drawer.getCenterPanel().LoadLayout("lyHome",mostCurrent.activityBA);
mostCurrent._drawer.getLeftPanel().LoadLayout("lyLeft",mostCurrent.activityBA);
mostCurrent._scvleft.getPanel().LoadLayout("lyLeftItems",mostCurrent.activityBA);
break;
}

case 1:
this.state = 6;
// Sizes the drawer's scroll panel to the taller of the two. For example, with an 800 px activity,
// a 700 px measure panel and a 200 px header, 700 is less than 800, so the panel height becomes
// 800 minus 200, which is 600.
if (mostCurrent._pnlleftmeasure.getHeight()<mostCurrent._activity.getHeight()) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
mostCurrent._scvleft.getPanel().setHeight(mostCurrent._activity.getHeight()-mostCurrent._pnlsideheader.getHeight());
break;

case 5:
this.state = 6;
mostCurrent._scvleft.getPanel().setHeight(mostCurrent._pnlleftmeasure.getHeight()-mostCurrent._pnlsideheader.getHeight());
break;

case 6: {
this.state = 7;
// Starts the consent flow. That sub returns at its first WaitFor, so setup continues here while
// consent and ads load later.
mostCurrent._adshelper._initialize(processBA);
_checkconsentandaddads();
// Page order here fixes the page positions (0 books, 1 chapters, 2 verses) that the other subs
// switch on.
mostCurrent._tb.LoadLayout("lyBooks",BA.ObjectToCharSequence("Books"));
mostCurrent._tb.LoadLayout("lyChapters",BA.ObjectToCharSequence("Chapters"));
mostCurrent._tb.LoadLayout("lyVerse",BA.ObjectToCharSequence("Verse"));
mostCurrent._typeface = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("Ubuntu-Bold.ttf"));
B4XViewWrapper _base = mostCurrent._assegbar._getbase();
// A corner radius of half the height gives the segmented bar rounded ends; a base 80 px tall gets
// a radius of 40.
_base.SetColorAndBorder(_base.getColor(),0,0,(int)(_base.getHeight()/2.0));
mostCurrent._assegbar._setcornerradius(Common.DipToCurrent(30));
mostCurrent._assegbar._addtab("OLD TESTAMENT",(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) Common.Null));
mostCurrent._assegbar._addtab("NEW TESTAMENT",(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) Common.Null));
_indicator = mostCurrent._assegbar._getindicator();
_indicator.SetColorAndBorder(_tabindicatorcolor,0,0,0);
break;
}

case 7:
this.state = 10;
// Loops over the tab title views with states 17, 9 and 18, giving each one a 15-point bold font
// and a third of the screen width.
group22 = functions._gettabtitleviews(mostCurrent.activityBA,mostCurrent._tb);
index22 = 0;
groupLen22 = group22.getSize();
this.state = 17;
break;

case 9:
this.state = 18;
_lbl.setTextSize(15.0F);
_lbl.setTypeface(mostCurrent._typeface.getObject());
_lbl.setWidth(Common.PerXToCurrent(33.0F,mostCurrent.activityBA));
break;

case 10:
this.state = 11;
// The saved dark mode and keep-awake settings drive both the switches and the first theme pass.
_isdark = BA.ObjectToBoolean(starter._configstore._getsetting("darkmode"));
mostCurrent._swtnighmode._setvalue(_isdark);
_applytheme(_isdark);
_lightson = BA.ObjectToBoolean(starter._configstore._getsetting("keepalive"));
mostCurrent._swtscreenon._setvalue(_lightson);
mostCurrent._doubletaptoclose._initialize(processBA,"Press again to exit");
mostCurrent._share._initialize(processBA);
break;

case 11:
this.state = 16;
// Having no bktype stored means no book has been picked yet, so a default position is written.
if (!starter._bookstore._getnestedmap().ContainsKey("bktype")) { 
this.state = 13;
}else {
this.state = 15;
}
break;

case 13:
this.state = 16;
// The default position is the Old Testament book with alias 'GEN', 50 chapters, chapter 1; its ewe
// name is looked up in tblOld.
starter._bookstore._xset("bktype","OLD TESTAMENT");
mostCurrent._assegbar._setselectedindex(0,0);
starter._bookstore._xset("bkalias","GEN");
_ewename = starter._db.ExecQuerySingleResult("SELECT ewename FROM tblOld WHERE alias = 'GEN'");
starter._bookstore._xset("bkname",_ewename);
starter._bookstore._xset("bktotalchapter",50);
starter._bookstore._xset("bkchapter",1);
// Yields once to the message queue; state 19 then queues loadBooks for the Old Testament and sets
// the title.
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 19;
return;
case 19:
this.state = 16;
Common.CallSubDelayed2(processBA,acthome.getObject(),"loadBooks","OLD TESTAMENT");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("OLD TESTAMENT"));
break;

case 15:
this.state = 16;
// On later runs, loadBooks is queued for the stored testament instead of being called directly.
Common.CallSubDelayed2(processBA,acthome.getObject(),"loadBooks",starter._bookstore._getsetting("bktype"));
break;

case 16:
this.state = -1;
// Restores the saved verse layout (both, ewe or english) at the end of setup.
_currentview = BA.ObjectToString(starter._viewstore._getsetting("view"));
acthome._reloadviews(_currentview);
break;

case 17:
this.state = 10;
// While titles remain, the next title is wrapped and styled in state 9; after the last one, the
// flow goes on to state 10.
if (index22 < groupLen22) {
this.state = 9;
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) group22.Get(index22));}
break;

case 18:
this.state = 17;
index22++;
break;
            }
        }
    }
}
/**
 * Back with the drawer open closes the drawer and consumes the key. Any other case returns false,
 * which makes HandleKeyDelayed finish the activity on back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && mostCurrent._drawer.isOpen()) { 
mostCurrent._drawer.setOpen(false);
return true;
};
return false;
}
/**
 * The wake lock is released on every pause (resume takes it again when keepalive is set); ads are
 * released only when the user closes the activity.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
Phone.PhoneWakeState.ReleaseKeepAlive();
if (_userclosed) { 
mostCurrent._adshelper._release();
};
return "";
}
public static String  _activity_resume() throws Exception{
IntentWrapper _in = mostCurrent._activity.GetStartingIntent();
// The stored intent is replaced only by an initialized intent that differs from it.
if (_in.IsInitialized() && !_in.equals(mostCurrent._startingintent)) { 
mostCurrent._startingintent = _in;
};
int _fontsize;
// The font size defaults to 14 when none is saved, and it is applied to the template label of each
// text list.
if (!starter._configstore._getnestedmap().ContainsKey("fontsize")) { 
_fontsize = 14;
}else {
_fontsize = (int) BA.ObjectToNumber(starter._configstore._getsetting("fontsize"));
};
mostCurrent._clvbooks._designerlabel.setTextSize(_fontsize);
mostCurrent._clvverse._designerlabel.setTextSize(_fontsize);
mostCurrent._clvverseeng._designerlabel.setTextSize(_fontsize);
// equals(true) matches only a Boolean true, so any other stored value leaves the switch off and
// does not request the wake lock.
if (starter._configstore._getsetting("keepalive").equals(true)) { 
mostCurrent._swtscreenon._setvalue(true);
Phone.PhoneWakeState.KeepAlive(processBA,true);
}else {
mostCurrent._swtscreenon._setvalue(false);
};
// The update check runs on every resume; its answer arrives in
// _inappupdate_onappupdateinforeceived.
_initinappupdate();
return "";
}
public static String  _assegbar_tabchanged(int _position) throws Exception{
// Position 0 loads the Old Testament and position 1 the New Testament; any other position does
// nothing.
switch (_position) {
case 0: {
_loadbooks("OLD TESTAMENT");
 break; }
case 1: {
_loadbooks("NEW TESTAMENT");
 break; }
}
;
return "";
}
/**
 * The banner and fixed-size banner callbacks only write log lines.
 */
public static String  _bannerad_adclosed() throws Exception{
Common.LogImpl("22818049","BannerAd_AdClosed",0);
return "";
}
public static String  _bannerad_adopened() throws Exception{
Common.LogImpl("22883585","BannerAd_AdOpened",0);
return "";
}
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("22752513","BannerAd_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
public static String  _bannerad_receivead() throws Exception{
Common.LogImpl("22686977","BannerAd_ReceiveAd",0);
return "";
}
public static String  _banneradfixedsize_adclosed() throws Exception{
Common.LogImpl("23080193","BannerAdFixedSize_AdClosed",0);
return "";
}
public static String  _banneradfixedsize_adopened() throws Exception{
Common.LogImpl("23145729","BannerAdFixedSize_AdOpened",0);
return "";
}
public static String  _banneradfixedsize_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("23014657","BannerAdFixedSize_FailedToReceiveAd ErrorCode="+_errorcode,0);
return "";
}
public static String  _banneradfixedsize_receivead() throws Exception{
Common.LogImpl("22949121","BannerAdFixedSize_ReceiveAd",0);
return "";
}
public static void  _checkconsentandaddads() throws Exception{
// Starts the consent flow; it returns to the caller at its first WaitFor.
new ResumableSub_CheckConsentAndAddAds(null).resume(processBA, null);
}
/**
 * Waits for the ads SDK to be ready, requests consent if the status is unknown, shows the form
 * when consent is required and a form is available, and then loads ads whatever the outcome. Each
 * WaitFor returns from resume, and the flow continues at state 8, 9 or 10.
 */
public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
public ResumableSub_CheckConsentAndAddAds(acthome parent) {
this.parent = parent;
}
acthome parent;
AdViewWrapper.MobileAdsWrapper _m = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_m = new AdViewWrapper.MobileAdsWrapper();
Common.WaitFor("mobileads_ready", processBA, this, _m.Initialize(processBA));
this.state = 8;
return;
case 8:
this.state = 1;
Common.LogImpl("22555908","After MobileAds_Ready",-65281);
break;

case 1:
this.state = 4;
// Consent is requested only when the helper reports UNKNOWN; any other status skips to the form
// check.
if (mostCurrent._adshelper._getconsentstatus().equals("UNKNOWN")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.WaitFor("complete", processBA, this, mostCurrent._adshelper._requestconsent(false));
this.state = 9;
return;
case 9:
this.state = 4;
_success = (Boolean) result[0];
break;

case 4:
this.state = 7;
// The form is shown only when consent is still REQUIRED after the request and the helper says a
// form is available.
if (mostCurrent._adshelper._getconsentstatus().equals("REQUIRED") && mostCurrent._adshelper._isformavailable()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.WaitFor("complete", processBA, this, mostCurrent._adshelper._showform());
this.state = 10;
return;
case 10:
this.state = 7;
_success = (Boolean) result[0];
break;

case 7:
this.state = -1;
// Ads are loaded after the status is logged, whether or not the request or form succeeded.
Common.LogImpl("22555920","Consent: "+mostCurrent._adshelper._getconsentstatus(),0);
_loadads();
break;
            }
        }
    }
}
public static String  _initinappupdate() throws Exception{
// Initializes the update client and asks for update info; the reply comes back through the
// onappupdateinforeceived event.
mostCurrent._inappupdate.Initialize(mostCurrent.activityBA,false);
mostCurrent._inappupdate.GetAppUpdateInfo();
return "";
}
public static void  _clvbooks_itemclick(int _index,Object _value) throws Exception{
// _value is the book alias that was stored as the list item value in loadBooks.
new ResumableSub_clvBooks_ItemClick(null,_index,_value).resume(processBA, null);
}
/**
 * Looks up the tapped book's English name and chapter count in the table for the stored testament,
 * saves the book, builds the chapter grid and then scrolls to the chapters page after one yield.
 */
public static class ResumableSub_clvBooks_ItemClick extends BA.ResumableSub {
public ResumableSub_clvBooks_ItemClick(acthome parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
acthome parent;
int _index;
Object _value;
String _al = "";
int _booktotchapters = 0;
String _bktype = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_al = BA.ObjectToString(_value);
_booktotchapters = 0;
_bktype = BA.ObjectToString(starter._bookstore._getsetting("bktype"));
break;

case 1:
this.state = 6;
// Any testament string containing NEW reads tblNew; every other string reads tblOld.
if (_bktype.contains("NEW")) {
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(starter._db.ExecQuerySingleResult2("SELECT englishname FROM tblNew WHERE alias = ?",new String[]{_al})));
// The count is parsed as a double and truncated, so "50" and "50.0" both give 50.
_booktotchapters = (int)(Double.parseDouble(starter._db.ExecQuerySingleResult2("SELECT totalchapters FROM tblNew WHERE alias = ?",new String[]{_al})));
break;

case 5:
this.state = 6;
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(starter._db.ExecQuerySingleResult2("SELECT englishname FROM tblOld WHERE alias = ?",new String[]{_al})));
_booktotchapters = (int)(Double.parseDouble(starter._db.ExecQuerySingleResult2("SELECT totalchapters FROM tblOld WHERE alias = ?",new String[]{_al})));
break;

case 6:
this.state = -1;
starter._bookstore._xset("bkalias",_al);
// bkname takes the English name that was just set on the title label.
starter._bookstore._xset("bkname",mostCurrent._lbltitle.getText());
starter._bookstore._xset("bktotalchapter",_booktotchapters);
_setupchapters(_booktotchapters);
// Yields once before scrolling to the chapters page (position 1).
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 7;
return;
case 7:
this.state = -1;
mostCurrent._tb.ScrollTo(1,true);
break;
    }
}
}
}
public static String  _clvverse_itemclick(int _index,Object _value) throws Exception{
starter._bookstore._xset("bkverse",_value);
mostCurrent._selections._select(_index);
if (mostCurrent._lbltitle.getText().contains(":")) { 
// Drops any verse suffix before it is rebuilt below; for example, "Genesis 1:3" becomes "Genesis
// 1".
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._lbltitle.getText().substring(0,mostCurrent._lbltitle.getText().indexOf(":"))));
 };
if (mostCurrent._selections._selectionitems.getCount()>=1) { 
mostCurrent._lblshareverse.setVisible(true);
mostCurrent._lbladdbookmark.setVisible(true);
// The suffix and bkverse name the verse selected most recently that is still selected, so a tap that
// unselects a verse leaves them on one that stays selected.
_value = mostCurrent._clvverse._getrawlistitem((int) BA.ObjectToNumber(mostCurrent._selections._selectionitems.getSelected().Get(mostCurrent._selections._selectionitems.getCount()-1))).Value;
starter._bookstore._xset("bkverse",_value);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._lbltitle.getText()+":"+BA.ObjectToString(_value)));
 }else {
// With nothing selected, the share and bookmark actions are hidden and the title keeps no verse
// suffix.
mostCurrent._lblshareverse.setVisible(false);
mostCurrent._lbladdbookmark.setVisible(false);
 };
return "";
}
public static String  _clvverse_scrollchanged(int _offset) throws Exception{
// Both verse lists report their own offset with themselves as sender, so _syncscroll can tell
// which list moved.
_syncscroll((customlistview)(Common.Sender(mostCurrent.activityBA)),_offset);
return "";
}
public static String  _clvverseeng_scrollchanged(int _offset) throws Exception{
_syncscroll((customlistview)(Common.Sender(mostCurrent.activityBA)),_offset);
return "";
}
public static String  _incrementadopencount() throws Exception{
// The first call stores 0, and each later call stores the previous count plus 1.
if (!starter._bookstore._getnestedmap().ContainsKey("adopencount")) { 
starter._bookstore._xset("adopencount",0);
 }else {
int _count = (int) (BA.ObjectToNumber(starter._bookstore._getsetting("adopencount")) + 1.0);
starter._bookstore._xset("adopencount",_count);
 };
return "";
}
/**
 * Fills the chapter grid with rows of five numbered cells, colors the cells for the current theme
 * and hides the cells after the last chapter.
 */
public static String  _setupchapters(int _chapters) throws Exception{
double _d = 0;
int _v = 0;
B4XViewWrapper _pnlrow = null;
// The view switch button belongs to the verse page, so it is hidden here.
mostCurrent._lblsecondarymenu.setVisible(false);
_d = _chapters;
mostCurrent._clvchapters._clear();
// _v is the last row index. For 50 chapters, Ceil(10) minus 1 gives rows 0 to 9; for 12 chapters,
// Ceil(2.4) minus 1 gives rows 0 to 2; for 0 chapters it is -1, so no rows are built.
_v = (int) (Common.Ceil(_d/5.0)-1.0);
for (int _i = 0 ; _i <= _v; _i++) {
_pnlrow = B4XViewWrapper.XUI.CreatePanel(processBA,"");
// Each row is as wide as the chapters list and 60 dip tall.
_pnlrow.SetLayoutAnimated(100,0,0,mostCurrent._clvchapters._asview().getWidth(),Common.DipToCurrent(60));
_pnlrow.LoadLayout("lyGrid",mostCurrent.activityBA);
// Row i holds chapters 5i+1 to 5i+5; for example, row 2 shows 11 to 15.
int _first = _i * 5;
mostCurrent._griditem1.setText(BA.ObjectToCharSequence(_first+1));
mostCurrent._griditem2.setText(BA.ObjectToCharSequence(_first+2));
mostCurrent._griditem3.setText(BA.ObjectToCharSequence(_first+3));
mostCurrent._griditem4.setText(BA.ObjectToCharSequence(_first+4));
mostCurrent._griditem5.setText(BA.ObjectToCharSequence(_first+5));
// Dark mode gives the cells one border color and light text; any other stored value gives another
// border color and black text.
if (starter._configstore._getsetting("darkmode").equals(true)) { 
mostCurrent._griditem1.SetColorAndBorder(0,Common.DipToCurrent(1),-12303292,Common.DipToCurrent(10));
mostCurrent._griditem2.SetColorAndBorder(0,Common.DipToCurrent(1),-12303292,Common.DipToCurrent(10));
mostCurrent._griditem3.SetColorAndBorder(0,Common.DipToCurrent(1),-12303292,Common.DipToCurrent(10));
mostCurrent._griditem4.SetColorAndBorder(0,Common.DipToCurrent(1),-12303292,Common.DipToCurrent(10));
mostCurrent._griditem5.SetColorAndBorder(0,Common.DipToCurrent(1),-12303292,Common.DipToCurrent(10));
mostCurrent._griditem1.setTextColor(_lighttextcolor);
mostCurrent._griditem2.setTextColor(_lighttextcolor);
mostCurrent._griditem3.setTextColor(_lighttextcolor);
mostCurrent._griditem4.setTextColor(_lighttextcolor);
mostCurrent._griditem5.setTextColor(_lighttextcolor);
 }else {
mostCurrent._griditem1.SetColorAndBorder(0,Common.DipToCurrent(1),-14208372,Common.DipToCurrent(10));
mostCurrent._griditem2.SetColorAndBorder(0,Common.DipToCurrent(1),-14208372,Common.DipToCurrent(10));
mostCurrent._griditem3.SetColorAndBorder(0,Common.DipToCurrent(1),-14208372,Common.DipToCurrent(10));
mostCurrent._griditem4.SetColorAndBorder(0,Common.DipToCurrent(1),-14208372,Common.DipToCurrent(10));
mostCurrent._griditem5.SetColorAndBorder(0,Common.DipToCurrent(1),-14208372,Common.DipToCurrent(10));
mostCurrent._griditem1.setTextColor(Colors.Black);
mostCurrent._griditem2.setTextColor(Colors.Black);
mostCurrent._griditem3.setTextColor(Colors.Black);
mostCurrent._griditem4.setTextColor(Colors.Black);
mostCurrent._griditem5.setTextColor(Colors.Black);
 };
// The row goes into the list with its row index as the value. The cell fields still point at this
// row, so the hiding below changes this row's cells.
mostCurrent._clvchapters._add(_pnlrow,_i);
// hide the grid items after the last chapter
if (mostCurrent._griditem1.getText().equals(BA.NumberToString(_chapters))) { 
mostCurrent._griditem2.setVisible(false);
mostCurrent._griditem3.setVisible(false);
mostCurrent._griditem4.setVisible(false);
mostCurrent._griditem5.setVisible(false);
 }else if(mostCurrent._griditem2.getText().equals(BA.NumberToString(_chapters))) { 
mostCurrent._griditem3.setVisible(false);
mostCurrent._griditem4.setVisible(false);
mostCurrent._griditem5.setVisible(false);
 }else if(mostCurrent._griditem3.getText().equals(BA.NumberToString(_chapters))) { 
mostCurrent._griditem4.setVisible(false);
mostCurrent._griditem5.setVisible(false);
 }else if(mostCurrent._griditem4.getText().equals(BA.NumberToString(_chapters))) { 
mostCurrent._griditem5.setVisible(false);
 };
 }
return "";
}
public static String  _globals() throws Exception{
// Runs on every create through initializeGlobals. It replaces each wrapper with a new, unbound one
// before the layouts bind them again, and resets the theme colors.
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._drawer = new b4xdrawer();
mostCurrent._inappupdate = new InAppUpdate();
mostCurrent._share = new mcshare();
mostCurrent._adshelper = new adshelper();
mostCurrent._bannerad = new AdViewWrapper();
mostCurrent._interstitialad = new AdViewWrapper.InterstitialAdWrapper();
mostCurrent._lastmoved = new _lastmovedtype();
mostCurrent._startingintent = new IntentWrapper();
mostCurrent._wakestate = new Phone.PhoneWakeState();
mostCurrent._lbltoggle = new B4XViewWrapper();
mostCurrent._tb = new TabStripViewPager();
mostCurrent._doubletaptoclose = new doubletaptoclose();
_accentcolor = -16738049;
_darkbackgroundcolor = -13816528;
_darktitlecolor = -14342874;
_tabindicatorcolor = -16738049;
_lighttextcolor = -1315861;
mostCurrent._typeface = new TypefaceWrapper();
mostCurrent._btnnewtestament = new B4XViewWrapper();
mostCurrent._btnoldtestament = new B4XViewWrapper();
mostCurrent._clvbooks = new customlistview();
mostCurrent._clvchapters = new customlistview();
mostCurrent._clvverse = new customlistview();
mostCurrent._selections = new clvselections();
mostCurrent._griditem1 = new B4XViewWrapper();
mostCurrent._griditem2 = new B4XViewWrapper();
mostCurrent._griditem3 = new B4XViewWrapper();
mostCurrent._griditem4 = new B4XViewWrapper();
mostCurrent._griditem5 = new B4XViewWrapper();
mostCurrent._lbltitle = new B4XViewWrapper();
mostCurrent._scvleft = new ScrollViewWrapper();
mostCurrent._pnlads = new B4XViewWrapper();
mostCurrent._pnlleftmeasure = new B4XViewWrapper();
mostCurrent._pnlsideheader = new PanelWrapper();
mostCurrent._pnlbktypebg = new B4XViewWrapper();
mostCurrent._pnltitlebg = new B4XViewWrapper();
mostCurrent._swtnighmode = new b4xswitch_adjsize();
mostCurrent._swtscreenon = new b4xswitch_adjsize();
mostCurrent._pnlhighlight = new B4XViewWrapper();
mostCurrent._lblbookmark = new B4XViewWrapper();
mostCurrent._lbldaily = new B4XViewWrapper();
mostCurrent._lblemail = new B4XViewWrapper();
mostCurrent._lblmore = new B4XViewWrapper();
mostCurrent._lblnight = new B4XViewWrapper();
mostCurrent._lblrate = new B4XViewWrapper();
mostCurrent._lblscreen = new B4XViewWrapper();
mostCurrent._lblabout = new B4XViewWrapper();
mostCurrent._lblshare = new B4XViewWrapper();
mostCurrent._panel1 = new B4XViewWrapper();
mostCurrent._panel2 = new B4XViewWrapper();
mostCurrent._panel4 = new B4XViewWrapper();
mostCurrent._panel5 = new B4XViewWrapper();
mostCurrent._panel6 = new B4XViewWrapper();
mostCurrent._panel7 = new B4XViewWrapper();
mostCurrent._panel8 = new B4XViewWrapper();
mostCurrent._panel9 = new B4XViewWrapper();
mostCurrent._panel10 = new B4XViewWrapper();
mostCurrent._panel11 = new B4XViewWrapper();
mostCurrent._assegbar = new assegmentedtab();
mostCurrent._lblshareverse = new B4XViewWrapper();
mostCurrent._lbladdbookmark = new B4XViewWrapper();
mostCurrent._lblupdatedb = new B4XViewWrapper();
mostCurrent._panel12 = new B4XViewWrapper();
mostCurrent._lblsettings = new B4XViewWrapper();
mostCurrent._pnltabstripbg = new B4XViewWrapper();
mostCurrent._clvverseeng = new customlistview();
mostCurrent._clvlist = new List();
mostCurrent._lblsecondarymenu = new B4XViewWrapper();
return "";
}
public static String  _griditem_click() throws Exception{
LabelWrapper _lbl = null;
// The sender is the tapped cell, whose text is its chapter number.
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(mostCurrent.activityBA)));
starter._bookstore._xset("bkchapter",_lbl.getText());
// The text is parsed as a number, so "12" loads chapter 12. The flow then goes to the verse page
// (position 2).
_loadverses((int)(Double.parseDouble(_lbl.getText())));
mostCurrent._tb.ScrollTo(2,true);
return "";
}
/**
 * Keeps the verse lists scrolled together. A list becomes leader when more than 100 ms have passed
 * since the last accepted event, and the other lists follow its offset.
 */
public static String  _syncscroll(customlistview _sender,int _offset) throws Exception{
customlistview _clv = null;
// For example, list A scrolls at t=1000 and becomes leader. B moves to follow, and B's own event
// at t=1050 is ignored because it is within the window and B is not the leader. A keeps driving
// until a 100 ms gap lets either list take over.
if (mostCurrent._lastmoved.Time + 100L < DateTime.getNow()) { 
mostCurrent._lastmoved.Time = DateTime.getNow();
mostCurrent._lastmoved.CLV = _sender;
 }else if(!mostCurrent._lastmoved.CLV.equals(_sender)) { 
return "";
 };
final BA.IterableList group3 = mostCurrent._clvlist;
final int groupLen3 = group3.getSize();
for (int index3 = 0; index3 < groupLen3;index3++){
_clv = (customlistview)(group3.Get(index3));
// Only the lists other than the leader are moved, so the leader is never set from its own event.
if (!_clv.equals(mostCurrent._lastmoved.CLV)) { 
_clv._sv.setScrollViewOffsetY(_offset);};
 }
return "";
}
/**
 * The interstitial ad callbacks only write log lines.
 */
public static String  _iad_adclosed() throws Exception{
Common.LogImpl("23342337","Closed",0);
return "";
}
public static String  _iad_adopened() throws Exception{
Common.LogImpl("23407873","Opened",0);
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("23276801","Failed: "+_errorcode,0);
return "";
}
public static String  _iad_receivead() throws Exception{
Common.LogImpl("23211265","IAd received. Now wait for the right moment to show the ad.",0);
return "";
}
public static String  _inappupdate_onappupdateinforeceived(boolean _appupdateinforeceived,InAppUpdateInfo _info) throws Exception{
// An immediate update flow starts only when info was received and the availability code is 2 or 3.
if (_appupdateinforeceived && (_info.updateAvailability()==3 || _info.updateAvailability()==2)) { 
mostCurrent._inappupdate.StartImmediateUpdateFlow();
 };
return "";
}
/**
 * Saves the current verse to tblBookMarks unless the same testament, book, chapter and verse is
 * already there, and tells the user which case happened.
 */
public static String  _lbladdbookmark_click() throws Exception{
String _bktype = "";
String _bkalias = "";
String _bkchapter = "";
String _bkverse = "";
String _bkname = "";
String _versecontent = "";
SQL.ResultSetWrapper _check = null;
_bktype = BA.ObjectToString(starter._bookstore._getsetting("bktype"));
_bkalias = BA.ObjectToString(starter._bookstore._getsetting("bkalias"));
_bkchapter = BA.ObjectToString(starter._bookstore._getsetting("bkchapter"));
_bkverse = BA.ObjectToString(starter._bookstore._getsetting("bkverse"));
_bkname = BA.ObjectToString(starter._bookstore._getsetting("bkname"));
// A testament string containing OLD reads tblOldContent; anything else reads tblNewContent.
if (_bktype.contains("OLD")) { 
_versecontent = starter._db.ExecQuerySingleResult2("SELECT versecontent FROM tblOldContent WHERE alias = ? AND chapternumber = ? AND versenumber = ?",new String[]{_bkalias,_bkchapter,_bkverse});
 }else {
_versecontent = starter._db.ExecQuerySingleResult2("SELECT versecontent FROM tblNewContent WHERE alias = ? AND chapternumber = ? AND versenumber = ?",new String[]{_bkalias,_bkchapter,_bkverse});
 };
// The duplicate check uses the four position keys only, not the verse text or book name.
_check = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), starter._db.ExecQuery2("SELECT * FROM tblBookMarks WHERE bktype = ? AND bkalias = ? AND bkchapter = ? AND bkverse = ?",new String[]{_bktype,_bkalias,_bkchapter,_bkverse}));
if (_check.getRowCount()==0) { 
// Seven values are inserted with the first one null, followed by the position, the verse text and
// the book name.
starter._db.ExecNonQuery2("INSERT INTO tblBookMarks VALUES(?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{Common.Null,_bktype,_bkalias,_bkchapter,_bkverse,_versecontent,_bkname}));
Common.ToastMessageShow(BA.ObjectToCharSequence("Bookmark Added Succesfully"),true);
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence("Scripture already added to Bookmarks"),BA.ObjectToCharSequence("Bookmarked Already"),processBA);
 };
// The cursor is closed on both paths.
_check.Close();
return "";
}
public static void  _lblleftmenu_click() throws Exception{
// Handles taps on every drawer row; the row's tag picks the action.
new ResumableSub_lblLeftMenu_Click(null).resume(processBA, null);
}
/**
 * Maps drawer tags to actions. 1 opens the daily screen and closes the drawer, 2 opens bookmarks,
 * 4 opens settings, 5 opens about, 7 starts a feedback email, 8 shares the app, 9 opens the store
 * page, 10 opens the developer page and 11 renews the database. Tags 3, 6 and unknown tags only
 * close the drawer.
 */
public static class ResumableSub_lblLeftMenu_Click extends BA.ResumableSub {
public ResumableSub_lblLeftMenu_Click(acthome parent) {
this.parent = parent;
}
acthome parent;
LabelWrapper _l = null;
String _packagename = "";
int _k = 0;
String _appversion = "";
IntentWrapper _emailintent = null;
mcshare _bs = null;
String _uristr = "";
IntentWrapper _intent1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
// The outer loop keeps the state machine running after a caught exception: the catch block moves
// to catchState and the loop runs again.
try {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(mostCurrent.activityBA)));
_packagename = B4AApplication.getPackageName();
// The row's tag is read as a number; a non-numeric tag cannot be converted.
_k = (int)(BA.ObjectToNumber(_l.getTag()));
break;

case 1:
this.state = 36;
switch (_k) {
case 1: {
this.state = 3;
break;
}
case 2: {
this.state = 5;
break;
}
case 3: {
this.state = 7;
break;
}
case 4: {
this.state = 9;
break;
}
case 5: {
this.state = 11;
break;
}
case 6: {
this.state = 13;
break;
}
case 7: {
this.state = 15;
break;
}
case 8: {
this.state = 23;
break;
}
case 9: {
this.state = 25;
break;
}
case 10: {
this.state = 33;
break;
}
case 11: {
this.state = 35;
break;
}
}
break;

case 3:
this.state = 36;
mostCurrent._pnlhighlight.setTop(mostCurrent._panel1.getTop());
Common.StartActivity(processBA,actdaily.getObject());
mostCurrent._drawer.setOpen(false);
break;

case 5:
this.state = 36;
mostCurrent._pnlhighlight.setTop(mostCurrent._panel2.getTop());
Common.StartActivity(processBA,actbookmark.getObject());
break;

case 7:
this.state = 36;
break;

case 9:
this.state = 36;
mostCurrent._pnlhighlight.setTop(mostCurrent._panel6.getTop());
Common.StartActivity(processBA,actsettings.getObject());
break;

case 11:
this.state = 36;
mostCurrent._pnlhighlight.setTop(mostCurrent._panel11.getTop());
Common.StartActivity(processBA,actabout.getObject());
break;

case 13:
this.state = 36;
break;

// Tag 7 saves the package name and version and yields once before building the mail intent.
case 15:
this.state = 16;
mostCurrent._pnlhighlight.setTop(mostCurrent._panel7.getTop());
_packagename = B4AApplication.getPackageName();
_appversion = B4AApplication.getVersionName();
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 37;
return;
case 37:
this.state = 16;
break;

// From here until state 21, an exception jumps to state 20 instead of leaving the sub.
case 16:
this.state = 21;
this.catchState = 20;
this.state = 18;
break;

case 18:
this.state = 21;
this.catchState = 20;
// Builds a SENDTO mail intent whose subject and body carry the app version. If starting it fails,
// for example because no mail app handles it, state 20 shows a toast.
_emailintent = new IntentWrapper();
_emailintent.Initialize("android.intent.action.SENDTO","mailto:feedback@mail.example");
_emailintent.PutExtra("android.intent.extra.SUBJECT","Feedback: Ewe Bible Offline ");
_emailintent.PutExtra("android.intent.extra.TEXT","Below is my Feedback on App Version "+_appversion+"\n");
Common.StartActivity(processBA,_emailintent.getObject());
break;

case 20:
this.state = 21;
this.catchState = 0;
// Reached only through the catch path; catchState goes back to 0 so later errors are rethrown.
Common.ToastMessageShow(BA.ObjectToCharSequence("No email application found"),true);
break;

case 21:
this.state = 36;
this.catchState = 0;
break;

// Tag 8 yields once and then shares a text with the store link for this package through a new
// share helper.
case 23:
this.state = 36;
mostCurrent._pnlhighlight.setTop(mostCurrent._panel8.getTop());
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 38;
return;
case 38:
this.state = 36;
_bs = new mcshare();
_bs._initialize(processBA);
_bs._sharetext("Ewe Bible Offline","Download the Complete offline version (Old and New Testament) of the EWE Bible from the Playstore here https://play.google.com/store/apps/details?id="+Common.SmartStringFormatter("",_packagename),"Share via...");
break;

// Tag 9 first tries the market URI; if no app takes it, state 30 opens the same store page in a
// browser.
case 25:
this.state = 26;
mostCurrent._pnlhighlight.setTop(mostCurrent._panel9.getTop());
_uristr = "market://details?id="+Common.SmartStringFormatter("",_packagename);
_intent1 = new IntentWrapper();
_intent1.Initialize("android.intent.action.VIEW",_uristr);
break;

case 26:
this.state = 31;
this.catchState = 30;
this.state = 28;
break;

case 28:
this.state = 31;
this.catchState = 30;
Common.StartActivity(processBA,_intent1.getObject());
break;

case 30:
this.state = 31;
this.catchState = 0;
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser("https://play.google.com/store/apps/details?id="+Common.SmartStringFormatter("",_packagename)));
break;

case 31:
this.state = 36;
this.catchState = 0;
break;

// Tag 10 yields once and then opens the developer's store page in a browser.
case 33:
this.state = 36;
mostCurrent._pnlhighlight.setTop(mostCurrent._panel10.getTop());
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 39;
return;
case 39:
this.state = 36;
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
break;

// Tag 11 moves the highlight and yields once before the database renewal starts.
case 35:
this.state = 36;
mostCurrent._pnlhighlight.setTop(mostCurrent._panel12.getTop());
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 40;
return;
case 40:
this.state = 36;
// Shows a non-cancelable progress dialog while starter renews the database; starter hides it when
// the database is open again.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Updating Database please wait...."),false);
starter._resetdatabase();
break;

// Every tag, including unknown ones, ends here and closes the drawer.
case 36:
this.state = -1;
mostCurrent._drawer.setOpen(false);
break;
            }
        }
    }
catch (Exception e) {
// A catchState of 0 means no try block is active, so the exception propagates to the caller.
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
processBA.setLastException(e);
}
}
}
}
/**
 * Cycles the verse layout from both to ewe, from ewe to english and from english back to both. A
 * stored value outside these three changes nothing.
 */
public static String  _lblsecondarymenu_click() throws Exception{
String _currentview = "";
_currentview = BA.ObjectToString(starter._viewstore._getsetting("view"));
Common.LogImpl("23473412",_currentview,0);
if (_currentview.equals("both")) { 
_reloadviews("ewe");
 }else if(_currentview.equals("ewe")) { 
_reloadviews("english");
 }else if(_currentview.equals("english")) { 
_reloadviews("both");
 };
return "";
}
public static String  _lblshareverse_click() throws Exception{
String _bktype = "";
String _bkprefix = "";
_bktype = BA.ObjectToString(starter._bookstore._getsetting("bktype"));
// The prefix is the text before the first space, so "OLD TESTAMENT" gives "OLD". A testament
// string with no space makes substring throw.
_bkprefix = _bktype.substring(0,_bktype.indexOf(" "));
// Two or more selected verses go to the multi-verse share. Otherwise the one selected verse, which
// the item click stores in bkverse, is shared.
if (mostCurrent._selections._selectionitems.getCount()>1) { 
switch (BA.switchObjectToInt(_bkprefix,"OLD","NEW")) {
case 0: {
_sharemultipleverses("tblOldContent");
 break; }
case 1: {
_sharemultipleverses("tblNewContent");
 break; }
}
;
 }else {
switch (BA.switchObjectToInt(_bkprefix,"OLD","NEW")) {
case 0: {
_sharescripture("tblOldContent");
 break; }
case 1: {
_sharescripture("tblNewContent");
 break; }
}
;
 };
return "";
}
public static String  _lbltoggle_click() throws Exception{
// Opens the drawer when it is closed and closes it when it is open.
mostCurrent._drawer.setOpen(Common.Not(mostCurrent._drawer.isOpen()));
return "";
}
/**
 * Adds a banner sized from the helper's config to pnlads and loads it, then loads an interstitial
 * ad that raises the iad events.
 */
public static String  _loadads() throws Exception{
Map _adconfig = null;
_adconfig = mostCurrent._adshelper._loadadconfig();
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-0000000000000000/0000000000",_adconfig.Get("native"));
// The banner goes at 0,0 in pnlads, with the width and height taken from the config map.
mostCurrent._pnlads.AddView(mostCurrent._bannerad.getObject(),0,0,(int)(BA.ObjectToNumber(_adconfig.Get("width"))),(int)(BA.ObjectToNumber(_adconfig.Get("height"))));
mostCurrent._bannerad.LoadAd();
mostCurrent._interstitialad.Initialize(mostCurrent.activityBA,"iad","ca-app-pub-0000000000000000/0000000000");
mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
return "";
}
public static void  _loadbooks(String _booktype) throws Exception{
// Lists the books of one testament. It is called directly on tab changes and queued with
// CallSubDelayed elsewhere.
ResumableSub_loadBooks rsub = new ResumableSub_loadBooks(null,_booktype);
rsub.resume(processBA, null);
}
/**
 * Saves the testament, yields once, queries tblOld or tblNew, syncs the segmented bar, and
 * rebuilds the book list row by row before closing the cursor.
 */
public static class ResumableSub_loadBooks extends BA.ResumableSub {
public ResumableSub_loadBooks(acthome parent,String _booktype) {
this.parent = parent;
this._booktype = _booktype;
}
acthome parent;
String _booktype;
SQL.ResultSetWrapper _bookres = null;
int _i = 0;
String _bkname = "";
String _bknameeng = "";
String _bkalias = "";
int step14;
int limit14;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The view switch button is hidden on the books page, and the title shows the testament name.
mostCurrent._lblsecondarymenu.setVisible(false);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_booktype));
starter._bookstore._xset("bktype",_booktype);
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 11;
return;
case 11:
this.state = 1;
break;

case 1:
this.state = 6;
// A string containing OLD reads tblOld and selects segment 0; anything else reads tblNew and
// selects segment 1.
if (_booktype.contains("OLD")) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_bookres = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), starter._db.ExecQuery("SELECT * FROM tblOld"));
mostCurrent._assegbar._setselectedindex(0,0);
break;

case 5:
this.state = 6;
_bookres = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), starter._db.ExecQuery("SELECT * FROM tblNew"));
mostCurrent._assegbar._setselectedindex(1,0);
break;

case 6:
this.state = 7;
mostCurrent._clvbooks._clear();
break;

case 7:
this.state = 10;
step14 = 1;
// The loop covers rows 0 to count minus 1; an empty table gives a limit of -1, so no items are
// added.
limit14 = _bookres.getRowCount()-1;
_i = 0;
this.state = 12;
break;

case 9:
this.state = 13;
_bookres.setPosition(_i);
_bkname = _bookres.GetString("ewename");
_bknameeng = _bookres.GetString("englishname");
_bkalias = _bookres.GetString("alias");
// The item text is the English name followed by the ewe name in parentheses; the alias is the
// value that clvBooks_ItemClick receives.
mostCurrent._clvbooks._addtextitem(_bknameeng+" ("+_bkname+")",_bkalias);
break;

case 10:
this.state = -1;
_bookres.Close();
break;

case 12:
this.state = 10;
if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) this.state = 9;
break;

case 13:
this.state = 12;
_i = 0 + _i + step14;
break;
            }
        }
    }
}
/**
 * Appends one New Testament chapter to both verse lists: tblNewContent rows go to clvverse and
 * NEW-generation tblNIV rows go to clvverseeng.
 */
public static String  _loadnewverses(String _alias,int _chapterno) throws Exception{
SQL.ResultSetWrapper _res1 = null;
SQL.ResultSetWrapper _res2 = null;
String _content = "";
_res1 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), starter._db.ExecQuery2("SELECT * FROM tblNewContent WHERE alias = ? and chapternumber = ?",new String[]{_alias,BA.NumberToString(_chapterno)}));
_res2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), starter._db.ExecQuery2("SELECT * FROM tblNIV WHERE alias = ? and chapternumber = ? AND generation = 'NEW'",new String[]{_alias,BA.NumberToString(_chapterno)}));
// Verse numbers come from row positions, not from a column. Row 0 becomes "\n1 text\n" with value
// 1, so the values count 1 to n in result order.
if (_res1.getRowCount()>0) { 
for (int i = 0 ; i <= _res1.getRowCount()-1; i++) {
_res1.setPosition(i);
_content = "\n"+BA.NumberToString(i+1)+" "+_res1.GetString("versecontent")+"\n";
mostCurrent._clvverse._addtextitem(_content,i+1);
 }
 };
if (_res2.getRowCount()>0) { 
for (int i = 0 ; i <= _res2.getRowCount()-1; i++) {
_res2.setPosition(i);
_content = "\n"+BA.NumberToString(i+1)+" "+_res2.GetString("versecontent")+"\n";
mostCurrent._clvverseeng._addtextitem(_content,i+1);
 }
 };
_res1.Close();
_res2.Close();
return "";
}
/**
 * The Old Testament version of _loadnewverses: tblOldContent rows go to clvverse and
 * OLD-generation tblNIV rows go to clvverseeng, numbered the same way.
 */
public static String  _loadoldverses(String _alias,int _chapterno) throws Exception{
SQL.ResultSetWrapper _res1 = null;
SQL.ResultSetWrapper _res2 = null;
String _content = "";
_res1 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), starter._db.ExecQuery2("SELECT * FROM tblOldContent WHERE alias = ? and chapternumber = ?",new String[]{_alias,BA.NumberToString(_chapterno)}));
_res2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), starter._db.ExecQuery2("SELECT * FROM tblNIV WHERE alias = ? and chapternumber = ? AND generation = 'OLD'",new String[]{_alias,BA.NumberToString(_chapterno)}));
if (_res1.getRowCount()>0) { 
for (int i = 0 ; i <= _res1.getRowCount()-1; i++) {
_res1.setPosition(i);
_content = "\n"+BA.NumberToString(i+1)+" "+_res1.GetString("versecontent")+"\n";
mostCurrent._clvverse._addtextitem(_content,i+1);
 }
 };
if (_res2.getRowCount()>0) { 
for (int i = 0 ; i <= _res2.getRowCount()-1; i++) {
_res2.setPosition(i);
_content = "\n"+BA.NumberToString(i+1)+" "+_res2.GetString("versecontent")+"\n";
mostCurrent._clvverseeng._addtextitem(_content,i+1);
 }
 };
// Both cursors are closed even when they returned no rows.
_res1.Close();
_res2.Close();
return "";
}
public static void  _loadverses(int _chapternum) throws Exception{
// Shows one chapter of the stored book in both verse lists.
new ResumableSub_loadVerses(null,_chapternum).resume(processBA, null);
}
/**
 * Applies the stored layout and shows the view switch button, yields once, clears both lists,
 * re-registers them for scroll syncing and loads the chapter.
 */
public static class ResumableSub_loadVerses extends BA.ResumableSub {
public ResumableSub_loadVerses(acthome parent,int _chapternum) {
this.parent = parent;
this._chapternum = _chapternum;
}
acthome parent;
int _chapternum;
String _al = "";
String _currentview = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_al = BA.ObjectToString(starter._bookstore._getsetting("bkalias"));
_currentview = BA.ObjectToString(starter._viewstore._getsetting("view"));
// The saved layout is applied before the lists are filled, so the items are built at the new
// widths.
acthome._reloadviews(_currentview);
mostCurrent._lblsecondarymenu.setVisible(true);
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 1;
return;
case 1:
this.state = -1;
mostCurrent._clvverse._clear();
mostCurrent._clvverseeng._clear();
// The scroll-sync list is rebuilt from the two verse lists on every chapter load.
mostCurrent._clvlist = Common.ArrayToList(new Object[]{mostCurrent._clvverse,mostCurrent._clvverseeng});
// Both loaders run for the stored alias, and each appends whatever rows its own tables return.
_loadoldverses(_al,_chapternum);
_loadnewverses(_al,_chapternum);
break;
            }
        }
    }
}
public static void  _reloadviews(String _vi) throws Exception{
// Arranges the two verse lists for a layout name, saves the name and shows a toast.
new ResumableSub_reloadViews(null,_vi).resume(processBA, null);
}
/**
 * "both" splits the width between the two lists, "english" gives the English list the full width
 * and "ewe" gives the ewe list the full width. An unknown name skips to the toast without saving
 * anything.
 */
public static class ResumableSub_reloadViews extends BA.ResumableSub {
public ResumableSub_reloadViews(acthome parent,String _vi) {
this.parent = parent;
this._vi = _vi;
}
acthome parent;
String _vi;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 8;
switch (BA.switchObjectToInt(_vi,"both","english","ewe")) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
case 2: {
this.state = 7;
break;
}
}
break;

case 3:
this.state = 8;
Common.LogImpl("23538949",BA.NumberToString(mostCurrent._clvverseeng._asview().getLeft()),0);
mostCurrent._clvverse._asview().setLeft(0);
// For example, a 1080 px activity gives the ewe list 540 px at left 0.
mostCurrent._clvverse._asview().setWidth((int)(mostCurrent._activity.getWidth()/2.0));
mostCurrent._clvverse._base_resize(mostCurrent._clvverse._asview().getWidth(),mostCurrent._clvverse._asview().getHeight());
// Yields once so the ewe list's new width is in place before the English list is placed from it.
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 9;
return;
case 9:
this.state = 8;
// The English list starts where the ewe list ends and gets the same width: left 540 and width 540
// in the example.
mostCurrent._clvverseeng._asview().setLeft(mostCurrent._clvverse._asview().getWidth());
mostCurrent._clvverseeng._asview().setWidth(mostCurrent._clvverse._asview().getWidth());
mostCurrent._clvverseeng._base_resize(mostCurrent._clvverse._asview().getWidth(),mostCurrent._clvverse._asview().getHeight());
Common.LogImpl("23538958",BA.NumberToString(mostCurrent._clvverseeng._asview().getLeft()),0);
starter._viewstore._xset("view","both");
break;

case 5:
this.state = 8;
mostCurrent._clvverseeng._asview().setLeft(0);
mostCurrent._clvverseeng._asview().setWidth(mostCurrent._activity.getWidth());
mostCurrent._clvverseeng._base_resize(mostCurrent._clvverseeng._asview().getWidth(),mostCurrent._clvverseeng._asview().getHeight());
// The English list is brought in front, so it covers the ewe list.
mostCurrent._clvverseeng._asview().BringToFront();
starter._viewstore._xset("view","english");
break;

case 7:
this.state = 8;
// Only the width is changed here, and the ewe list is then brought in front of the English list.
mostCurrent._clvverse._asview().setWidth(mostCurrent._activity.getWidth());
mostCurrent._clvverse._base_resize(mostCurrent._clvverse._asview().getWidth(),mostCurrent._clvverse._asview().getHeight());
mostCurrent._clvverse._asview().BringToFront();
starter._viewstore._xset("view","ewe");
break;

case 8:
this.state = -1;
Common.ToastMessageShow(BA.ObjectToCharSequence("View set to "+_vi.toUpperCase()),true);
break;
            }
        }
    }
}
/**
 * Shares one verse read from the given table, with a "title chapter:verse" reference line. Nothing
 * is shared when no row matches.
 */
public static String  _sharescripture(String _tablename) throws Exception{
String _alias = "";
String _bktitle = "";
String _bkchapter = "";
String _bkverse = "";
SQL.ResultSetWrapper _res = null;
Common.LogImpl("22097153","share scripture",0);
_alias = BA.ObjectToString(starter._bookstore._getsetting("bkalias"));
_bktitle = BA.ObjectToString(starter._bookstore._getsetting("bkname"));
_bkchapter = BA.ObjectToString(starter._bookstore._getsetting("bkchapter"));
_bkverse = BA.ObjectToString(starter._bookstore._getsetting("bkverse"));
// The table name is joined into the SQL text; _lblshareverse_click passes only tblOldContent or
// tblNewContent.
_res = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), starter._db.ExecQuery2("SELECT * FROM "+Common.SmartStringFormatter("",_tablename)+" WHERE alias = ? AND chapternumber = ? AND versenumber = ?",new String[]{_alias,_bkchapter,_bkverse}));
if (_res.getRowCount()>0) { 
_res.setPosition(0);
String _reference = _bktitle+" "+_bkchapter+":"+_bkverse;
String _versecontent = _res.GetString("versecontent");
mostCurrent._share._sharetext("Ewe Bible Offline",_reference+"\n"+_versecontent+"\n\nDownload App: https://download.example/app","Share Scripture via...");
 };
_res.Close();
return "";
}
/**
 * Shares every selected verse of the current chapter as one text, with the reference written as a
 * range or as a list.
 */
public static String  _sharemultipleverses(String _tablename) throws Exception{
String _alias = "";
String _bktitle = "";
String _bkchapter = "";
List _verses = null;
String _versescontent = "";
String _versesnumber = "";
String _verse = "";
String _readableverses = "";
Common.LogImpl("22031617","share mutliple",0);
_alias = BA.ObjectToString(starter._bookstore._getsetting("bkalias"));
_bktitle = BA.ObjectToString(starter._bookstore._getsetting("bkname"));
_bkchapter = BA.ObjectToString(starter._bookstore._getsetting("bkchapter"));
_verses = mostCurrent._selections._selectionitems.getSelected();
// Selections hold zero-based item indexes; sorting them ascending puts the verses in reading
// order.
_verses.Sort(true);
for (int _i = 0 ; _i <= _verses.getSize()-1; _i++) {
// selection items are zero-based item indexes
_verse = BA.NumberToString(BA.ObjectToNumber(_verses.Get(_i))+1.0);
_versescontent = _versescontent+" "+_verse+" "+starter._db.ExecQuerySingleResult2("SELECT versecontent FROM "+Common.SmartStringFormatter("",_tablename)+" WHERE alias = ? AND chapternumber = ? AND versenumber = ?",new String[]{_alias,_bkchapter,_verse});
// Collects the verse numbers with a trailing comma, which is trimmed when the list form is used.
_versesnumber = _versesnumber+_verse+",";
 }
// Sequential indexes become a range: indexes 2, 3 and 4 give verses 3 to 5. Non-sequential ones
// become a list: indexes 0 and 4 give verses 1 and 5 separated by a comma.
if (functions._issequential(mostCurrent.activityBA,_verses)) { 
_readableverses = BA.NumberToString(BA.ObjectToNumber(_verses.Get(0))+1.0)+"-"+BA.NumberToString(BA.ObjectToNumber(_verses.Get(_verses.getSize()-1))+1.0);
 }else {
_readableverses = _versesnumber.substring(0,_versesnumber.length()-1);
 };
mostCurrent._share._sharetext("Ewe Bible Offline",_bktitle+" "+_bkchapter+":"+_readableverses+"\n"+_versescontent+"\n\nDownload App: https://download.example/app","Share Scripture via...");
return "";
}
public static String  _swtnighmode_valuechanged(boolean _value) throws Exception{
// The setting is saved before the theme is applied, so the grid rebuilt by _applytheme reads the
// new value.
starter._configstore._xset("darkmode",_value);
_applytheme(_value);
return "";
}
public static String  _swtscreenon_valuechanged(boolean _value) throws Exception{
// The setting is saved so that activity_resume can take the wake lock again after a pause releases
// it.
starter._configstore._xset("keepalive",_value);
if (_value) { 
Phone.PhoneWakeState.KeepAlive(processBA,true);
 }else {
Phone.PhoneWakeState.ReleaseKeepAlive();
 };
return "";
}
/**
 * Refreshes the page that was just shown. Each page hides or keeps the verse actions as needed and
 * counts one ad opening.
 */
public static String  _tb_pageselected(int _position) throws Exception{
int _chapterno = 0;
switch (_position) {
case 0: {
// The books page queues a reload of the stored testament.
Common.CallSubDelayed2(processBA,acthome.getObject(),"loadBooks",BA.ObjectToString(starter._bookstore._getsetting("bktype")));
mostCurrent._lblshareverse.setVisible(false);
mostCurrent._lbladdbookmark.setVisible(false);
_incrementadopencount();
 break; }
case 1: {
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(starter._bookstore._getsetting("bkname")));
_setupchapters((int)(BA.ObjectToNumber(starter._bookstore._getsetting("bktotalchapter"))));
mostCurrent._lblshareverse.setVisible(false);
mostCurrent._lbladdbookmark.setVisible(false);
_incrementadopencount();
 break; }
case 2: {
_chapterno = (int)(BA.ObjectToNumber(starter._bookstore._getsetting("bkchapter")));
// A title without OLD or NEW already holds a book name and gets the chapter appended, so "Genesis"
// becomes "Genesis 3". Otherwise the title is rebuilt from bkname and bkchapter.
if (!mostCurrent._lbltitle.getText().contains("OLD") && !mostCurrent._lbltitle.getText().contains("NEW")) { 
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._lbltitle.getText()+" "+BA.NumberToString(_chapterno)));
 }else {
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(BA.ObjectToString(starter._bookstore._getsetting("bkname"))+" "+BA.ObjectToString(starter._bookstore._getsetting("bkchapter"))));
 };
_loadverses(_chapterno);
// The selection tracker is set up again on each visit to the verse page, in multiple-item mode.
mostCurrent._selections._initialize(mostCurrent.activityBA,mostCurrent._clvverse);
mostCurrent._selections._setmode(mostCurrent._selections._mode_multiple_items);
mostCurrent._selections._selectedcolor = -7882241;
_incrementadopencount();
 break; }
}
;
return "";
}
/**
 * Colors every panel, list, button, drawer label and tab for the chosen theme, then rebuilds the
 * visible page so its items are created with the new list defaults.
 */
public static String  _applytheme(boolean _darkmode) throws Exception{
LabelWrapper _label = null;
BA.IterableList _titleviews = null;
if (_darkmode) { 
mostCurrent._pnlbktypebg.setColor(_darkbackgroundcolor);
mostCurrent._pnltitlebg.setColor(_darktitlecolor);
mostCurrent._pnltabstripbg.setColor(_darkbackgroundcolor);
// The default text and background colors are assigned as list fields; they reach items created
// after this point.
mostCurrent._clvbooks._defaulttextbackgroundcolor = _darkbackgroundcolor;
mostCurrent._clvchapters._defaulttextbackgroundcolor = _darkbackgroundcolor;
mostCurrent._clvverse._defaulttextbackgroundcolor = _darkbackgroundcolor;
mostCurrent._clvverseeng._defaulttextbackgroundcolor = _darkbackgroundcolor;
mostCurrent._clvbooks._sv.getScrollViewInnerPanel().setColor(Colors.Black);
mostCurrent._clvchapters._sv.getScrollViewInnerPanel().setColor(_darkbackgroundcolor);
mostCurrent._clvverse._sv.getScrollViewInnerPanel().setColor(-13027009);
mostCurrent._clvverseeng._sv.getScrollViewInnerPanel().setColor(-13027009);
mostCurrent._clvbooks._sv.setColor(_darkbackgroundcolor);
mostCurrent._clvchapters._sv.setColor(_darkbackgroundcolor);
mostCurrent._clvverse._sv.setColor(_darkbackgroundcolor);
mostCurrent._clvverseeng._sv.setColor(_darkbackgroundcolor);
mostCurrent._scvleft.setColor(_darkbackgroundcolor);
mostCurrent._scvleft.getPanel().setColor(_darkbackgroundcolor);
mostCurrent._pnlads.setColor(_darkbackgroundcolor);
mostCurrent._btnoldtestament.SetColorAndBorder(_darkbackgroundcolor,Common.DipToCurrent(2),_accentcolor,Common.DipToCurrent(30));
mostCurrent._btnnewtestament.SetColorAndBorder(_darkbackgroundcolor,Common.DipToCurrent(2),_accentcolor,Common.DipToCurrent(30));
mostCurrent._btnoldtestament.setTextColor(Colors.White);
mostCurrent._btnnewtestament.setTextColor(Colors.White);
mostCurrent._lbltitle.setTextColor(Colors.White);
mostCurrent._clvbooks._defaulttextcolor = Colors.White;
mostCurrent._clvchapters._defaulttextcolor = Colors.White;
mostCurrent._clvverse._defaulttextcolor = Colors.White;
mostCurrent._clvverseeng._defaulttextcolor = Colors.White;
_titleviews = functions._gettabtitleviews(mostCurrent.activityBA,mostCurrent._tb);
for (int _i = 0 ; _i < _titleviews.getSize(); _i++) {
_label = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_titleviews.Get(_i)));
_label.setTextColor(Colors.White);
 }
mostCurrent._lblabout.setTextColor(_lighttextcolor);
mostCurrent._lblbookmark.setTextColor(_lighttextcolor);
mostCurrent._lbldaily.setTextColor(_lighttextcolor);
mostCurrent._lblemail.setTextColor(_lighttextcolor);
mostCurrent._lblmore.setTextColor(_lighttextcolor);
mostCurrent._lblnight.setTextColor(_lighttextcolor);
mostCurrent._lblrate.setTextColor(_lighttextcolor);
mostCurrent._lblscreen.setTextColor(_lighttextcolor);
mostCurrent._lblshare.setTextColor(_lighttextcolor);
mostCurrent._lblsettings.setTextColor(_lighttextcolor);
mostCurrent._pnlhighlight.setColor(_darktitlecolor);
// Dark mode uses the light text color for the tab indicator, and light mode uses the tab indicator
// color.
functions._settabindicatorcolor(mostCurrent.activityBA,mostCurrent._tb,_lighttextcolor);
functions._settabdividercolor(mostCurrent.activityBA,mostCurrent._tb,-12303292);
 }else {
mostCurrent._pnlbktypebg.setColor(_lighttextcolor);
mostCurrent._pnltitlebg.setColor(_lighttextcolor);
mostCurrent._pnltabstripbg.setColor(_lighttextcolor);
mostCurrent._clvbooks._defaulttextbackgroundcolor = _lighttextcolor;
mostCurrent._clvchapters._defaulttextbackgroundcolor = _lighttextcolor;
mostCurrent._clvverse._defaulttextbackgroundcolor = _lighttextcolor;
mostCurrent._clvverseeng._defaulttextbackgroundcolor = _lighttextcolor;
mostCurrent._clvbooks._sv.getScrollViewInnerPanel().setColor(436207616);
mostCurrent._clvchapters._sv.getScrollViewInnerPanel().setColor(_lighttextcolor);
mostCurrent._clvverse._sv.getScrollViewInnerPanel().setColor(436207616);
mostCurrent._clvverseeng._sv.getScrollViewInnerPanel().setColor(436207616);
mostCurrent._clvbooks._sv.setColor(_lighttextcolor);
mostCurrent._clvchapters._sv.setColor(_lighttextcolor);
mostCurrent._clvverse._sv.setColor(_lighttextcolor);
mostCurrent._clvverseeng._sv.setColor(_lighttextcolor);
mostCurrent._scvleft.setColor(Colors.White);
mostCurrent._scvleft.getPanel().setColor(Colors.White);
mostCurrent._pnlads.setColor(_lighttextcolor);
mostCurrent._btnoldtestament.SetColorAndBorder(Colors.White,Common.DipToCurrent(2),_accentcolor,Common.DipToCurrent(30));
mostCurrent._btnnewtestament.SetColorAndBorder(Colors.White,Common.DipToCurrent(2),_accentcolor,Common.DipToCurrent(30));
mostCurrent._btnoldtestament.setTextColor(Colors.Black);
mostCurrent._btnnewtestament.setTextColor(Colors.Black);
mostCurrent._lbltitle.setTextColor(Colors.Black);
mostCurrent._clvbooks._defaulttextcolor = Colors.Black;
mostCurrent._clvchapters._defaulttextcolor = Colors.Black;
mostCurrent._clvverse._defaulttextcolor = Colors.Black;
mostCurrent._clvverseeng._defaulttextcolor = Colors.Black;
_titleviews = functions._gettabtitleviews(mostCurrent.activityBA,mostCurrent._tb);
for (int _i = 0 ; _i < _titleviews.getSize(); _i++) {
_label = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_titleviews.Get(_i)));
_label.setTextColor(Colors.Black);
 }
mostCurrent._lblabout.setTextColor(Colors.Black);
mostCurrent._lblbookmark.setTextColor(Colors.Black);
mostCurrent._lbldaily.setTextColor(Colors.Black);
mostCurrent._lblemail.setTextColor(Colors.Black);
mostCurrent._lblmore.setTextColor(Colors.Black);
mostCurrent._lblnight.setTextColor(Colors.Black);
mostCurrent._lblrate.setTextColor(Colors.Black);
mostCurrent._lblscreen.setTextColor(Colors.Black);
mostCurrent._lblshare.setTextColor(Colors.Black);
mostCurrent._lblsettings.setTextColor(Colors.Black);
mostCurrent._pnlhighlight.setColor(_lighttextcolor);
functions._settabindicatorcolor(mostCurrent.activityBA,mostCurrent._tb,_tabindicatorcolor);
functions._settabdividercolor(mostCurrent.activityBA,mostCurrent._tb,-7829368);
 };
// The visible page is rebuilt: page 0 queues loadBooks, page 1 rebuilds the chapter grid and page
// 2 reloads the verses.
switch (BA.switchObjectToInt(mostCurrent._tb.getCurrentPage(),0,1,2)) {
case 0: {
Common.CallSubDelayed2(processBA,acthome.getObject(),"loadBooks",starter._bookstore._getsetting("bktype"));
 break; }
case 1: {
_setupchapters((int)(BA.ObjectToNumber(starter._bookstore._getsetting("bktotalchapter"))));
 break; }
case 2: {
_loadverses((int)(BA.ObjectToNumber(starter._bookstore._getsetting("bkchapter"))));
 break; }
}
;
return "";
}
public void _onactivityresult(int _requestcode,int _resultcode) {
// Passes an activity result to InAppUpdate with this instance's dispatcher.
InAppUpdate.onActivityResult(activityBA,_requestcode,_resultcode);
}
/**
 * Empty subs named after events this activity raises or awaits, such as complete and
 * mobileads_ready; they have no effect of their own.
 */
public static void  _complete(boolean _success) throws Exception{
}
public static String  _inappreview_oncomplete() throws Exception{
return "";
}
public static String  _inappreview_onerror(String _error) throws Exception{
return "";
}
public static void  _mobileads_ready() throws Exception{
}
/**
 * Process-level globals need no setup here, so the sub returns at once.
 */
public static String  _process_globals() throws Exception{
return "";
}
public static String  _noop() throws Exception{
return "";
}
}
