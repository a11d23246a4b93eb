/*
 * A started service that keeps one process-wide BA across its instances, points it at the current
 * instance, and forwards create and start to the module's event subs. It can also subscribe the
 * device to the general messaging topic.
 */
package com.ixtemex.ewebible;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import anywheresoftware.b4a.BA;
import com.google.firebase.messaging.FirebaseMessaging;

public class firebasemessaging extends Service {
    public static BA processBA;

    public static Class<?> getObject() {
        return firebasemessaging.class;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first create in a process builds the BA and loads its subs. Later creates reuse
        // it and only rebind the service.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.ixtemex.ewebible", "com.ixtemex.ewebible.firebasemessaging");
            processBA.loadHtSubs(this.getClass());
        }
        processBA.service = this;
        BA.LogInfo("*** Service (firebasemessaging) Create ***");
        processBA.raiseEvent(null, "service_create");
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // service_start is raised only when such a sub exists. START_NOT_STICKY keeps the system
        // from recreating the service after it kills it.
        if (processBA.subExists("service_start"))
            processBA.raiseEvent(null, "service_start");
        return Service.START_NOT_STICKY;
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
public static String  _service_create() throws Exception{
return "";
}
public static String  _subscribetotopics() throws Exception{
FirebaseMessaging.getInstance().subscribeToTopic("general");
return "";
}
}
