// Stand-in for Google's mobile ads SDK, which is not served here: ads are not rebuilt.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
