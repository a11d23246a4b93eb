// Stand-in for the DoubleTapToClose library class (no registry serves it). It sees Back before the
// activity: a Back that the activity's KeyPress sub does not consume shows the message the first
// time, and a second Back within two seconds goes on to the activity, which closes.
package b4a.example;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;
import anywheresoftware.b4a.BA;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class doubletaptoclose {
	private long lastBack = -10000;

	public String _initialize(final BA ba, final String message) {
		Activity a = ba.activity();
		final Window.Callback original = a.getWindow().getCallback();
		a.getWindow().setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
				new Class<?>[] {Window.Callback.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
						if (m.getName().equals("dispatchKeyEvent") && ((KeyEvent) args[0]).getKeyCode() == KeyEvent.KEYCODE_BACK
								&& ((KeyEvent) args[0]).getAction() == KeyEvent.ACTION_DOWN) {
							Object consumed = ba.raiseEvent2(null, false, "activity_keypress", false, KeyEvent.KEYCODE_BACK);
							if (Boolean.TRUE.equals(consumed))
								return true;
							if (SystemClock.uptimeMillis() - lastBack > 2000) {
								lastBack = SystemClock.uptimeMillis();
								Toast.makeText(BA.applicationContext, message, Toast.LENGTH_SHORT).show();
								return true;
							}
						}
						try {
							return m.invoke(original, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				}));
		return "";
	}
}
