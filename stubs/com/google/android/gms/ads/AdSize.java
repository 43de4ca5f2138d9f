// Ad stand-in for Google Mobile Ads, which no registry serves: it loads nothing and never calls a listener.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
