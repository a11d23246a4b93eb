/*
 * Lists saved bookmarks. After the first layout pass, "lyBookmark" is loaded and the custom list
 * view gets one text item per row of tblBookMarks, read from the database held in starter. The
 * lifecycle runs in the same order as the about screen: onCreate builds the shared BA and an empty
 * layout, WaitForLayout waits for it to be measured, and afterFirstLayout raises globals,
 * activity_create and activity_resume. _lblback_click closes the screen.
 */
package com.ixtemex.ewebible;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example3.customlistview;

public class actbookmark extends Activity implements B4AActivity{
	public static actbookmark mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
public customlistview _clvbookmarks = null;

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
// Built once per process and shared by every later instance, since processBA is static.
if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.ixtemex.ewebible", "com.ixtemex.ewebible.actbookmark");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
    }
processBA.setActivityPaused(true);
this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
// Cleared here and set again in afterFirstLayout once this instance has its own BA.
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
activityBA = new BA(this, layout, processBA, "com.ixtemex.ewebible", "com.ixtemex.ewebible.actbookmark");
// A weak reference, so the shared BA never keeps a finished activity in memory.
processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
_activity = new ActivityWrapper(activityBA, "activity");
initializeProcessGlobals();
processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
BA.LogInfo("** Activity (actbookmark) Create, isFirst = " + isFirst + " **");
// isFirst is true only on the first create in the process and is cleared right after this raise.
processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
isFirst = false;
// Another instance may have become current during activity_create; resume is then left to it.
if (this != mostCurrent)
	return;
processBA.setActivityPaused(false);
// On the first showing this raise takes the place of onResume's, which skips while activityBA is
// still null.
processBA.raiseEvent(null, "activity_resume");
}
@Override
public void addMenuItem(B4AMenuItem item) {
}
public static Class<?> getObject() {
		return actbookmark.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
			return;
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops WaitForLayout and any posted resume runnable from acting on
        // this instance.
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
                    if (mostCurrent != actbookmark.this)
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
// _activity_create adds items to this wrapper right after loading the layout, so it has to exist
// first.
mostCurrent._clvbookmarks = new customlistview();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.ResultSetWrapper _rs = null;
mostCurrent._activity.LoadLayout("lyBookmark",mostCurrent.activityBA);
mostCurrent._activity.setColor(Colors.White);
// The whole table is read on each create, so a bookmark saved elsewhere appears the next time the
// screen opens; columns are read by name.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), starter._db.ExecQuery("SELECT * FROM tblBookMarks"));
// Each item reads "<book> <chapter>:<verse>" over the verse text and carries the book alias.
for (int i = 0 ; i <= _rs.getRowCount()-1; i++) {
// Moves the cursor to row i before reading; an empty table skips the loop and leaves the list
// empty.
_rs.setPosition(i);
// A row with bkname John, bkchapter 3 and bkverse 16 gives the title line "John 3:16", with
// versecontent on the next line and bkalias as the item's value.
mostCurrent._clvbookmarks._addtextitem(_rs.GetString("bkname")+" "+_rs.GetString("bkchapter")+":"+_rs.GetString("bkverse")+"\n"+_rs.GetString("versecontent"),_rs.GetString("bkalias"));
 }
// Closes the cursor once every row has been copied into the list.
_rs.getObject().close();
return "";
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
        // Polls every 5 ms while the layout still has no width.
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
