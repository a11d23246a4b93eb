/*
 * Runs as the app's starter service and builds the process-wide state that the other modules read
 * through its static fields. On first creation it creates the shared BA object, runs main's
 * process globals through reflection, registers the event subs and raises service_create.
 * Service_create copies the bundled database from assets if it is absent, opens it with SQLCipher,
 * initializes four key-value stores and writes defaults into empty ones. It then compares the
 * stored database version with the target and rebuilds the database when the stored one is older.
 * Both setup routines are resumable state machines that suspend at Sleep(0) and continue later.
 */
package com.ixtemex.ewebible;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anyhwheresoftware.b4a.objects.sqlcipher.SQLCipher;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class starter  extends Service{

	/**
	 * Wraps each received broadcast, when present, as an extra on an explicit intent for this
	 * service, so the original intent reaches the service's start handling.
	 */
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
			Intent in = new Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
		}

	}
    /**
     * Set in onCreate; the static subs reach instance members such as _service and the module
     * references through it.
     */
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The process BA is built only once per process, so a recreated service reuses it and
        // skips the globals and sub registration below.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.ixtemex.ewebible", "com.ixtemex.ewebible.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Invokes main.initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked and aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Registers this class's subs so that the htSubs lookup in handleStart can find
            // service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ixtemex.ewebible.starter", processBA, _service, Common.Density);

		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When the helper returns false, the start is queued instead; the queued runnable raises
    	// service_create again before handling the intent, then removes itself from the wait list.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
	        ;
    	else {
    		ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
    			public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not restart this service on its own after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    /**
     * Does nothing when no service_start sub is registered; a sub with parameters receives the
     * wrapped starting intent, and one without parameters is raised bare.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	/**
	 * Only logs; service_destroy is not raised from here.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static 	fileprovider _filehelper = null;
public static String _dbfilename = "";
public static SQLCipher _db = null;
public static String _databasepassword = "";
public static String _encodedkey = "";
public static keyvaluestore _bookstore = null;
public static keyvaluestore _configstore = null;
public static keyvaluestore _bookmarkstore = null;
public static keyvaluestore _viewstore = null;
/**
 * Read from the opened database in service_create and compared with _targetdbversion.
 */
public static int _dbversion = 0;
public static int _targetdbversion = 0;
public Common __c = null;
public dateutils _dateutils = null;
public com.ixtemex.ewebible.main _main = null;
public com.ixtemex.ewebible.acthome _acthome = null;
public com.ixtemex.ewebible.actdaily _actdaily = null;
public com.ixtemex.ewebible.actbookmark _actbookmark = null;
public com.ixtemex.ewebible.functions _functions = null;
public com.ixtemex.ewebible.actabout _actabout = null;
public com.ixtemex.ewebible.actsettings _actsettings = null;
public com.ixtemex.ewebible.firebasemessaging _firebasemessaging = null;
public com.ixtemex.ewebible.reminder _reminder = null;
public com.ixtemex.ewebible.b4xcollections _b4xcollections = null;
public com.ixtemex.ewebible.dbutils _dbutils = null;
public com.ixtemex.ewebible.httputils2service _httputils2service = null;
public com.ixtemex.ewebible.xuiviewsutils _xuiviewsutils = null;
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return true;
}
/**
 * Returns as soon as the first Sleep suspends the sub, so the caller continues before the file is
 * deleted, copied and reopened.
 */
public static void  _resetdatabase() throws Exception{
ResumableSub_ResetDatabase rsub = new ResumableSub_ResetDatabase(null);
rsub.resume(processBA, null);
}
/**
 * The state field selects the next step; each Sleep(0) sets the resume state and returns, and
 * resume later continues from there.
 */
