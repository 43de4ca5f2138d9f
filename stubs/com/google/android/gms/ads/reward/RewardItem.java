// Ad stand-in for Google Mobile Ads, which no registry serves: it loads nothing and never calls a listener.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
