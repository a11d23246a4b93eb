package com.ixtemex.ewebible;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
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
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.ixtemex.libsharetext.mcshare;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actdaily extends Activity implements B4AActivity{
	public static actdaily mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static String _nativeadunitid = "";
    public static int _fontindex = 0;
    public static int _darkcolor = 0;
public Common __c = null;
public TypefaceWrapper _ubuntufont = null;
public TypefaceWrapper _comfortaafont = null;
public TypefaceWrapper _kaushanfont = null;
public B4XViewWrapper.XUI _xui = null;
public adshelper _adshelper = null;
public mwnative _nativead = null;
public B4XViewWrapper _lbltitle = null;
public LabelWrapper _lblscripture = null;
public LabelWrapper _lblscripturetext = null;
public B4XViewWrapper _lblback = null;
public B4XViewWrapper _pnlads = null;
public B4XViewWrapper _pnlscriptureback = null;
public B4XViewWrapper _btnsharepicture = null;
public B4XViewWrapper _btnsharetext = null;
public B4XViewWrapper _pnltitlebg = null;
public static int _colorindex = 0;
public B4XViewWrapper _lblchangecolor = null;
public LabelWrapper _lblchangefont = null;
public LabelWrapper _lblchangepicture = null;
public static int _imagecount = 0;
public CanvasWrapper.BitmapWrapper[] _backgroundimages = null;
public dateutils _dateutils = null;
public main _main = null;
public acthome _acthome = null;
public starter _starter = null;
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

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
// The process-wide BA is built once and then reused by later instances of this activity.
if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.ixtemex.ewebible", "com.ixtemex.ewebible.actdaily");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
           BA.LogInfo("Killing previous instance (actdaily).");
			p.finish();
		}
    }
// The activity counts as paused until the first layout is done and resume has run.
processBA.setActivityPaused(true);
processBA.runHook("oncreate", this, null);
if (!includeTitle) {
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
// Any activity BA left over from an earlier instance is cleared, so nothing reaches the old views
// before the new BA is created.
processBA.sharedProcessBA.activityBA = null;
layout = new BALayout(this);
setContentView(layout);
afterFirstLayout = false;
WaitForLayout wl = new WaitForLayout();
// Polling only starts once the starter service is ready; otherwise the helper keeps wl and runs it
// later.
if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	BA.handler.postDelayed(wl, 5);
}

