/*
 * Shows the about screen, with the app's label taken from the package manager and its version name
 * in two labels. onCreate builds the process-wide BA and an empty BALayout. WaitForLayout then
 * polls until that layout has a measured size and calls afterFirstLayout, which raises globals,
 * activity_create and activity_resume through BA in that order. _globals, _activity_create and
 * _lblback_click reach the views through the static mostCurrent, which onCreate and onResume set
 * and onPause clears.
 */
package com.ixtemex.ewebible;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class actabout extends Activity implements B4AActivity{
	/**
	 * The instance on screen, or null after onPause; static subs and WaitForLayout only act
	 * through it.
	 */
	public static actabout mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, and passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
public LabelWrapper _lblappname = null;
public LabelWrapper _lblversion = null;

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
// processBA is static, so only the first instance in the process builds it and loads its subs;
// later instances reuse it.
if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.ixtemex.ewebible", "com.ixtemex.ewebible.actabout");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
    }
processBA.setActivityPaused(true);
// Android requires window features to be requested before setContentView, so this line cannot move
// below it.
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
// A newer instance may have become current while the layout was pending; only the current one
// builds its BA.
if (this != mostCurrent)
	return;
activityBA = new BA(this, layout, processBA, "com.ixtemex.ewebible", "com.ixtemex.ewebible.actabout");
// Only a weak reference is shared, so the process-wide BA does not keep this activity alive.
processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
_activity = new ActivityWrapper(activityBA, "activity");
initializeProcessGlobals();
// globals has to come before activity_create, because _activity_create uses the label wrappers
// that _globals creates.
processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
BA.LogInfo("** Activity (actabout) Create, isFirst = " + isFirst + " **");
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
		return actabout.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips instances that never reached afterFirstLayout or are no longer current, so
        // activity_pause is raised once per shown instance.
        if (_activity == null || this != mostCurrent)
			return;
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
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
                    // Drops the resume if this instance was paused or replaced before the post
                    // ran.
                    if (mostCurrent != actabout.this)
                        return;
                    processBA.setActivityPaused(false);
                    processBA.raiseEvent(_activity, "activity_resume");
                }
            });
	}
public static void initializeProcessGlobals() {
    try {
        // main is found by package name at run time; any failure, such as a missing class or
        // method, is rethrown unchecked and stops the create.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static String  _globals() throws Exception{
// Fresh wrappers on every create, so a new instance never holds the previous instance's labels.
mostCurrent._lblappname = new LabelWrapper();
mostCurrent._lblversion = new LabelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyAbout",mostCurrent.activityBA);
mostCurrent._activity.setColor(Colors.White);
mostCurrent._lblappname.setText(BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()));
// A version name of 1.2 shows as "Version 1.2".
mostCurrent._lblversion.setText(BA.ObjectToCharSequence("Version "+B4AApplication.getVersionName()));
return "";
}
public static String  _lblback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
static class WaitForLayout implements Runnable {
    @Override
    public void run() {
        // Stops when this layout pass was already handled or no instance is current, as after
        // onPause.
        if (afterFirstLayout || mostCurrent == null)
            return;
        // A width of 0 means Android has not measured the layout yet, so the check repeats every 5
        // ms.
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        // Pins the layout params to the measured pixel size before any layout is loaded into it.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
}
