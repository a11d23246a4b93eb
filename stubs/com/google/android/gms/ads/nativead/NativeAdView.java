// Stand-in for Google Mobile Ads' NativeAdView (Google's Maven is not reachable): holds a native ad's
// views, which the app fills (it has no video to show in a media view); on setNativeAd, a tap on the
// call-to-action view reports onAdClicked and onAdOpened to the ad's AdListener.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
	View callToAction;

	public NativeAdView(Context context) {
		super(context);
	}

	/**
	 * These do nothing here, while the real view registers the given views for click tracking.
	 */
	public void setHeadlineView(View v) {}
	public void setBodyView(View v) {}
	public void setIconView(View v) {}

	public void setMediaView(MediaView v) {}

	public void setImageView(View v) {}

	public void setCallToActionView(View v) {
		callToAction = v;
	}

	public void setNativeAd(final NativeAd ad) {
		if (callToAction != null && ad.listener != null)
			callToAction.setOnClickListener(v -> {
				ad.listener.onAdClicked();
				ad.listener.onAdOpened();
			});
	}
}