private void afterFirstLayout() {
if (this != mostCurrent)
	return;
activityBA = new BA(this, layout, processBA, "com.ixtemex.ewebible", "com.ixtemex.ewebible.actdaily");
processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
ViewWrapper.lastId = 0;
_activity = new ActivityWrapper(activityBA, "activity");
Msgbox.isDismissing = false;
if (BA.isShellModeRuntimeCheck(processBA)) {
if (isFirst)
processBA.raiseEvent2(null, true, "SHELL", false);
processBA.raiseEvent2(null, true, "CREATE", true, "com.ixtemex.ewebible.actdaily", processBA, activityBA, _activity, Common.Density, mostCurrent);
_activity.reinitializeForShell(activityBA, "activity");
}
initializeProcessGlobals();		
initializeGlobals();
BA.LogInfo("** Activity (actdaily) Create, isFirst = " + isFirst + " **");
processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
// isFirst stays true only for the first create in the process, so activity_create(true) runs once
// per process.
isFirst = false;
// activity_create can start another activity and replace this one; if so, resume is skipped for
// this instance.
if (this != mostCurrent)
	return;
processBA.setActivityPaused(false);
BA.LogInfo("** Activity (actdaily) Resume **");
processBA.raiseEvent(null, "activity_resume");
if (android.os.Build.VERSION.SDK_INT >= 11) {
try {
        Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
    } catch (Exception e) {
        e.printStackTrace();
    }
}
}
@Override
public void addMenuItem(B4AMenuItem item) {
if (menuItems == null)
	menuItems = new ArrayList<B4AMenuItem>();
menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
super.onCreateOptionsMenu(menu);
try {
        // The action bar home button is enabled only when a handler for it exists. Reflection
        // keeps this working on platforms that have no ActionBar.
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
MenuItem mi = menu.add(bmi.title);
if (bmi.drawable != null)
	mi.setIcon(bmi.drawable);
if (android.os.Build.VERSION.SDK_INT >= 11) {
    try {
            if (bmi.addToBar) {
				java.lang.reflect.Method m = MenuItem.class.getMethod("setShowAsAction", int.class);
				m.invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
    } catch (Exception e) {
			e.printStackTrace();
		}
}
// Event names are lowercased to match the way subs are looked up, so the click calls
// "<event>_click".
mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
}
return true;
}	 
@Override 
public boolean onOptionsItemSelected(MenuItem item) { 
if (item.getItemId() == android.R.id.home) {
processBA.raiseEvent(null, "activity_actionbarhomeclick");
return true;
}
else
    return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
/**
 * Passes a menu click to the "<event>_click" sub, with the item title as the sender.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
private final String eventName;
public B4AMenuItemsClickListener(String eventName) {
this.eventName = eventName;
}
@Override
public boolean onMenuItemClick(MenuItem item) {
processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
return true;
}
}
/**
 * Gives the class so other modules can start this activity.
 */
public static Class<?> getObject() {
		return actdaily.class;
	}
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// Whether the handler exists is looked up once and cached for later key events.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, Back is handled on a later message loop pass instead of inside the
			// key callback, and the key is always consumed here.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the keypress handler, either posted for later (Back on API 18 and up) or right away.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result (no return value) or true means the handler consumed the key; false on
			// Back finishes the activity.
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actdaily) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actdaily) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event still fires but the activity stays current and
        // unpaused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // previousOne is kept only when the activity is not finishing, so a new instance can
        // finish this one if it is still alive.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null until the first layout has finished; on the first resume,
        // afterFirstLayout raises activity_resume itself, so it is not posted here as well.
        if (activityBA != null) { 
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later pass, only if this activity is still the current one.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            actdaily mc = mostCurrent;
            // A resume posted for an activity that has since been replaced or paused is dropped,
            // so activity_resume never fires for a stale instance.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actdaily) Resume **");
            // mostCurrent is read again because it can change between the first check and this
            // point.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

private static void initializeGlobals() {
processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // Each permission raises its own event, so a request for 3 permissions raises 3 events.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
    try {
        // Process globals are held by the main module and are started through reflection by
        // package name; any failure is rethrown unchecked.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static String  _btnsharepicture_click() throws Exception{
B4XViewWrapper _v = null;
CanvasWrapper.BitmapWrapper _bit = null;
File.OutputStreamWrapper _fos = null;
IntentWrapper _i = null;
_v = mostCurrent._pnlscriptureback;
_bit = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(_v.Snapshot().getObject()));
// The snapshot is overwritten at a fixed name in the shared file directory, so each share replaces
// the last one.
_fos = File.OpenOutput(starter._filehelper._directory,"snapshot.jpg",false);
// JPEG quality 100, which means the least compression.
_bit.WriteToStream(_fos.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_fos.Close();
_i = new IntentWrapper();
_i.Initialize(_i.ACTION_SEND,"");
_i.SetType("image/jpg");
_i.PutExtra("android.intent.extra.STREAM",starter._filehelper._getfile("snapshot.jpg"));
_i.PutExtra("android.intent.extra.TEXT","Download App: http://app-download.example/bible");
_i.WrapAsIntentChooser("Share");
Common.StartActivity(processBA,_i.getObject());
return "";
}
public static String  _btnsharetext_click() throws Exception{
String _packagename = "";
mcshare _mcshare = null;
_packagename = B4AApplication.getPackageName();
_mcshare = new mcshare();
_mcshare._initialize(processBA);
// The shared text is the verse, the reference and a store link built from this app's package name,
// joined by spaces.
_mcshare._sharetext("Ewe Bible Offline",Common.SmartStringFormatter("",mostCurrent._lblscripture.getText())+" "+Common.SmartStringFormatter("",mostCurrent._lblscripturetext.getText())+" "+"https://play.google.com/store/apps/details?id="+Common.SmartStringFormatter("",_packagename),"Share via...");
return "";
}
/**
 * Runs on every create and replaces the views and fields of the previous instance, resetting the
 * font and color indexes to 0.
 */
public static String  _globals() throws Exception{
mostCurrent._ubuntufont = new TypefaceWrapper();
mostCurrent._comfortaafont = new TypefaceWrapper();
mostCurrent._kaushanfont = new TypefaceWrapper();
_fontindex = 0;
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._adshelper = new adshelper();
_nativeadunitid = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
mostCurrent._nativead = new mwnative();
_darkcolor = 0xff2d2d30;
mostCurrent._lbltitle = new B4XViewWrapper();
mostCurrent._lblscripture = new LabelWrapper();
mostCurrent._lblscripturetext = new LabelWrapper();
mostCurrent._lblback = new B4XViewWrapper();
mostCurrent._pnlads = new B4XViewWrapper();
mostCurrent._pnlscriptureback = new B4XViewWrapper();
mostCurrent._btnsharepicture = new B4XViewWrapper();
mostCurrent._btnsharetext = new B4XViewWrapper();
mostCurrent._pnltitlebg = new B4XViewWrapper();
_colorindex = 0;
mostCurrent._lblchangecolor = new B4XViewWrapper();
mostCurrent._lblchangefont = new LabelWrapper();
mostCurrent._lblchangepicture = new LabelWrapper();
// _imagecount sizes the array and has to match the bitmaps loaded in activity_create; if it is
// larger, the random picture can be a slot that holds no bitmap.
_imagecount = 16;
mostCurrent._backgroundimages = new CanvasWrapper.BitmapWrapper[_imagecount];
{
int d0 = mostCurrent._backgroundimages.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._backgroundimages[i0] = new CanvasWrapper.BitmapWrapper();
}
}
;
return "";
}
public static String  _lblback_click() throws Exception{
// Home is started before this activity finishes, so Back from this screen returns to home.
Common.StartActivity(processBA,acthome.getObject());
mostCurrent._activity.Finish();
return "";
}
public static String  _lblchangecolor_click() throws Exception{
Object[] _colors = null;
// Cycles through the 5 colors below: after index 4 it goes back to 0 (White).
_colorindex = _colorindex+1;
if (_colorindex>4) { 
_colorindex = 0;}
// The order of this array sets the cycle order, and its length has to stay 5 to match the wrap
// check above.
_colors = new Object[]{Colors.White,Colors.Black,Colors.Red,0xff000eff,0xfff9ff00};
mostCurrent._lblscripture.setTextColor((int) (BA.ObjectToNumber(_colors[_colorindex])));
mostCurrent._lblscripturetext.setTextColor((int) (BA.ObjectToNumber(_colors[_colorindex])));
return "";
}
public static String  _lblchangefont_click() throws Exception{
// Cycles through the 3 fonts 0 to 2. Only the scripture label changes typeface; the reference
// label keeps its font.
_fontindex = _fontindex+1;
if (_fontindex==3) { 
_fontindex = 0;}
switch (BA.switchObjectToInt(_fontindex,0,1,2)) {
case 0: {
mostCurrent._lblscripture.setTypeface(mostCurrent._ubuntufont.getObject());
 break; }
case 1: {
mostCurrent._lblscripture.setTypeface(mostCurrent._comfortaafont.getObject());
 break; }
case 2: {
mostCurrent._lblscripture.setTypeface(mostCurrent._kaushanfont.getObject());
 break; }
}
;
return "";
}
public static String  _lblchangepicture_click() throws Exception{
// Rnd excludes the upper bound, so with _imagecount 16 the index is 0 to 15, which covers the
// array.
mostCurrent._pnlscriptureback.SetBitmap(mostCurrent._backgroundimages[Common.Rnd(0,_imagecount)].getObject());
return "";
}
public static String  _showdailyverse(int _id) throws Exception{
SQL.ResultSetWrapper _rs = null;
SQL.ResultSetWrapper _rs2 = null;
SQL.ResultSetWrapper _rs3 = null;
String _bkalias = "";
String _bkchapter = "";
String _bkversefrom = "";
String _bkverseto = "";
String _verserange = "";
String _tablename = "";
String _bookname = "";
String _title = "";
String _bcontent = "";
int _i = 0;
int _height = 0;
// Only the first row is read, so a matching row for this id must exist in tblDailyVerse.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),starter._db.ExecQuery("SELECT * FROM tblDailyVerse WHERE id = "+BA.NumberToString(_id)));
_rs.setPosition(0);
_bkalias = _rs.GetString("bkalias");
_bkchapter = _rs.GetString("bkchapter");
_bkversefrom = _rs.GetString("bkversefrom");
_bkverseto = _rs.GetString("bkverseto");
_rs.Close();
// When from and to are the same, a single verse is shown, for example "3"; otherwise it becomes "3
// - 5".
if ((_bkversefrom).equals(_bkverseto)) { 
_verserange = _bkversefrom;}
 else {
_verserange = _bkversefrom+" - "+_bkverseto;}
// The book is looked up in the Old Testament first, then in the New Testament
_rs2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),starter._db.ExecQuery2("SELECT DISTINCT(ewename) FROM tblOld WHERE alias = ?",new String[]{_bkalias}));
_tablename = "tblNewContent";
// A match in the Old Testament table requires exactly one distinct name; with no single match the
// New Testament content table is used. If neither table matches, the book name stays empty but the
// verses are still read from tblNewContent.
if (_rs2.getRowCount()==1) { 
_rs2.setPosition(0);
_bookname = _rs2.GetString("ewename");
_tablename = "tblOldContent";
 }else {
_rs2.Close();
_rs2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),starter._db.ExecQuery2("SELECT DISTINCT(ewename) FROM tblNew WHERE alias = ?",new String[]{_bkalias}));
if (_rs2.getRowCount()==1) { 
_rs2.setPosition(0);
_bookname = _rs2.GetString("ewename");
 }else {
_bookname = "";
 };
 };
