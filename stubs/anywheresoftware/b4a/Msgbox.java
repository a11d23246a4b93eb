// Stand-in for the B4A runtime's Msgbox (no registry serves it): keeps the open dialog so that a
// pause can dismiss it.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	static Dialog current;

	public static void show(Dialog d) {
		dismiss(false);
		current = d;
		d.show();
	}

	public static void dismiss(boolean includeAsync) {
		if (current != null && current.isShowing()) {
			isDismissing = true;
			current.dismiss();
		}
		current = null;
	}
}
