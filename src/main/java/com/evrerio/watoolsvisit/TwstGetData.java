/*
 * Shows a list of text quotes fetched as JSON over the network, with medium-rectangle banner ads
 * mixed into the list, and opens a dialog for each quote to copy, share or save it as a favorite.
 * onCreate reads the ad id and intent extras, checks connectivity, then starts GetQuotes. Its
 * onPreExecute clears recyclerViewItems, doInBackground fills a private list, and onPostExecute
 * merges that list, inserts ads, starts loading them one by one and attaches the adapter.
 * recyclerViewItems is shared state: the lifecycle methods walk it for AdViews, and loadBannerAd
 * expects an AdView at every ITEMS_PER_AD-th index. Ad ids and the quote URL are read from the
 * "alldataformyapp" preferences.
 */
package com.evrerio.watoolsvisit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.evrerio.watoolsvisit.quotetxtfile.ConQuet;
import com.evrerio.watoolsvisit.quotetxtfile.ContactTxtFav;
import com.evrerio.watoolsvisit.quotetxtfile.DbTxtFav;
import com.evrerio.watoolsvisit.quotetxtfile.HandlerHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwstGetData extends AppCompatActivity {
    /**
     * Spacing of ad slots: ads sit at indices 0, 6, 12 and so on, so five quote items fall between
     * two ads.
     */
    public static final int ITEMS_PER_AD = 6;
    /**
     * Ad unit id given to every inserted AdView; onCreate sets it to the literal "null" when
     * adsareremoved is true.
     */
    private String MyidBner;
    ListView myList;
    ImageView back_img;
    ProgressDialog progress;
    TextView pleaseWait,titleText;
    DbTxtFav dbTxtFav;
    ArrayList<ConQuet> TestAr;
    private RecyclerView recyclerView;
    String wichdatava;
    String wichdata;
    ConstraintLayout myout;
    private String TAG = TwstGetData.class.getSimpleName();
    /**
     * Stays "null" unless a fetch or parse step fails and sets it to "nothingx"; onPostExecute
     * checks it only after showing whatever was parsed.
     */
    String cjeck = "null";
    /**
     * Holds quote items and AdView objects together; it is the list handed to RecyclerViewAdapter
     * and walked by onResume, onPause and onDestroy.
     */
    private List<Object> recyclerViewItems = new ArrayList<>();


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twst_get_data);

        // ad sdk ap banner id ============
        if (!Get_boolean("adsareremoved", false)) {
            // A missing preference key also yields the string "null".
            MyidBner = G_String("ap_bner_big_txt_recycle","null");
        } else {
            MyidBner = "null";
        }

        //init
        myList = findViewById(R.id.salist);
        pleaseWait = findViewById(R.id.pleawit);
        titleText = findViewById(R.id.Title_tolbar);
        back_img = findViewById(R.id.backiidxx);
        recyclerView = findViewById(R.id.mytxtreceler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);


        // admob init apid
        String APPLICATION_ID = G_String("ap_id","mull");
        // Runs before GetQuotes is started further down, so initialization comes before any banner
        // load.
        MobileAds.initialize(this, APPLICATION_ID);



        //getting item type and the type of types
        wichdatava = getIntent().getStringExtra("textva");
        // wichdata is the JSON key whose array doInBackground reads; wichdatava is used only in
        // the title text.
        wichdata = getIntent().getStringExtra("wichdatatxt");
        titleText.setText("Text quotes: "+wichdatava);

        TestAr = new ArrayList<>();

        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row is cast to ConQuet, and only its getQuote text is passed to the
                // dialog.
                ConQuet objectv = (ConQuet) parent.getItemAtPosition(position);
                String kind = objectv.getQuote();

                ShoQuote(kind);

            }
        });

        // check connection=========
        ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Types 0 and 1 are ConnectivityManager's TYPE_MOBILE and TYPE_WIFI.
        NetworkInfo mobileInfo = conMgr.getNetworkInfo(0);
        NetworkInfo wifiInfo = conMgr.getNetworkInfo(1);
        // The fetch starts only if either network is connected; otherwise the activity closes
        // without loading anything.
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            new GetQuotes().execute();
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            finish();
        }

        //back_img
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }


    // methode for preferences ads ====================
    private boolean Get_boolean(String key, boolean valdefult) {
        // Both preference helpers read the same private file, so keys written elsewhere under that
        // name are seen here.
        SharedPreferences prefs = getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, valdefult);
    }

    @Override
    protected void onResume() {
        // Ads inside the list follow the activity lifecycle; each AdView found is resumed before
        // super.onResume.
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();

    }

    @Override
    protected void onPause() {
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    // Destroy the Adviwes when the activity is destroyed
    @Override
    protected void onDestroy() {
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }

    private void addBannerAds() {
            // The bound is re-read after each insert, so the list grows as the loop runs. With 10
            // quotes: insert at 0 (size 11), at 6 (size 12), at 12 (size 13), then 18 > 13 stops,
            // giving ads at 0, 6 and 12. With no quotes, one ad is inserted at 0.
            for (int index = 0; index <= recyclerViewItems.size(); index += ITEMS_PER_AD) {
                final AdView adView = new AdView(this);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(MyidBner);
                recyclerViewItems.add(index, adView);
            }
    }
    // Load banner ads recyvle view=============
    private void loadBannerAds() {
        // Starts the chain at index 0; each later ad is requested only from the previous ad's
        // callback, so one ad loads at a time.
        loadBannerAd(0);
    }

    private void loadBannerAd(final int index) {

        // Ends the chain past the last item; with ads at 0, 6 and 12 in 13 items, the call for
        // index 18 returns here.
        if (index >= recyclerViewItems.size()) {
            return;
        }

        Object item = recyclerViewItems.get(index);
        if (!(item instanceof AdView)) {
            // Relies on addBannerAds having placed an AdView at every multiple of ITEMS_PER_AD
            // after the quotes were added.
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(index + ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                // A failed ad still advances the chain, so one bad slot does not stop the later
                // ads from loading.
                loadBannerAd(index + ITEMS_PER_AD);
            }
        });
                // The listener is attached before loadAd so the load's outcome reaches the chain.
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

    }

    //quote dialog==========

    public void ShoQuote(final String quote) {
        final Dialog quoteDialog = new Dialog(this,R.style.CustomDialogStyle);
        quoteDialog.setContentView(R.layout.quote_txt_show);
        // The dialog ignores back and outside taps. Only closeButton closes it.
        quoteDialog.setCancelable(false);


        final FloatingActionButton copyButton,shareButton,closeButton,favButton;
        copyButton = quoteDialog.findViewById(R.id.copuu_as_walnow);
        shareButton = quoteDialog.findViewById(R.id.share_imf_nowefe);
        closeButton = quoteDialog.findViewById(R.id.hide_dialoge_imgdd);
        favButton = quoteDialog.findViewById(R.id.fave_as_wadd);

        TextView mytextStatus;
        mytextStatus = quoteDialog.findViewById(R.id.textView4);
        mytextStatus.setText(quote);

        // ad sdk ap banner id ============
        myout = quoteDialog.findViewById(R.id.yeslayout);
        //ad blanne id get from shap
        ShowingHelper.BinBnr(this,myout,"ap_bner_big_quotes_txt", AdSize.MEDIUM_RECTANGLE);

        // Copies the quote as plain text under the clip label "Status".
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Status", quote);
                clipboard.setPrimaryClip(clipData);

                Toast.makeText(TwstGetData.this,"Copied Successfully",Toast.LENGTH_LONG).show();

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent("android.intent.action.SEND");
                // The quote goes only in EXTRA_TEXT, under the MIME type text/plain.
                sendIntent.setType("text/plain");

                sendIntent.putExtra(Intent.EXTRA_TEXT,quote);

                // The chooser lets the user pick any app that accepts text/plain.
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });


        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Duplicates are checked by quote text, so the same quote is stored at most once;
                // the second ContactTxtFav argument is always "null" here.
                dbTxtFav = new DbTxtFav(TwstGetData.this);
                if (!dbTxtFav.isExists(quote)) {
                    //add as fev==================
                    ContactTxtFav cnt = new ContactTxtFav(quote,"null");
                    dbTxtFav.addQuote(cnt);
                    favButton.setImageResource(R.drawable.ic_favorite_blan);
                    Toast.makeText(TwstGetData.this, "Added to favorite", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TwstGetData.this, "Already Exist", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //cheack if not the fav to chang the ico img
        dbTxtFav = new DbTxtFav(TwstGetData.this);
        // The icon reflects the database state when the dialog opens; the favorite listener above
        // switches it to filled after a successful add.
        if (!dbTxtFav.isExists(quote)) {
            favButton.setImageResource(R.drawable.ic_favorite_empty);
        } else {
            favButton.setImageResource(R.drawable.ic_favorite_blan);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quoteDialog.dismiss();
            }
        });
        quoteDialog.show();
    }



    //get from api========

    @SuppressLint("StaticFieldLeak")
    private class GetQuotes extends AsyncTask<Void, Void, Void> {
        // Filled in the background and handed to recyclerViewItems on the UI thread, where the
        // lifecycle methods walk that list.
        private final List<Object> fetched = new ArrayList<>();

        @SuppressLint("SetTextI18n")
        @Override

        protected void onPreExecute() {
            super.onPreExecute();
           pleaseWait.setText("Please wait...");
            pleaseWait.setVisibility(View.VISIBLE);

            progress = new ProgressDialog(TwstGetData.this);
            progress.setTitle("Loading");
            progress.setMessage("Please Wait...");
            // The dialog can be dismissed with back, but no cancel listener is set, so the fetch
            // keeps running.
            progress.setCancelable(true);
            progress.show();
            // Cleared on the UI thread before the background work, so the merge in onPostExecute
            // starts from an empty list.
            recyclerViewItems.clear();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HandlerHttp sh = new HandlerHttp();
                ////////// get text from shap if not here get from default==
                String url = G_String("txturl",APIfettxt("data.example/","wor","wit","x","on"));
                // APIfettxt builds the default URL on every run, even when txturl is stored,
                // because Java evaluates the argument before G_String reads the preference.
                String jsonStr = sh.makeServiceCall(url);


                if (jsonStr != null) {
                    try {

                        // Expected shape: a top-level object holding an array under the key
                        // wichdata, each element an object with a "status" string.
                        JSONObject jsonObject = new JSONObject(jsonStr);

                        // Getting JSON Array node
                        JSONArray nameArray = jsonObject.getJSONArray(wichdata);

                        // looping through all statuses
                        for (int i = 0; i < nameArray.length(); i++) {
                            JSONObject c = nameArray.getJSONObject(i);
                            String status = c.getString("status");

                            // One item per array element, in array order; ads are inserted between
                            // them later on the UI thread.
                            MenuItem item = new MenuItem(status);
                            fetched.add(item);
                        }

                    } catch (final JSONException e) {
                        // Items parsed before the failure stay in fetched; if element 3 lacks
                        // "status", elements 0 to 2 are still shown before the activity finishes.
                        cjeck = "nothingx";
                    }

                } else {
                    cjeck = "nothingx";
                }
            } catch (Exception e) {
                // Catches any other failure, including one thrown by makeServiceCall.
                cjeck = "nothingx";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // The user may already have dismissed the cancelable dialog, hence the check.
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                pleaseWait.setVisibility(View.GONE);
                // Quotes must be added before addBannerAds so the ad positions are counted over
                // them, and ads must exist before loadBannerAds walks the list.
                recyclerViewItems.addAll(fetched);
                addBannerAds();
                loadBannerAds();
                RecyclerViewAdapter adapter =new RecyclerViewAdapter(TwstGetData.this,recyclerViewItems);
                recyclerView.setAdapter(adapter);
                // The adapter is already set, so partial results appear briefly before the error
                // toast and finish.
                if (cjeck.equals("nothingx")) {
                    Toast.makeText(TwstGetData.this,"Unknown error: check internet and try again",Toast.LENGTH_SHORT).show();
                    finish();
                }

            } catch (Exception ex) {
                // Any exception while building the list or adapter closes the activity with the
                // same message as a fetch failure.
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                Toast.makeText(TwstGetData.this,"Unknown error: check internet and try again",Toast.LENGTH_SHORT).show();
                finish();

            }
        }
    }
    //api url from shap to not be show========
    public String APIfettxt(String centurl, String headurl, String Middleurl, String lastnurl, String endurl) {
        // Joins fixed pieces and the five arguments in a set order: scheme, a host label built
        // from a letter prefix and digits, a dot, centurl, headurl, a fixed path segment, a
        // segment wrapping Middleurl, lastnurl between two "t" characters, then ".js" followed by
        // endurl.
        String firsturl,border1,myMiddleurl,myendurl;
        String numberurl, textonlyurl, textonlyApi;
        String domain_num_four = String.valueOf(4);
        String domain_num_thre = String.valueOf(3);
        String domain_num_twoo = String.valueOf(2);
        String domain_num_niin = String.valueOf(9);
        String domain_num_wunn = String.valueOf(1);
        String domain_num_byff = String.valueOf(7);
        String domainNumHead = "wh";
        // subdomain label of the api host ----------------------
        numberurl = domainNumHead + domain_num_four + domain_num_thre + domain_num_twoo + domain_num_niin + domain_num_wunn + domain_num_byff;

        //api collecter =============================================
        textonlyurl = "t" + lastnurl + "t";
        firsturl = "https://";
        border1 = "kegal/";
        myMiddleurl = "alltools"+Middleurl+"hvis/";
        myendurl = ".js" + endurl;
        textonlyApi = firsturl + numberurl + "." + centurl + headurl + border1 + myMiddleurl + textonlyurl + myendurl;
        return textonlyApi;
    }

    /**
     * Returns valdefult when the key is absent from the shared preference file.
     */
    private String G_String(String key, String valdefult) {
        SharedPreferences prefs = getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE);
        return prefs.getString(key, valdefult);
    }


    @Override
    public void onBackPressed() {
        // The interstitial helper is called with its preference key first; finish then closes the
        // activity without calling super.onBackPressed.
        ShowingHelper.ShowInter(this,"ap_inter_backtxt","true");
        finish();
    }
}