_rs2.Close();
_title = _bookname+" "+_bkchapter+":"+_verserange;
// The verse bounds are placed into the SQL as text, so BETWEEN compares them in whatever form the
// column stores them. Example: from 3 to 5 returns verses 3, 4 and 5 in row order.
_rs3 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),starter._db.ExecQuery2("SELECT * FROM "+Common.SmartStringFormatter("",_tablename)+" WHERE alias = ? AND chapternumber = ? AND versenumber BETWEEN "+Common.SmartStringFormatter("",_bkversefrom)+" AND "+Common.SmartStringFormatter("",_bkverseto),new String[]{_bkalias,_bkchapter}));
if (_rs3.getRowCount()>0) { 
{
final int step12 = 1;
final int limit12 = _rs3.getRowCount()-1;
_i = 0;
for (;_i <= limit12 ;_i = _i + step12 ) {
_rs3.setPosition(_i);
// Each verse is added with a leading space, so the joined text starts with a space.
_bcontent = _bcontent+" "+_rs3.GetString("versecontent");
 }
};
 }else {
_bcontent = "";
 };
_rs3.Close();
// lblscripture holds the verse text and lblscripturetext holds the reference, for example "Book
// 3:16".
mostCurrent._lblscripture.setText(BA.ObjectToCharSequence(_bcontent));
mostCurrent._lblscripturetext.setText(BA.ObjectToCharSequence(_title));
// The background panel only grows to fit the reference label's height; it never shrinks.
_height = new StringUtils().MeasureMultilineTextHeight(mostCurrent._lblscripturetext.getObject(),BA.ObjectToCharSequence(mostCurrent._lblscripturetext.getText()));
if (_height>mostCurrent._pnlscriptureback.getHeight()) { 
mostCurrent._pnlscriptureback.setHeight(_height);
 };
