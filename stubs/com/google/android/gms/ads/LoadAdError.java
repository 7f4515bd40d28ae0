// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads), which Maven Central does not serve.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
