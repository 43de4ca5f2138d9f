// Ad stand-in for the StartApp SDK, which no registry serves: it loads and shows nothing.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class Mrec extends FrameLayout {
    public Mrec(Activity activity) {
        super(activity);
    }
}