return "";
}
public static String  _nativead2_adopened() throws Exception{
Common.LogImpl("242729473","NativeAd2_AdOpened",0);
return "";
}
public static String  _nativead2_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("242663937","NativeAd2_FailedToReceiveAd: "+_errorcode,0);
return "";
}
public static String  _nativead2_receivead() throws Exception{
Common.LogImpl("242795009","NativeAd2_ReceiveAd",Colors.Magenta);
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
int _day = 0;
mostCurrent._activity.LoadLayout("lyDaily",mostCurrent.activityBA);
// The native ad is placed in pnlAds, which exists only after LoadLayout, so the layout has to be
// loaded first.
mostCurrent._nativead._initialize(mostCurrent.activityBA,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(mostCurrent._pnlads.getObject()))),actdaily.getObject());
mostCurrent._nativead._loadnativead("NativeAd2",_nativeadunitid);
// Each background is scaled to the full screen (100% of width and height) with its aspect ratio
// kept. The 16 slots have to match _imagecount.
mostCurrent._backgroundimages[0] = Common.LoadBitmapResize(File.getDirAssets(),"im1.jpg",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[1] = Common.LoadBitmapResize(File.getDirAssets(),"im2.jpg",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[2] = Common.LoadBitmapResize(File.getDirAssets(),"im3.jpg",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[3] = Common.LoadBitmapResize(File.getDirAssets(),"im4.jpg",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[4] = Common.LoadBitmapResize(File.getDirAssets(),"im5.jpg",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[5] = Common.LoadBitmapResize(File.getDirAssets(),"im6.jpg",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[6] = Common.LoadBitmapResize(File.getDirAssets(),"im7.jpg",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[7] = Common.LoadBitmapResize(File.getDirAssets(),"im8.jpg",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[8] = Common.LoadBitmapResize(File.getDirAssets(),"im9.jpg",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[9] = Common.LoadBitmapResize(File.getDirAssets(),"im10.jpg",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[10] = Common.LoadBitmapResize(File.getDirAssets(),"sideBack.jpg",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[11] = Common.LoadBitmapResize(File.getDirAssets(),"grad1.png",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[12] = Common.LoadBitmapResize(File.getDirAssets(),"grad2.png",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[13] = Common.LoadBitmapResize(File.getDirAssets(),"grad3.png",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[14] = Common.LoadBitmapResize(File.getDirAssets(),"grad4.png",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._backgroundimages[15] = Common.LoadBitmapResize(File.getDirAssets(),"grad5.png",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA),true);
mostCurrent._pnlscriptureback.SetBitmap(mostCurrent._backgroundimages[Common.Rnd(0,_imagecount)].getObject());
mostCurrent._ubuntufont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.LoadFromAssets("Ubuntu-Medium.ttf"));
mostCurrent._comfortaafont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.LoadFromAssets("Comfortaa-Regular.ttf"));
mostCurrent._kaushanfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.LoadFromAssets("KaushanScript-Regular.otf"));
// The verse of the day is selected by the day of the year
_day = DateTime.GetDayOfYear(DateTime.getNow());
// The theme is applied before the verse is shown; the panel's height is changed afterwards by
// _showdailyverse.
_applytheme();
_showdailyverse(_day);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _applytheme() throws Exception{
// The setting is compared with Boolean true, so dark mode is used only when the stored value
// equals true. In light mode the title text color is left as the layout sets it.
if ((starter._configstore._getsetting("darkmode")).equals(true)) {
mostCurrent._pnltitlebg.setColor(_darkcolor);
mostCurrent._activity.setColor(_darkcolor);
mostCurrent._lbltitle.setTextColor(0xffebebeb);
mostCurrent._pnlads.setColor(_darkcolor);
 }else {
mostCurrent._pnltitlebg.setColor(Colors.White);
mostCurrent._activity.setColor(Colors.White);
mostCurrent._pnlads.setColor(Colors.White);
 };
return "";
}
/**
 * Waits until the first layout has a size and then runs afterFirstLayout once.
 */
static class WaitForLayout implements Runnable {
    @Override
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        // The layout has no size until Android has measured it, so this polls every 5 ms until a
        // width exists; only then can views be placed with real dimensions.
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        // The measured size is pinned into the layout params so that later layouts keep the first
        // measured size.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        // The flag is set before the call so that a runnable still queued does nothing once the
        // first layout has been handled.
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
}
