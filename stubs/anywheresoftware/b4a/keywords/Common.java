// Stand-in for the B4A runtime's Common keywords (no registry serves it): logging, timers, Wait For,
// CallSubDelayed, starting activities, dialogs and the small conversions that the modules call.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Random;

public class Common {
	public static final Object Null = null;
	/**
	 * Density is fixed at 1 here, while B4A's Density is the device scale, such as 2 on a 320 dpi
	 * screen; DipToCurrent reads its scale from BALayout instead.
	 */
	public static float Density = 1;
	public static final Colors Colors = null;
	public static final Gravity Gravity = null;
	public static final B4AApplication Application = null;
	static final Random random = new Random();
	static ProgressDialog progressDialog;

	/**
	 * The line and color arguments are ignored, so LogColor output is not colored here as it is in
	 * the B4A IDE's log.
	 */
	public static void LogImpl(String line, String msg, int color) {
		BA.LogInfo(msg);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static double Ceil(double d) {
		return Math.ceil(d);
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * BALayout.getDeviceScale());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return Math.round(ba.vg.getWidth() * percent / 100f);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return Math.round(ba.vg.getHeight() * percent / 100f);
	}

	/**
	 * The format is ignored here, so $1.2{x}$ prints x unrounded, unlike B4A, where a number
	 * format sets the minimum integer and maximum fraction digits.
	 */
	public static String SmartStringFormatter(String format, Object o) {
		return BA.ObjectToString(o);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static List ArrayToList(Object[] items) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(items)));
		return l;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.setObject(new LinkedHashMap<Object, Object>());
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.getObject().put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				BA.resumeSub(ba, rs, null);
			}
		}, ms);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		BA.addWaiter(event, ba, rs, sender);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callSubDelayed(ba, component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callSubDelayed(ba, component, sub, arg);
	}

	/** Calls the sub once its module runs: a module that is not running is started first. */
	static void callSubDelayed(final BA ba, final Object component, final String sub, final Object... args) {
		BA.handler.post(new Runnable() {
			int tries;

			public void run() {
				BA target = targetBA(component);
				if (target != null && !target.isActivityPaused()) {
					target.raiseEvent2(component, true, sub, false, args);
					return;
				}
				if (tries++ == 0 && component instanceof Class) {
					Class<?> cls = (Class<?>) component;
					if (Activity.class.isAssignableFrom(cls))
						StartActivity(ba, cls);
					else
						ba.context.startService(new Intent(ba.context, cls));
				}
				if (tries < 500)
					BA.handler.postDelayed(this, 10);
			}
		});
	}

	static BA targetBA(Object component) {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		try {
			return (BA) ((Class<?>) component).getField("processBA").get(null);
		} catch (Exception e) {
			throw BA.rethrow(e);
		}
	}

	public static void StartActivity(BA ba, Object activity) {
		Activity a = ba.activity();
		Context c = a != null ? a : BA.applicationContext;
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
		if (a == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * Nothing is returned and no Msgbox_Result event is raised, unlike B4A, whose MsgboxAsync
	 * returns the sender that Wait For Msgbox_Result waits on.
	 */
	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		Msgbox.show(new AlertDialog.Builder(ba.activity()).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).create());
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = new ProgressDialog(ba.activity());
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws Exception {
		Bitmap b;
		try (InputStream in = File.open(dir, fileName)) {
			b = BitmapFactory.decodeStream(in);
		}
		float sx = width / (float) b.getWidth(), sy = height / (float) b.getHeight();
		if (keepAspectRatio)
			sx = sy = Math.min(sx, sy);
		CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
		w.setObject(Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * sx)), Math.max(1, Math.round(b.getHeight() * sy)), true));
		return w;
	}
}
