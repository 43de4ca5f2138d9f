// Ad stand-in for the StartApp SDK, which no registry serves: it loads and shows nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void onBackPressed(Activity activity) {
    }
}
