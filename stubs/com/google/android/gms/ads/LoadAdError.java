// Stand-in for Google's Mobile Ads SDK (not served): why an ad failed to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
