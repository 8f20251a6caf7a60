// Stand-in for Google's Mobile Ads SDK (not served): why an ad failed.
package com.google.android.gms.ads;

public class AdError {
}
