// Stand-in for Google's mobile ads SDK, which is not served here: ads are not rebuilt, so no ad
// ever loads or shows and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
