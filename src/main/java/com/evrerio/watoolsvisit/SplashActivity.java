/*
 * Shows a splash animation and then decides how to leave the splash screen. When the animation
 * ends, StartVe checks mobile and Wi-Fi state. Offline, it opens MainActivity only for users
 * flagged in preferences, and otherwise shows a retry button. Online, a background task downloads
 * a JSON configuration and copies its values into the "alldataformyapp" preferences and a few
 * fields. After the task, the flow continues only if the downloaded package value equals this
 * app's package or the always-work value is "true"; it then shows the policy dialog on first run,
 * or starts the lookups and opens MainActivity.
 */
package com.evrerio.watoolsvisit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidfung.geoip.ServicesManager;
import com.androidfung.geoip.model.GeoIpResponseModel;
import com.framgia.android.emulator.EmulatorDetector;
import com.evrerio.watoolsvisit.quotetxtfile.HandlerHttp;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set only by the background task, so it holds a value only if parsing got as far as
     * "privacy_url".
     */
    String privacyUrl;
    WebView policyView;
    /**
     * Made visible only in the offline branch for new users, though its click listener is attached
     * on every StartVe call.
     */
    CardView try_btn;
    private String TAG = SplashActivity.class.getSimpleName();
    /**
     * Compared with getPackageName() in onPostExecute; stays null if the download or parsing
     * stopped before "ap_pk".
     */
    String mypkge;
    TextView XOP;
    /**
     * Kept as the raw string and compared with "true", so values like "TRUE" or "1" do not count.
     */
    String alwayswork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView splashImage = findViewById(R.id.imageView4);
        try_btn = findViewById(R.id.splash_tryagain_id);
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.splash);
        myAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // StartVe runs only after the splash animation finishes, so the network check and
            // download begin after the animation's full duration.
            @Override
            public void onAnimationEnd(Animation animation) {
                StartVe();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        splashImage.startAnimation(myAnim);
    }

    /**
     * Reached only from onPostExecute after the package check passes. On first run
     * "isacceptedpolicy" is absent, so G_boolean returns false and the dialog is shown. Its next
     * button repeats the else branch's steps and also stores acceptance. Marking the user as not
     * new lets a later offline launch skip the download, and finish() keeps back from returning
     * here.
     */
    public void StartMyApp() {
        if (!G_boolean("isacceptedpolicy", false)) {

                ShowPrivacy();
        } else {
            SecurApp();
            S_boolean("isnotnewuser", true);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Only mobile and Wi-Fi count as connected. A device whose only connection is of another type
     * has neither info in the CONNECTED state, so it takes the offline branch.
     */
    public void StartVe() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (!((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED))) {
            // Offline, VIP or returning users go straight to MainActivity. "isnotnewuser" is set
            // only after a successful download, so a new user has no stored configuration yet and
            // gets the toast and retry button instead.
            if (G_boolean("isvipclient", false)) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                if (G_boolean("isnotnewuser", false)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, "Check internet connection and try again", Toast.LENGTH_LONG).show();
                    try_btn.setVisibility(View.VISIBLE);
                }
            }

        } else {
            try {
                // The catch only covers errors raised while starting the task; errors during the
                // download are swallowed inside doInBackground.
                new SplashStartMyApp().execute();
            } catch (Exception ea) {
                Toast.makeText(this, "Check internet connection and try again", Toast.LENGTH_LONG).show();
            }

        }
        try_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying starts a fresh SplashActivity and finishes this one, so the animation
                // and the whole check run again.
                Intent intent = new Intent(SplashActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * A non-static inner class, so the task keeps a reference to the activity and writes straight
     * into its fields and preferences.
     */
    @SuppressLint("StaticFieldLeak")
    private class SplashStartMyApp extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HandlerHttp sh = new HandlerHttp();

                String jsonStr = sh.makeServiceCall(Myurl("https://", "vis", "example/", "style/", "on"));
                Log.e(TAG, "Response from url received: " + (jsonStr != null));

                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        // Values under "ad_idtr" are stored under the same key names they have in
                        // the JSON.
                        JSONObject adIds = jsonObj.getJSONObject("ad_idtr");

                        S_String("ap_id", adIds.getString("ap_id"));
                        S_String("ap_id_strapp", adIds.getString("ap_id_strapp"));
                        S_String("helpuserurl", adIds.getString("helpuserurl"));
                        S_String("helpuseemail", adIds.getString("helpuseemail"));
                        S_String("couponsurl", adIds.getString("couponsurl"));
                        S_String("publisher_code", adIds.getString("publisher_code"));
                        S_String("time_show", adIds.getString("time_show"));
                        S_String("ap_inter_between", adIds.getString("ap_inter_between"));
                        S_String("ap_pk", adIds.getString("ap_pk"));
                        S_String("ap_always_work",adIds.getString("ap_always_work"));
                        // Also copied into fields so onPostExecute can compare them without
                        // reading preferences back.
                        mypkge=adIds.getString("ap_pk");
                        alwayswork =adIds.getString("ap_always_work");




                        S_String("updateurl", adIds.getString("updateurl"));
                        S_String("filterurl", adIds.getString("filterurl"));

                        // The "vis_data" object follows; a JSONException from a missing object
                        // here leaves only the "ad_idtr" values stored.
                        JSONObject visData = jsonObj.getJSONObject("vis_data");
                        S_String("ap_bner_big_txt_recycle", visData.getString("ap_bner_big_txt_recycle"));
                        S_String("ap_bner_big_getcoins", visData.getString("ap_bner_big_getcoins"));
                        S_String("ap_inter_vis_1", visData.getString("ap_inter_vis_1"));
                        S_String("ap_inter_vis_2", visData.getString("ap_inter_vis_2"));
                        S_String("ap_inter_vis_3", visData.getString("ap_inter_vis_3"));
                        S_String("ap_inter_vis_4", visData.getString("ap_inter_vis_4"));
                        S_String("ap_rew", visData.getString("ap_rew"));
                        S_String("show_rt", visData.getString("show_rt"));
                        S_String("show_rt_txt", visData.getString("show_rt_txt"));
                        S_String("ad_ins_show", visData.getString("ad_ins_show"));
                        S_String("ad_ins_title", visData.getString("ad_ins_title"));
                        S_String("ad_ins_icon", visData.getString("ad_ins_icon"));
                        S_String("ad_ins_url", visData.getString("ad_ins_url"));
                        S_String("ad_ins_package", visData.getString("ad_ins_package"));
                        S_String("ad_ins_is_app", visData.getString("ad_ins_is_app"));
                        S_String("privacy_url", visData.getString("privacy_url"));
                        S_String("show_rt_egal", visData.getString("show_rt_egal"));
                        // The privacy URL is kept in a field for ShowPrivacy, which is reached
                        // only after this task completes.
                        privacyUrl = visData.getString("privacy_url");
                        S_String("about_adtext", visData.getString("about_adtext"));
                        S_String("inter_itemclick", visData.getString("inter_itemclick"));
                        S_String("inter_trye_again_after", visData.getString("inter_trye_again_after"));

                        // Each remaining object ("cle_data", "quo_data", "open_data",
                        // "status_data", "emoji_data", "billing_data") is copied key by key under
                        // unchanged names, in the same stop-at-first-missing-key manner.
                        JSONObject cleaner = jsonObj.getJSONObject("cle_data");
                        S_String("ap_bner_big_home_cleant", cleaner.getString("ap_bner_big_home_cleant"));
                        S_String("ap_bner_small_audio", cleaner.getString("ap_bner_small_audio"));
                        S_String("ap_bner_small_image", cleaner.getString("ap_bner_small_image"));
                        S_String("ap_bner_small_profilepic", cleaner.getString("ap_bner_small_profilepic"));
                        S_String("ap_bner_small_status", cleaner.getString("ap_bner_small_status"));
                        S_String("ap_inter_onback", cleaner.getString("ap_inter_onback"));
                        S_String("ap_inter_onback_show", cleaner.getString("ap_inter_onback_show"));

                        JSONObject quotes = jsonObj.getJSONObject("quo_data");
                        S_String("ap_bner_big_quotes_txt", quotes.getString("ap_bner_big_quotes_txt"));
                        S_String("ap_bner_big_quotes_cat_img", quotes.getString("ap_bner_big_quotes_cat_img"));
                        S_String("ap_bner_big_quotes_cat_txt", quotes.getString("ap_bner_big_quotes_cat_txt"));
                        S_String("txturl", quotes.getString("txturl"));
                        S_String("imgurl", quotes.getString("imgurl"));
                        S_String("show_quotes", quotes.getString("show_quotes"));
                        S_String("show_quotes_img", quotes.getString("show_quotes_img"));
                        S_String("show_quotes_img_inremont", quotes.getString("show_quotes_img_inremont"));
                        S_String("show_quotes_img_inremont_txt", quotes.getString("show_quotes_img_inremont_txt"));
                        S_String("source_explain", quotes.getString("source_explain"));
                        S_String("ap_bner_big_quotes_cat_img_show", quotes.getString("ap_bner_big_quotes_cat_img_show"));
                        S_String("ap_inter_backimg", quotes.getString("ap_inter_backimg"));
                        S_String("ap_inter_backtxt", quotes.getString("ap_inter_backtxt"));
                        JSONObject openresg = jsonObj.getJSONObject("open_data");
                        S_String("open_bner_small_home", openresg.getString("open_bner_small_home"));
                        JSONObject statusdata = jsonObj.getJSONObject("status_data");
                        S_String("statu_bner_small_home", statusdata.getString("statu_bner_small_home"));
                        JSONObject emojidata = jsonObj.getJSONObject("emoji_data");
                        S_String("emoji_bner_small_home", emojidata.getString("emoji_bner_small_home"));

                        JSONObject billingdata = jsonObj.getJSONObject("billing_data");
                        S_String("mylicensekey", billingdata.getString("mylicensekey"));
                        S_String("product_ads", billingdata.getString("product_ads"));
                        S_String("product_max", billingdata.getString("product_max"));
                        S_String("product_min", billingdata.getString("product_min"));
                        S_String("billing_show", billingdata.getString("billing_show"));



                    } catch (final JSONException e) {
                    }

                }
            } catch (Exception e) {
            }
            return null;
        }
        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try{
                // When parsing stopped before "ap_pk", mypkge is null and equals throws
                // NullPointerException. The catch turns that into finish(), so the app closes
                // without opening anything. For example, mypkge "com.other" with alwayswork
                // "false" takes the else branch instead.
                if(mypkge.equals(getPackageName())|| alwayswork.equals("true")){
                    StartMyApp();
                }else{
                    // Unexpected package: force an exception so the activity finishes
                    XOP.setText(0);
                    String nullText=null;
                    byte [] bytes= nullText.getBytes();}
            }catch (Exception e){finish();}



        }}

    /**
     * Every call opens its own editor and applies one key. apply() updates the in-memory values at
     * once and writes to disk in the background, so a following G_boolean already sees the new
     * value. Mode 0 is the same as MODE_PRIVATE.
     */
    public void S_String(String name, String text) {
        SharedPreferences prefs = getSharedPreferences("alldataformyapp", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, text);
        editor.apply();
    }

    /**
     * Returns def when the key was never stored; for example, "isvipclient" on a fresh install
     * gives false.
     */
    public boolean G_boolean(String name, boolean def) {
        SharedPreferences prefs = getSharedPreferences("alldataformyapp",
                Context.MODE_PRIVATE);
        return prefs.getBoolean(name, def);
    }

    /**
     * Uses the same preferences file and apply() behaviour as S_String, so stored flags are
     * visible at once to G_boolean.
     */
    public void S_boolean(String name, boolean set_t_f) {
        SharedPreferences prefs = getSharedPreferences("alldataformyapp", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(name, set_t_f);
        editor.apply();
    }

    /**
     * Starts two asynchronous checks and returns right away. Their results arrive in preferences
     * later, possibly after MainActivity has opened, so readers cannot rely on these keys being
     * present yet. Both callbacks hold a reference to this activity after it finishes.
     */
    public void SecurApp() {
        ServicesManager.getGeoIpService().getGeoIp().enqueue(new Callback<GeoIpResponseModel>() {
            @Override
            public void onResponse(Call<GeoIpResponseModel> call, Response<GeoIpResponseModel> response) {
                // An error answer has no body, and an answer without the provider is skipped like
                // a failure.
                if (response.body() == null || response.body().getIsp() == null) {
                    return;
                }
                // Lowercasing and trimming make the later match case-insensitive; for example, "
                // Google LLC" becomes "google llc", which sets "nonbb" to true.
                String myisp = (response.body().getIsp()).toLowerCase().trim();
                // Country and city are stored without null checks, unlike the provider.
                String mycountry = response.body().getCountry();
                String mycity = response.body().getCity();
                S_String("saved_isp", myisp);
                S_String("saved_country", mycountry);
                S_String("saved_city", mycity);
                if (myisp.contains("google")) {
                    S_boolean("nonbb", true);
                } else {
                    S_boolean("nonbb", false);
                }
            }

            // On failure nothing is written, so any values saved on an earlier launch remain.
            @Override
            public void onFailure(Call<GeoIpResponseModel> call, Throwable t) {
            }
        });
        // Checks telephony properties and the listed package names. The result overwrites the
        // "emulator" flag on every call, so it always reflects the latest detection.
        EmulatorDetector.with(this)
                .setCheckTelephony(true)
                .addPackageName("com.bluestacks")
                .addPackageName("com.google.android.launcher.layouts.genymotion")
                .addPackageName("com.bignox.app")
                .addPackageName("com.vphone.launcher")
                .setDebug(true)
                .detect(new EmulatorDetector.OnEmulatorDetectorListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResult(boolean isEmulator) {
                        if (isEmulator)
                        {
                            S_boolean("emulator", true);
                        } else {
                            S_boolean("emulator", false);
                        }
                    }
                });
    }

    /**
     * The dialog is not cancelable, so the next button is its only way out. The policy page starts
     * loading at once but stays hidden until the consent text is tapped.
     */
    @SuppressLint("SetTextI18n")
    private void ShowPrivacy() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialogStyle);
        dialog.setContentView(R.layout.mypricavylayout);
        dialog.setCancelable(false);

        final ConstraintLayout policyBox = dialog.findViewById(R.id.kjhgkjhg);
        policyView = dialog.findViewById(R.id.webiss);

        // Setting a WebViewClient keeps navigation inside this view instead of handing links to
        // another app, and onBackPressed relies on that history.
        policyView.getSettings().setJavaScriptEnabled(true);
        policyView.setWebViewClient(new WebViewClient());
        policyView.loadUrl(privacyUrl);
        policyView.setVisibility(View.GONE);

        final TextView consentText = dialog.findViewById(R.id.checkBox3);
        SpannableString content = new SpannableString("by clicking next you agree to the terms of service and privacy policy");
        // Only the trailing words are underlined: the span starts at the text length minus 14, the
        // length of "privacy policy", and runs to the end.
        content.setSpan(new UnderlineSpan(), content.length() - "privacy policy".length(), content.length(), 0);
        consentText.setText(content);
        consentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In ConstraintLayout a height of 0 means match constraints, so the box stretches
                // to its constraints to make room for the revealed page.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) policyBox.getLayoutParams();
                params.height = 0;
                params.width = params.matchConstraintDefaultWidth;
                policyBox.setLayoutParams(params);
                policyView.setVisibility(View.VISIBLE);

            }
        });

        Button nextButton = dialog.findViewById(R.id.button3);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as StartMyApp's else branch, plus storing acceptance so the next
                // launch skips this dialog.
                SecurApp();
                S_boolean("isnotnewuser", true);
                S_boolean("isacceptedpolicy", true);
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
        });
        dialog.show();
    }

    /**
     * super is never called, so back only steps through the policy page's history and otherwise
     * does nothing; it never closes the splash screen.
     */
    @Override
    public void onBackPressed() {
        if (policyView != null && policyView.canGoBack()) {
            policyView.goBack();
        }
    }

    // Assembles the remote configuration URL from its pieces
    private String Myurl(String scheme, String hostPrefix, String domainPart, String folderPart, String extensionEnd) {
        // The address is joined in a fixed order: scheme, host prefix, this number, ".config.",
        // domain part, "new", folder part, the file path, "js", then the extension end.
        String hostNumber = ("1" + "0" + "1");
        String firstWord = ("tool");
        String secondWord = ("withvis");
        String folderName = (firstWord + secondWord);
        String filePath = (folderName + "/" + folderName + "two" + ".");
        String extensionStart = ("js");
        String myfinalurl = (scheme + hostPrefix + hostNumber+".config." + domainPart + "new" + folderPart + filePath + extensionStart + extensionEnd);
        return myfinalurl;
    }

}
