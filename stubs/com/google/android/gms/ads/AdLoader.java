// Stand-in for Google Mobile Ads' AdLoader (Google's Maven is not reachable): loadAd delivers one
// plain native ad on the main thread, then reports onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
	final NativeAd.OnNativeAdLoadedListener onLoaded;
	final AdListener listener;

	AdLoader(NativeAd.OnNativeAdLoadedListener onLoaded, AdListener listener) {
		this.onLoaded = onLoaded;
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Unlike Google Mobile Ads, this load never fails, so onAdFailedToLoad is never called.
		new Handler(Looper.getMainLooper()).post(() -> {
			NativeAd ad = new NativeAd(listener);
			if (onLoaded != null)
				onLoaded.onNativeAdLoaded(ad);
			if (listener != null)
				listener.onAdLoaded();
		});
	}

	public static class Builder {
		NativeAd.OnNativeAdLoadedListener onLoaded;
		AdListener listener;

		public Builder(Context context, String adUnitId) {
		}

		public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) {
			onLoaded = l;
			return this;
		}

		public Builder withAdListener(AdListener l) {
			listener = l;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(onLoaded, listener);
		}
	}
}
