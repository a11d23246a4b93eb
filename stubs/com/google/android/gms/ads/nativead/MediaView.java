// Stand-in for Google Mobile Ads' MediaView (Google's Maven is not reachable): a plain media area.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
	public MediaView(Context context) {
		super(context);
	}
}
