/*
 * Shows ads from two SDKs, driven by values kept in the "alldataformyapp" shared preferences, and
 * does nothing at all when the "adsareremoved" flag is true. BinBnr loads a Google AdView with the
 * unit id stored under adKey and, only once a load result arrives, attaches either that view or a
 * StartApp Banner or Mrec fallback to the given layout and makes the layout visible. ShowInter
 * keeps a call counter in the same preferences and requests an InterstitialAd only when the
 * counter reaches a stored interval or the caller forces it. A missing preference key yields the
 * text "null" as the ad id.
 */
package com.evrerio.watoolsvisit;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.Mrec;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ShowingHelper {


    public static void BinBnr(final Activity mActivity, final ConstraintLayout mLayout, String adKey, final AdSize adSize){

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharePref = mActivity.getSharedPreferences("alldataformyapp", 0);
        final boolean adsareremoved = sharePref.getBoolean("adsareremoved",false);
        if(adsareremoved==false){
            final String ad_unit_id = sharePref.getString(adKey, "null");
            final String ap_id = sharePref.getString("ap_id_strapp", "null");
            // StartAppSDK is initialised on every call, before the Google request, so it is ready
            // if the failure branch builds a StartApp view.
            StartAppSDK.init(mActivity, ap_id, false);
            final AdView adView = new AdView(mActivity);
            adView.setAdSize(adSize);
            adView.setAdUnitId(ad_unit_id);
            AdRequest adRequest_remove_banner = new AdRequest.Builder().build();
            adView.loadAd(adRequest_remove_banner);
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    try {
                        // Visibility is set only after a view has been added; any exception from
                        // adding is swallowed and leaves the layout as it was.
                        mLayout.addView(adView);
                        mLayout.setVisibility(View.VISIBLE);
                    }catch (Exception e){}

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    try {
                        // This is a reference comparison against the shared constant, so a caller
                        // passing an equal but separate AdSize object gets the Banner branch.
                        if(adSize==AdSize.MEDIUM_RECTANGLE){
                            Mrec startAppBanner = new Mrec(mActivity);
                            // Both fallbacks carry RelativeLayout rules for horizontal centring
                            // and bottom alignment.
                            RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            infoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            infoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                            mLayout.addView(startAppBanner,infoParams);
                            mLayout.setVisibility(View.VISIBLE);
                        }else{
                            Banner startAppBanner = new Banner(mActivity);
                            RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            infoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            infoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                            mLayout.addView(startAppBanner,infoParams);
                            mLayout.setVisibility(View.VISIBLE);
                        }

                    }catch (Exception e){}
                }

            });

        }


    }

    public static void ShowInter(final Activity mActivity,String adKey, final String forceShow){


        SharedPreferences sharePref = mActivity.getSharedPreferences("alldataformyapp", 0);
        SharedPreferences.Editor editor = sharePref.edit();
        // The interval is stored as a string and parsed here; it must be a positive integer, since
        // a non-numeric value makes Integer.valueOf throw and 0 makes the modulo below throw.
        final String timetoshow = sharePref.getString("time_show", "5");
        final int time_show = Integer.valueOf(timetoshow);
        // Calls counted since the last show; its key "timetoshow" differs from the interval key
        // "time_show" read above.
        final int showinter = sharePref.getInt("timetoshow",0);
        boolean adsareremoved = sharePref.getBoolean("adsareremoved",false);

        if(adsareremoved==false){
            // Groups as (counter % interval == 0 && counter != 0) || forced. With interval 5 and
            // counter 0, the else branch counts up 1, 2, 3, 4, 5, so the sixth call after a reset
            // sees 5 and shows; forceShow must be the exact text "true".
            if(showinter%time_show==0&&showinter!=0||forceShow.equals("true")){
                // The counter resets before the "ap_inter_onback_show" check, so a due slot is
                // used up even when no interstitial is requested.
                editor.putInt("timetoshow",0);
                editor.apply();
                final String inter_ad_id = sharePref.getString(adKey, "null");
                String ap_inter_onback = sharePref.getString("ap_inter_onback_show", "null");
                if(ap_inter_onback.equals("true")){
                    final InterstitialAd mInterstitialAd = new InterstitialAd(mActivity);
                    mInterstitialAd.setAdUnitId(inter_ad_id);
                    AdRequest adRequestbackpress = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequestbackpress);
                    mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // The ad is shown as soon as it loads rather than kept for a later
                            // moment.
                            if(mInterstitialAd.isLoaded()){
                                mInterstitialAd.show();
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // On failure the code falls back to StartAppAd.onBackPressed with the
                            // same activity.
                            StartAppAd.onBackPressed(mActivity);

                        }

                    });
                }

            }else{
                // Not due and not forced: only the counter advances and nothing is loaded.
                int tts = showinter+1;
                editor.putInt("timetoshow",tts);
                editor.apply();
            }


        }


    }
}
