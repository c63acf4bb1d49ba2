// Stand-in for Google's mobile ads SDK, which is not served here: ads are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
