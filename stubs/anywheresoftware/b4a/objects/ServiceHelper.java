// Stand-in for the B4A runtime's ServiceHelper (no registry serves it). StarterHelper makes the
// starter service the process's first module: an activity's first layout waits until starter's
// service_create has run.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}

	/**
	 * Empty in this stub; in B4A it ends the foreground state the service was given automatically.
	 */
	public void StopAutomaticForeground() {
	}

	public static class StarterHelper {
		static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

		static Class<?> starter(Context c) throws ClassNotFoundException {
			return Class.forName(c.getPackageName() + ".starter");
		}

		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean service) {
			try {
				if (starter(activity).getField("processBA").get(null) != null)
					return true;
				waitForLayouts.add(waitForLayout);
				activity.startService(new Intent(activity, starter(activity)));
				return false;
			} catch (Exception e) {
				throw BA.rethrow(e);
			}
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean inForeground, Class<?> baClass) {
			context.startService(intent);
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayouts.add(r);
		}

		public static void removeWaitForLayout() {
		}

		/** Posted, so that they run after the Sleep of a service_create that is still going on. */
		public static void runWaitForLayouts() {
			for (Runnable r : waitForLayouts)
				BA.handler.post(r);
			waitForLayouts.clear();
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper w = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = intent.getParcelableExtra("b4a_internal_intent");
			w.setObject(intent);
			return w;
		}
	}
}
