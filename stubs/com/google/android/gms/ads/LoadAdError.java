// Stand-in for Google Mobile Ads' LoadAdError (Google's Maven is not reachable): a failed load.
package com.google.android.gms.ads;

public class LoadAdError {
}
