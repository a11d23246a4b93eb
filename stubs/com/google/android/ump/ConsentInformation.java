// Stand-in for Google's User Messaging Platform ConsentInformation (Google's Maven is not reachable):
// the status starts UNKNOWN; an update answers (posted) that consent is NOT_REQUIRED, with no form.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
	public static final int UNKNOWN = 0, NOT_REQUIRED = 1, REQUIRED = 2, OBTAINED = 3;
	int status = UNKNOWN;

	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	public int getConsentStatus() {
		return status;
	}

	public boolean isConsentFormAvailable() {
		return false;
	}

	public void requestConsentInfoUpdate(Activity activity, final OnConsentInfoUpdateSuccessListener l) {
		new Handler(Looper.getMainLooper()).post(() -> {
			// This is always NOT_REQUIRED here, while the real status comes from the server.
			status = NOT_REQUIRED;
			l.onConsentInfoUpdateSuccess();
		});
	}
}
