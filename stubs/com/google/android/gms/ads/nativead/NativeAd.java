// Stand-in for Google Mobile Ads' NativeAd (Google's Maven is not reachable): a plain ad with texts,
// a solid-colour icon and one image; no video.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.AdListener;
import java.util.Collections;
import java.util.List;

public class NativeAd {
	final AdListener listener;

	public NativeAd(AdListener listener) {
		this.listener = listener;
	}

	public interface OnNativeAdLoadedListener {
		void onNativeAdLoaded(NativeAd ad);
	}

	public static class Image {
		final Drawable drawable;

		Image(int color) {
			drawable = new ColorDrawable(color);
		}

		public Drawable getDrawable() {
			return drawable;
		}
	}

	/**
	 * These texts are fixed, while a real NativeAd carries the content that was served.
	 */
	public String getHeadline() { return "Sample ad"; }
	public String getBody() { return "This is a placeholder ad."; }
	public String getCallToAction() { return "Open"; }
	public Image getIcon() { return new Image(Color.rgb(65, 105, 225)); }
	public Object getMediaContent() { return null; }
	public List<Image> getImages() { return Collections.singletonList(new Image(Color.LTGRAY)); }
}
