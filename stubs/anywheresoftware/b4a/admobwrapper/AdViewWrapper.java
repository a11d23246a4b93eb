// Stand-in for B4A's AdMob library (no registry serves it): a placeholder banner, an interstitial and
// MobileAds start-up that only report their events; no ads are requested.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	BA ba;
	String eventName;

	public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
		TextView tv = new TextView(ba.context);
		tv.setText("Ad");
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundColor(Color.rgb(255, 236, 179));
		setObject(tv);
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void LoadAd() {
		// This stub always raises ReceiveAd, while the B4A library raises FailedToReceiveAd when
		// no ad arrives.
		ba.raiseEventFromUI(this, eventName + "_receivead");
	}

	public static class InterstitialAdWrapper {
		String eventName;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public void LoadAd(BA ba) {
			ba.raiseEventFromUI(this, eventName + "_receivead");
		}
	}

	public static class MobileAdsWrapper {
		/** Returns the sender of the posted mobileads_ready event. */
		public Object Initialize(BA ba) {
			Object sender = new Object();
			ba.raiseEventFromUI(sender, "mobileads_ready");
			return sender;
		}
	}
}
