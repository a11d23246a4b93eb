/*
 * Lets the user pick a text size and saves each change. After the first layout pass, "lySettings"
 * is loaded, "fontsize" is read from the config store held in starter, and the value is shown. The
 * smaller and larger buttons move it by one, keep it between 10 and 30 and write it back. The
 * lifecycle runs in the same order as the other activities: onCreate, WaitForLayout polling, then
 * afterFirstLayout raising globals, activity_create and activity_resume. _fontsize is static and
 * outlives a single instance, but each create reloads it from the store.
 */
package com.ixtemex.ewebible;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class actsettings extends Activity implements B4AActivity{
	public static actsettings mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
/**
 * The size in memory; the config store keeps the saved copy, written on every button press.
 */
public static int _fontsize = 0;
public LabelWrapper _lblfontsize = null;

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
// processBA is static, so only the first instance in the process builds it and loads its subs.
if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.ixtemex.ewebible", "com.ixtemex.ewebible.actsettings");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
    }
processBA.setActivityPaused(true);
// Has to come before setContentView; Android rejects window features requested after content is
// set.
this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
processBA.sharedProcessBA.activityBA = null;
layout = new BALayout(this);
setContentView(layout);
afterFirstLayout = false;
WaitForLayout wl = new WaitForLayout();
if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	BA.handler.postDelayed(wl, 5);
}

private void afterFirstLayout() {
if (this != mostCurrent)
	return;
activityBA = new BA(this, layout, processBA, "com.ixtemex.ewebible", "com.ixtemex.ewebible.actsettings");
// Shared only through a weak reference, so a finished activity is not kept alive by the process
// BA.
processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
_activity = new ActivityWrapper(activityBA, "activity");
initializeProcessGlobals();
processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
BA.LogInfo("** Activity (actsettings) Create, isFirst = " + isFirst + " **");
// The event sees isFirst as true only on the first create in the process.
processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
isFirst = false;
// If activity_create led to another instance becoming current, resume is left to that instance.
if (this != mostCurrent)
	return;
processBA.setActivityPaused(false);
processBA.raiseEvent(null, "activity_resume");
}
@Override
public void addMenuItem(B4AMenuItem item) {
}
public static Class<?> getObject() {
		return actsettings.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
			return;
        // The handler gets isFinishing(), which tells a closing activity apart from one that is
        // only going to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops WaitForLayout and posted resume runnables from touching this
        // instance.
        mostCurrent = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // On the first resume afterFirstLayout raises activity_resume itself.
        if (activityBA != null)
            BA.handler.post(new Runnable() {
                public void run() {
                    // Drops the resume if the activity was paused or replaced before the post ran.
                    if (mostCurrent != actsettings.this)
                        return;
                    processBA.setActivityPaused(false);
                    processBA.raiseEvent(_activity, "activity_resume");
                }
            });
	}
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static String  _globals() throws Exception{
mostCurrent._lblfontsize = new LabelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Read before the layout loads; null means no size has been saved yet.
Object _v = starter._configstore._getsetting("fontsize");
mostCurrent._activity.LoadLayout("lySettings",mostCurrent.activityBA);
mostCurrent._activity.setColor(Colors.White);
// starter stores 16 as the first font size.
_fontsize = _v == null ? 16 : (int) BA.ObjectToNumber(_v);
// A stored 18 shows as "Font size: 18".
mostCurrent._lblfontsize.setText(BA.ObjectToCharSequence("Font size: "+BA.NumberToString(_fontsize)));
return "";
}
public static String  _changefontsize(int _delta) throws Exception{
// Clamped to 10..30: at 30 a step of +1 gives min(30, 31) = 30, and at 10 a step of -1 gives
// max(10, 9) = 10.
_fontsize = Math.max(10, Math.min(30, _fontsize+_delta));
// Written on every press, even when clamping leaves the value unchanged, before the label is
// updated.
starter._configstore._xset("fontsize",_fontsize);
mostCurrent._lblfontsize.setText(BA.ObjectToCharSequence("Font size: "+BA.NumberToString(_fontsize)));
return "";
}
public static String  _btnsmaller_click() throws Exception{
// Each button press moves the size by exactly one point.
return _changefontsize(-1);
}
public static String  _btnlarger_click() throws Exception{
return _changefontsize(1);
}
public static String  _lblback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
static class WaitForLayout implements Runnable {
    @Override
    public void run() {
        if (afterFirstLayout || mostCurrent == null)
            return;
        // Width 0 means the layout is not measured yet, so the check repeats every 5 ms.
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        // Pins the layout params to the measured pixel size before afterFirstLayout loads the
        // layout.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
}
