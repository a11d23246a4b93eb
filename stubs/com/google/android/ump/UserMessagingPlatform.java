// Stand-in for Google's User Messaging Platform (Google's Maven is not reachable): consent information
// and a consent form that is dismissed at once (posted) with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
	public interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(Object formError);
	}

	public static ConsentInformation getConsentInformation(Context context) {
		// Each call returns a fresh instance with status UNKNOWN, unlike the real one, which keeps
		// the status it last received.
		return new ConsentInformation();
	}

	public static void loadAndShowConsentFormIfRequired(Activity activity, final OnConsentFormDismissedListener l) {
		new Handler(Looper.getMainLooper()).post(() -> l.onConsentFormDismissed(null));
	}
}