public static class ResumableSub_ResetDatabase extends BA.ResumableSub {
public ResumableSub_ResetDatabase(com.ixtemex.ewebible.starter parent) {
this.parent = parent;
}
com.ixtemex.ewebible.starter parent;

// Deletes the database file, copies it again from the assets and reopens it
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Removing the internal copy first makes the following copy start from the bundled asset file.
File.Delete(File.getDirInternal(),_dbfilename);
Common.Sleep(processBA,this,0);
this.state = 1;
return;
case 1:
this.state = -1;
File.Copy(File.getDirAssets(),_dbfilename,File.getDirInternal(),_dbfilename);
Common.Sleep(processBA,this,0);
this.state = 2;
return;
case 2:
this.state = -1;
// The open handle still points at the deleted file, so it is closed and reopened on the fresh copy
// with the same password.
_db.Close();
_db.Initialize(File.getDirInternal(),_dbfilename,true,_databasepassword,"");
Common.LogImpl("","Db Deleted",0);
Common.ProgressDialogHide();
break;

            }
        }
    }
}
public static void  _service_create() throws Exception{
ResumableSub_Service_Create rsub = new ResumableSub_Service_Create(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Service_Create extends BA.ResumableSub {
public ResumableSub_Service_Create(com.ixtemex.ewebible.starter parent) {
this.parent = parent;
}
com.ixtemex.ewebible.starter parent;
String _ewename = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// The file name is set here because process globals leave it empty.
case 0:
this.state = 1;
_filehelper._initialize(processBA);
_dbfilename = "biblenleng.db";
break;

case 1:
this.state = 4;
// Copy the bundled database on first run
if (!File.Exists(File.getDirInternal(),_dbfilename)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
File.Copy(File.getDirAssets(),_dbfilename,File.getDirInternal(),_dbfilename);
Common.LogImpl("","File copied",0);
break;

case 4:
this.state = 7;
// Each store and the database are initialized only when not yet initialized, so a second
// service_create raised from the wait-for-layout path does not reopen them.
if (!_db.IsInitialized()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_db.Initialize(File.getDirInternal(),_dbfilename,true,_databasepassword,"");
break;

case 7:
this.state = 10;
if (!_bookstore.IsInitialized()) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_bookstore._initialize(processBA,File.getDirInternal(),"");
break;

case 10:
this.state = 13;
if (!_bookmarkstore.IsInitialized()) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_bookmarkstore._initialize(processBA,File.getDirInternal(),"bkmar.dat");
break;

case 13:
this.state = 16;
if (!_viewstore.IsInitialized()) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
_viewstore._initialize(processBA,File.getDirInternal(),"");
break;

case 16:
this.state = 19;
// An empty view store gets the single default entry view=both.
if (_viewstore._getnestedmap().getSize()==0) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
_viewstore._xset("view","both");
break;

case 19:
this.state = 24;
// Default to the first book when nothing has been stored yet
if (_bookstore._getnestedmap().getSize()==0) { 
this.state = 21;
}else {
this.state = 23;
}
break;

case 21:
this.state = 24;
_bookstore._xset("bktype","OLD TESTAMENT");
_bookstore._xset("bkalias","GEN");
// Looks up the stored name for the GEN alias so the default book entry holds the name kept in the
// database.
_ewename = _db.ExecQuerySingleResult("SELECT ewename FROM tblOld WHERE alias = 'GEN'");
_bookstore._xset("bkname",_ewename);
// 50 is the chapter count stored for the default GEN book, and reading starts at chapter 1.
_bookstore._xset("bktotalchapter",50);
_bookstore._xset("bkchapter",1);
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 25;
// Yields to the message queue once; resume then enters state 42, which moves on to state 25.
Common.Sleep(processBA,this,0);
this.state = 42;
return;
case 42:
this.state = 25;
break;

case 25:
this.state = 30;
if (!_configstore.IsInitialized()) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 30;
_configstore._initialize(processBA,File.getDirInternal(),"config.dat");
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 35;
// An empty config store gets keepalive false, darkmode false and fontsize 16.
if (_configstore._getnestedmap().getSize()==0) { 
this.state = 32;
}else {
this.state = 34;
}
break;

case 32:
this.state = 35;
_configstore._xset("keepalive",false);
_configstore._xset("darkmode",false);
_configstore._xset("fontsize",16);
break;

case 34:
this.state = 35;
break;

case 35:
this.state = 36;
// For example, a stored version of 9 against the target of 10 takes the reset branch, while 10 or
// higher only logs that no update is needed.
_dbversion = mostCurrent._dbutils._getdatabaseversion(processBA,_db);
Common.LogImpl("","existing version "+BA.NumberToString(_dbversion),0);
Common.LogImpl("","New version "+BA.NumberToString(_targetdbversion),0);
break;

case 36:
this.state = 41;
// Recreate the database from the assets when the stored version is older
if (_dbversion<_targetdbversion) { 
this.state = 38;
}else {
this.state = 40;
}
break;

case 38:
this.state = 41;
// The reset runs asynchronously, so this sub reaches the topic subscription before the database
// has been rebuilt.
_resetdatabase();
break;

case 40:
this.state = 41;
Common.LogImpl("","No update Action needed",0);
break;

case 41:
this.state = -1;
// CallSubDelayed queues the SubscribeToTopics call on the messaging module instead of running it
// inline.
Common.CallSubDelayed(processBA,mostCurrent._firebasemessaging.getObject(),"SubscribeToTopics");
break;

            }
        }
    }
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Stops any automatic foreground mode after each start.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Creates the database and store objects uninitialized; service_create opens and fills them later.
 * The target version is fixed at 10 here.
 */
public static String  _process_globals() throws Exception{
_db = new SQLCipher();
_databasepassword = main.decodeString(new byte[]{},660334);
_encodedkey = main.decodeString(new byte[]{},557149);
_bookstore = new keyvaluestore();
_configstore = new keyvaluestore();
_bookmarkstore = new keyvaluestore();
_viewstore = new keyvaluestore();
_filehelper = new com.ixtemex.ewebible.fileprovider();
_dbversion = 0;
_targetdbversion = 10;
_dbfilename = "";
return "";
}
}
