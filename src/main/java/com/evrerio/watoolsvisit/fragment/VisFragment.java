package com.evrerio.watoolsvisit.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.evrerio.watoolsvisit.AllContactVis;
import com.evrerio.watoolsvisit.ContactVis;
import com.evrerio.watoolsvisit.ContactVisAdapter;
import com.evrerio.watoolsvisit.DbContactVis;
import com.evrerio.watoolsvisit.DbVis;
import com.evrerio.watoolsvisit.MainActivity;
import com.evrerio.watoolsvisit.R;
import com.evrerio.watoolsvisit.ShowingHelper;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class VisFragment extends Fragment implements RewardedVideoAdListener{
    Activity mactivity;
    private View view;
    private ListView myList;
    int mychnge = 0;

    ConstraintLayout lytad;
    private DbContactVis db_allContacts;
    private DbVis db_allvisitors;
    String MyMess = "try again Later";

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    PackageManager pm;

    private String mydata = "start\n";
    private static int MIN_first_vis = 7;
    private static int MAX_first_vis = 15;
    private static int MIN_new_visitors = 2;
    private static int MAX_new_visitors = 6;
    private static int MIN_time_to_add = 4;
    private static int MAX_time_to_add = 59;
    public static int Def_first_total = 15;
    private static int Coins_for_show = 50;
    private static int FREE_COINS_forshare = 50;
    private static int FREE_COINS_forrt = 55;
    private static int FREE_COINS_foradshow = 30;
    private static int GIVE_me_60 = 60;
    private static String Tag = "VisFragment";

    private TextView hinthide;

    public VisFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_me, container,false);
        mactivity = getActivity();
        initViewVis();
        return view;
    }
    public void initViewVis(){
        Log.d(Tag, "initViewVis");
        mactivity = getActivity();
        LeodRew();
        StartAppAd.disableSplash();
        myList = view.findViewById(R.id.mylist_id);
        hinthide = view.findViewById(R.id.hintlistempty);
        pm = mactivity.getPackageManager();
        initAction();

    }
    private void initAction(){
        Log.d(Tag, "initAction");
        CheckIfCan();
    }
    @SuppressLint("SetTextI18n")
    private void CheckIfCan(){
        Log.d(Tag, "CheckIfCan");
        final MainActivity check = MainActivity.getInstance();
        boolean checkpermession = check.CheckPerContacts();
        if (checkpermession == true){
            Log.d(Tag, "permission true");
            int getdurat = GetDuration(Get_Long("lest_time_added", 0L));
            if (getdurat < Get_int("time_foradd",10) && !Get_boolean("isfirsttimevis", true) ){
                ConnectivityManager connManager = (ConnectivityManager) mactivity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
                    RefreshListVis();
                }else{
                    if (Get_boolean("isvipclient", false) == true) {
                        RefreshListVis();
                    }else{
                        hinthide.setEnabled(false);
                        hinthide.setText("No internet connection.Make sure Wi-Fi or cellular data is turned on, then try again");
                        hinthide.setVisibility(View.VISIBLE);
                    }
                }
            }
            else{
                GetAllContactsOnBack getallbac = new GetAllContactsOnBack();
                getallbac.execute();
            }
        }else{
            Log.d(Tag, "permission false");
            check.reqPermissionVis();
            hinthide.setVisibility(View.VISIBLE);
            hinthide.setText("This feature need permission READ CONTACTS\nclick here to allow permission then try again");
            hinthide.setEnabled(true);
            hinthide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Save_boolean("fromtxtvis", true);
                    check.reqPermissionVis();
                }
            });
        }
    }
    public void MessageHint(String messga){
        Toast.makeText(mactivity, messga , Toast.LENGTH_LONG).show();
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(Get_String("ap_rew", "null"),
                new AdRequest.Builder().build());
    }
    @Override
    public void onRewardedVideoAdLoaded() {}
    @Override
    public void onRewardedVideoAdOpened() {
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onRewarded(RewardItem reward) {
        Save_int("total_coins", Get_int("total_coins",Def_first_total) + FREE_COINS_foradshow);
        if (Get_int("total_coins",Def_first_total) <= 0){
            Save_int("total_coins", 0);
            Save_boolean("isvipclient", false);
        }
        ChengeTotalCoins();
        loadRewardedVideoAd();
    }
    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoCompleted() {
        loadRewardedVideoAd();
    }

    @Override
    public void onResume() {
        mRewardedVideoAd.resume(mactivity);
        super.onResume();
    }
    @Override
    public void onPause() {
        mRewardedVideoAd.pause(mactivity);
        super.onPause();
    }
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(mactivity);
        super.onDestroy();
    }
    public void LeodRew(){
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mactivity);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    public void AddVisitors(){
        db_allContacts = new DbContactVis(mactivity);
        db_allvisitors = new DbVis(mactivity);
        ArrayList<AllContactVis> contact_array = db_allContacts.getAllContacts();
        Collections.shuffle(contact_array);
        if (Get_boolean("isfirsttimevis", true) == true){
            Save_Long("lest_time_added", System.currentTimeMillis());

            Random rnd = new Random();
            int num_for_add = rnd.nextInt(MAX_time_to_add - MIN_time_to_add + 1) + MIN_time_to_add;
            Save_int("time_foradd", num_for_add);

            Random random = new Random();
            int j = random.nextInt(MAX_first_vis - MIN_first_vis + 1) + MIN_first_vis;
            if (j > contact_array.size()){
                j = contact_array.size();
            }
            for (int i = 1; j >= i; i++) {
                Random num_random = new Random();
                int m = num_random.nextInt(contact_array.size() - 1 + 1) + 1;
                AllContactVis get_contacts = db_allContacts.GetContactById(m);
                int moin = 100 / j;
                int MaxAgo = Get_int("lastmin_ago", 100);
                int MinAgo = MaxAgo - moin;
                int AddTime = num_random.nextInt(MaxAgo - MinAgo + 1) + MinAgo;
                Save_int("lastmin_ago", MinAgo);
                mydata = mydata + "\ni= " + String.valueOf(i) + "\n\nmoin: " + moin + "\n" + "num vis: " + j + "\nmax: " + MaxAgo + "\nmin: " + MinAgo + "\ntime ago: " + AddTime + "\n";
                if (i == j) {
                    Save_int("lastagottime", AddTime);
                    Save_Long("lastagottime_time", System.currentTimeMillis());
                }
                long currentTime = System.currentTimeMillis();
                ContactVis new_contact_visitor = new ContactVis("* 50 Coins *", String.valueOf(AddTime), get_contacts.getName(), String.valueOf(currentTime), String.valueOf(AddTime));
                db_allvisitors.addContact(new_contact_visitor);
            }
            Save_boolean("isfirsttimevis", false);
            RefreshListVis();
        }else{
            int new_time = GetDuration(Get_Long("lest_time_added",0L));
            if (new_time >= Get_int("time_foradd", 10)){
                Save_Long("lest_time_added", System.currentTimeMillis());
                Random rnd = new Random();
                int num_for_add = rnd.nextInt(MAX_time_to_add - MIN_time_to_add + 1) + MIN_time_to_add;
                Save_int("time_foradd", num_for_add);
                int j = 0;
                if (new_time >= 1440){
                    j = rnd.nextInt(9) + 12;
                }else if (new_time >= 720){
                    j = rnd.nextInt(5 + 1) + 10;
                }else if (new_time >= 300){
                    j = rnd.nextInt(5) + 8;
                }else if (new_time >= 150){
                    j = rnd.nextInt(5) + 6;
                }else{
                    j = rnd.nextInt(MAX_new_visitors - MIN_new_visitors + 1) + MIN_new_visitors;
                }
                if (j > contact_array.size()){
                    j = contact_array.size();
                }
                int curnt_time = GetDuration(Get_Long("lastagottime_time",0L));
                int lastagottime = Get_int("lastagottime", 1000);
                int max_ago_new = lastagottime + curnt_time;
                int min_ago_new = 0;
                for (int i = 1; j >= i; i++) {
                    Random num_random = new Random();
                    int m = num_random.nextInt(contact_array.size() - 1 + 1) + 1;
                    AllContactVis get_contacts = db_allContacts.GetContactById(m);
                    int moin = max_ago_new / j;
                    int max_ago_step;
                    if (i == 1){
                        min_ago_new = max_ago_new - moin;
                        max_ago_step = max_ago_new;
                    }else{
                        max_ago_step = Get_int("maxtime_ago_new", max_ago_new);
                        min_ago_new = max_ago_step - moin;
                    }
                    int AddTime = num_random.nextInt(max_ago_step - min_ago_new + 1) + min_ago_new;
                    Save_int("maxtime_ago_new", min_ago_new);
                    if (i == j) {
                        Save_int("lastagottime", AddTime);
                        Save_Long("lastagottime_time", System.currentTimeMillis());
                    }
                    long currentTime = System.currentTimeMillis();
                    ContactVis new_contact_visitor = new ContactVis("* 50 Coins *", String.valueOf(AddTime), get_contacts.getName(), String.valueOf(currentTime), String.valueOf(AddTime));
                    db_allvisitors.addContact(new_contact_visitor);
                }
                RefreshListVis();
            }else{
                MessageHint("No new visitors detected");
                RefreshListVis();
            }
        }
    }
    @SuppressLint("SetTextI18n")
    private void RefreshListVis(){
        db_allvisitors = new DbVis(mactivity);
        ArrayList<ContactVis> array_list_allcontacts = db_allvisitors.getAllContacts();
        int get_last_size_contacts = Get_int("contactsize", array_list_allcontacts.size());
        if (get_last_size_contacts < array_list_allcontacts.size()){
            int liste = array_list_allcontacts.size() - get_last_size_contacts;
            if (liste == 1) {
                MessageHint(String.valueOf(liste) + " new visitor");
            }else{
                MessageHint(String.valueOf(liste) + " new visitors");
            }
        }
        int maxId = array_list_allcontacts.size();
        int i = 1;
        while (maxId >= i) {
            ContactVis fixname = db_allvisitors.getContactById2(i);
            long fixTime_old = Long.valueOf(fixname.getFixtime());
            int curnt_time = GetDuration(fixTime_old);
            int dure = Integer.valueOf(fixname.getFirstago());
            int new_duration = dure + curnt_time;
            ContactVis updated_time = new ContactVis(i, fixname.getName(), TimeAgo(new_duration), fixname.getFixname(), fixname.getFixtime(), fixname.getFirstago());
            db_allvisitors.updateContact(updated_time);
            i++;
        }

        ArrayList<ContactVis> new_array_list_ago = db_allvisitors.getAllContacts();
        ContactVisAdapter adaptermy = new ContactVisAdapter(mactivity, R.layout.list_items, new_array_list_ago);
        myList.setAdapter(adaptermy);
        hinthide.setVisibility(View.GONE);
        ListListener();
        Save_boolean("notyisavailbele", false);
        Save_int("contactsize", new_array_list_ago.size());
        if (new_array_list_ago.size() == 0){
            hinthide.setText("No visitors detected, you will get notification when someone visited your profile");
            hinthide.setEnabled(false);
            hinthide.setVisibility(View.VISIBLE);
        }
    }
    private int Get_int(String key, int def){
        SharedPreferences prefs = mactivity.getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE);
        return prefs.getInt(key, def);
    }
    private void Save_int(String key, int value){
        SharedPreferences prefs = mactivity.getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }
    private boolean Get_boolean(String key, boolean def){
        SharedPreferences prefs = mactivity.getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, def);
    }
    private void Save_boolean(String key, boolean value){
        SharedPreferences prefs = mactivity.getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    private Long Get_Long(String key, Long def){
        SharedPreferences prefs = mactivity.getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE);
        return prefs.getLong(key, def);
    }
    private void Save_Long(String key, Long value){
        SharedPreferences prefs = mactivity.getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }
    private String Get_String(String key, String def){
        SharedPreferences prefs = mactivity.getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE);
        return prefs.getString(key, def);
    }
    private void Save_String(String key, String value){
        SharedPreferences prefs = mactivity.getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
    private int GetDuration(long timebefore){
        if (timebefore < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            timebefore *= 1000;
        }
        long now = System.currentTimeMillis();
        long new_time_to_check;
        if (timebefore <= now && timebefore > 0L){
            new_time_to_check = now - timebefore;
            new_time_to_check = new_time_to_check / 60000;
            int the_time_is = Integer.valueOf(String.valueOf(new_time_to_check));
            return the_time_is;
        }else{
            return 0;
        }
    }
    private String TimeAgo(int value){
        if (value >= 0) {
            if (value <= 1) {
                return "just now";
            } else if (value < 60) {
                return String.valueOf(value) + " min ago";
            } else if (value < 1440) {
                int m = value % 60;
                if (m == 0){
                    return String.valueOf(value / 60) + " H ago";
                }else{
                    return String.valueOf(value / 60) + "H " + String.valueOf(m) + "min ago";
                }

            } else if (value >= 1440 && value <= 10080) {
                int d = value / 1440;
                if (d <= 1) {
                    return "yesterday";
                } else {
                    return d + " days ago";
                }
            } else if (value >= 10080 && value <= 44640) {
                return String.valueOf(value / 10080) + "week ago";
            } else if (value > 44640 && value < 525600) {
                return String.valueOf(value / 44640) + " mount ago";
            } else {
                return String.valueOf(value / 525600) + " year ago";
            }
        } else {
            return "just now";
        }
    }

    private void ListListener(){
        ChengeTotalCoins();
        ShowInters();
        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContactVis selected_contact = (ContactVis) parent.getItemAtPosition(position);
                ContactVis get_name = db_allvisitors.getContactById2(selected_contact.getId());
                if (get_name.getName().toLowerCase().trim().contains("coin")){
                    if (Get_int("total_coins",Def_first_total) >= Coins_for_show){
                        new AlertDialog.Builder(mactivity)
                                .setTitle("Please Confirm")
                                .setMessage("Do you want to pay " + Coins_for_show + " coins for show this visitor ?")
                                .setPositiveButton("Show", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ContactVis get_old_data = db_allvisitors.getContactById2(selected_contact.getId());
                                        ContactVis da = new ContactVis(selected_contact.getId(), get_old_data.getFixname(), get_old_data.getPhone(), get_old_data.getFixname(), get_old_data.getFixtime(), get_old_data.getFirstago());
                                        db_allvisitors.updateContact(da);
                                        Save_int("total_coins", Get_int("total_coins",Def_first_total ) - Coins_for_show);
                                        if (Get_int("total_coins",Def_first_total ) <= 0){
                                            Save_int("total_coins", 0);
                                            Save_boolean("isvipclient", false);
                                        }
                                        ChengeTotalCoins();
                                        RefreshListVis();
                                    }
                                })
                                .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                    }else{
                        new AlertDialog.Builder(mactivity)
                                .setTitle(Coins_for_show + " Coins Needed")
                                .setMessage("You need " + Coins_for_show + " coins for show this visitor")
                                .setPositiveButton("Get Free Coins", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        GetCoins();
                                        if (mInterstitialAd != null) {
                                            if (mInterstitialAd.isLoaded()) {
                                            }
                                        }
                                    }
                                })
                                .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                }else{
                    if (Get_String("inter_itemclick", "false").equals("true")){
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                }

            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void ChengeTotalCoins(){
        MainActivity tolsbar = MainActivity.getInstance();
        tolsbar.TolsBar();
    }
    String Wichrt = "null";
    @SuppressLint("SetTextI18n")
    public void GetCoins(){
        final Dialog GetFreecoins = new Dialog(mactivity, R.style.CustomDialogStyle);
        GetFreecoins.setContentView(R.layout.getcoinslayout);
        GetFreecoins.setCancelable(true);
        CardView buysto = GetFreecoins.findViewById(R.id.buysto);
        TextView buysto_text = GetFreecoins.findViewById(R.id.buysto_text);
        lytad = GetFreecoins.findViewById(R.id.myadd);
        CardView sharecard = GetFreecoins.findViewById(R.id.sharecard);
        ShowingHelper.BinBnr(mactivity, lytad, "ap_bner_big_getcoins", AdSize.MEDIUM_RECTANGLE);
        int dure = GetDuration(Get_Long("lastshare", 0L));
        if (dure > 700){
            Save_boolean("isshared", false);
        }
        if (Get_boolean("isshared", false)){
            sharecard.setVisibility(View.GONE);
        }else{
            sharecard.setVisibility(View.VISIBLE);
        }
        final CardView showfor=GetFreecoins.findViewById(R.id.showfor);
        final CardView rtefor=GetFreecoins.findViewById(R.id.rtefor);
        ImageView closeImage=GetFreecoins.findViewById(R.id.hidethis);
        TextView txtshare = GetFreecoins.findViewById(R.id.textsharefor);
        TextView txtshow = GetFreecoins.findViewById(R.id.showad);
        TextView textrate = GetFreecoins.findViewById(R.id.textrate);
        txtshare.setText("share for " + String.valueOf(FREE_COINS_forshare) + " Coins");
        txtshow.setText("show video ad for " + String.valueOf(FREE_COINS_foradshow) + " Coins");
        textrate.setText(Get_String("show_rt_txt", "Rate " + "App for") + " " + String.valueOf(FREE_COINS_forrt) + " Coins");
        byte[] emojibyteis = {(byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x8D};
        String incode = "";
        try {
            incode = new String(emojibyteis, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (Get_boolean("israted", false)){
            rtefor.setVisibility(View.GONE);
        }else{
            if (Get_String("show_rt_egal", "false").equals("true")){
                rtefor.setVisibility(View.VISIBLE);
                textrate.setText("Rate This App " + incode);
                Wichrt = "fromnormal";
            }else{
                if (Get_String("show_rt", "false").equals("true")){
                    if (Get_boolean("israted", false)){
                        rtefor.setVisibility(View.GONE);
                    }else{
                        rtefor.setVisibility(View.VISIBLE);
                        Wichrt = "fromvisclassxx";
                    }
                }else{
                    rtefor.setVisibility(View.GONE);
                }
            }
        }

        buysto_text.setText("Give me Gift " + GIVE_me_60 + " Coins");
        buysto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetFreecoins.dismiss();
                long nowsis = Get_Long("timeafterfree", 0L);
                long curnt_time = GetDuration(nowsis);
                boolean isfirst = Get_boolean("firsifree", true);
                boolean gogo = 59 <= curnt_time || isfirst == true ? true : false;
                if (gogo) {
                    new AlertDialog.Builder(mactivity)
                            .setTitle("Want Gift " + GIVE_me_60 + " Coins ?")
                            .setMessage("No Problem, click Get and enjoy with free 60 coins ")
                            .setPositiveButton("Get", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Save_int("total_coins", Get_int("total_coins", Def_first_total) + GIVE_me_60);
                                    if (Get_int("total_coins", Def_first_total) <= 0) {
                                        Save_int("total_coins", 0);
                                        Save_boolean("isvipclient", false);
                                    }
                                    ChengeTotalCoins();
                                    Save_Long("timeafterfree", System.currentTimeMillis());
                                    Save_boolean("firsifree", false);
                                    if (mInterstitialAd == null) {

                                    }else{
                                        if (mInterstitialAd.isLoaded()) {
                                            mInterstitialAd.show();
                                        }
                                    }

                                }
                            })
                            .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                } else {
                    int whatleft = 59 - GetDuration(Get_Long("timeafterfree", 0L));
                    if (mInterstitialAd == null || !mInterstitialAd.isLoaded()) {
                        MessageHint("try again after " + String.valueOf(whatleft) + " minutes");
                    }else {
                        if (mInterstitialAd.isLoaded()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mactivity);
                            if (whatleft >= 0 && whatleft <= 1){
                                MyMess = "try again after " + String.valueOf(whatleft) + " minute";
                            }else{
                                MyMess = "try again after " + String.valueOf(whatleft) + " minutes";
                            }
                            if (whatleft < 0){
                                MyMess = "try again Later";
                            }
                            builder.setMessage(MyMess)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            if (mInterstitialAd.isLoaded()) {
                                                if (Get_String("inter_trye_again_after", "false").equals("true")) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    })
                                    .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (mInterstitialAd.isLoaded()) {
                                                if (Get_String("inter_trye_again_after", "false").equals("true")) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    })
                                    .setCancelable(false)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    }
                }
            }
        });
        if (Get_String("show_share", "false").equals("true") && !Get_boolean("isshared", false)){
            sharecard.setVisibility(View.VISIBLE);
        }else{
            sharecard.setVisibility(View.GONE);
        }
        sharecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    String texttosend = "Show Who Visited your " + "Whats" + "App Profile With This Free App";
                    String linkplay = "http://play.google.com/store/apps/details?id=" + mactivity.getPackageName();
                    share.putExtra(Intent.EXTRA_TEXT, "\n" + texttosend + "\n\n" + linkplay);
                    share.setType("text/plain");
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                    Save_boolean("shareddone", false);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Save_boolean("shareddone", true);
                        }
                    }, 6000);
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(mactivity);
                    builder1.setCancelable(false);
                    builder1.setMessage("Click Done after Sharing for get " + FREE_COINS_forshare + " Coins")
                            .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Get_boolean("shareddone", false)) {
                                        Save_int("total_coins", Get_int("total_coins", Def_first_total) + FREE_COINS_forshare);
                                        if (Get_int("total_coins", Def_first_total) <= 0) {
                                            Save_int("total_coins", 0);
                                            Save_boolean("isvipclient", false);
                                        }
                                        ChengeTotalCoins();
                                        Save_Long("lastshare", System.currentTimeMillis());
                                        Save_boolean("isshared", true);

                                    }else{
                                        MessageWithDialog("you have to share for get free coins");
                                        Save_boolean("isshared", false);
                                    }
                                    RefreshListVis();
                                }
                            })
                            .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Save_boolean("isshared", false);
                                }
                            })
                            .show();
                } catch (Exception e) {
                    MessageHint("Whats not Installed");
                }
                GetFreecoins.dismiss();
            }
        });
        showfor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRewardedVideoAd.isLoaded()){
                    mRewardedVideoAd.show();
                    GetFreecoins.dismiss();
                }else{
                    MessageHint("try again after 5 minutes");
                    GetFreecoins.dismiss();
                }
            }
        });
        rtefor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MrRTFun(Wichrt);
                GetFreecoins.dismiss();
            }
        });
        //set text image ins
        final CardView ForIns = GetFreecoins.findViewById(R.id.itmyins);
        final ImageView imageins = GetFreecoins.findViewById(R.id.imageitmyins);
        final ImageView AboutAd=GetFreecoins.findViewById(R.id.AboutAd);
        final ImageView CloseAd=GetFreecoins.findViewById(R.id.CloseAd);
        final TextView itmyins_text = GetFreecoins.findViewById(R.id.itmyins_text);
        boolean notbanbond = true;
        if (Get_boolean("nonbb", true) == true || Get_boolean("emulator", true) == true){
            notbanbond = false;
        }
        boolean inssshow = Get_String("ad_ins_show", "null").equals("true") ? true : false;
        PackageManager pks = mactivity.getPackageManager();
        boolean instinote = isPackageInstalled(Get_String("ad_ins_package", "null"), pks);
        instinote = instinote == true ? false : true;
        if (notbanbond && inssshow && instinote){
            ForIns.setVisibility(View.VISIBLE);
        }else{
            ForIns.setVisibility(View.GONE);
        }
        if (!Get_String("ad_ins_icon", "null").equals("null")){
            Picasso.get().load(Get_String("ad_ins_icon", "null")).into(imageins);
        }
        itmyins_text.setText(Get_String("ad_ins_title", "null"));
        imageins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetFreecoins.dismiss();
                ForInd();
            }
        });
        itmyins_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetFreecoins.dismiss();
                ForInd();
            }
        });
        CloseAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForIns.setVisibility(View.GONE);
            }
        });
        AboutAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mactivity)
                        .setTitle("Privacy Setting")
                        .setMessage(Get_String("about_adtext", "this is ad by developer"))
                        .setPositiveButton( "ok" , new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }).setNegativeButton( "Privacy Policy" , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mactivity);
                        alertDialog.setCancelable(true);
                        WebView wv = new WebView(mactivity);
                        wv.getSettings().setJavaScriptEnabled(true);
                        wv.setWebViewClient(new WebViewClient());
                        wv.loadUrl(Get_String( "privacy_url" , "null" ));
                        alertDialog.setView(wv);
                        AlertDialog dialogg =alertDialog.create();
                        dialogg.show();
                    }
                }).show();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetFreecoins.dismiss();
            }
        });

        //billing
        CardView buymax = GetFreecoins.findViewById(R.id.buymax);
        TextView txt_buymax = GetFreecoins.findViewById(R.id.txt_buymax);
        CardView buymin = GetFreecoins.findViewById(R.id.buymin);
        TextView txt_buymin = GetFreecoins.findViewById(R.id.txt_buymin);
        txt_buymax.setText("Buy " + MainActivity.BUY_10k + " Coins");
        txt_buymin.setText("Buy " + MainActivity.BUY_1k + " Coins");
        if (Get_boolean("notshowbillling", true) == true){
            buymax.setVisibility(View.GONE);
            buymin.setVisibility(View.GONE);
        }else{
            buymax.setVisibility(View.VISIBLE);
            buymin.setVisibility(View.VISIBLE);
        }
        buymax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity getit = MainActivity.getInstance();
                getit.BuyMaxNow();
                GetFreecoins.dismiss();
            }
        });
        buymin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity getit = MainActivity.getInstance();
                getit.BuyMinNow();
                GetFreecoins.dismiss();
            }
        });
        //end billing

        GetFreecoins.show();
    }
    private void ShowInters(){
        mInterstitialAd = new InterstitialAd(mactivity);
        if (Get_boolean("adsareremoved", false) == false){
            mInterstitialAd.setAdUnitId(Get_String("ap_inter_vis_1","null"));
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    if (mychnge== 0){
                        mychnge++;
                        Save_String("ap_inter_vis_1", Get_String("ap_inter_vis_2","null"));
                    }else if (mychnge == 1){
                        mychnge++;
                        Save_String("ap_inter_vis_1", Get_String("ap_inter_vis_3","null"));
                    }else if (mychnge == 2){
                        mychnge++;
                        Save_String("ap_inter_vis_1", Get_String("ap_inter_vis_4","null"));
                    }else{
                        mychnge = 0;
                        Save_String("ap_inter_vis_1", Get_String("ap_inter_vis_1","null"));
                    }
                }
            });
        }
    }
    @SuppressLint("StaticFieldLeak")
    private class GetAllContactsOnBack extends AsyncTask<Void, Void, Void> {
        @SuppressLint("SetTextI18n")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(Tag, "onPreExecute");
            ///msg to wait
            hinthide.setVisibility(View.VISIBLE);
            hinthide.setEnabled(false);
            hinthide.setText("Please wait...");

            db_allContacts = new DbContactVis(mactivity);
            db_allContacts.DeleteAllContacts();
            db_allContacts.DropTable();
        }
        @SuppressLint("SetTextI18n")
        @Override
        protected Void doInBackground(Void... arg0) {
            Log.d(Tag, "doInBackground");
            try {
                Log.d(Tag, "try");
                ContentResolver my_work_with_contacts_resolver = mactivity.getContentResolver();
                Cursor cur = my_work_with_contacts_resolver.query(
                        ContactsContract.Contacts.CONTENT_URI, null, null, null,
                        null);
                if ((cur != null ? cur.getCount() : 0) > 0) {
                    Log.d(Tag, "cur != null ? cur.getCount() : 0) > 0");
                    while (cur != null && cur.moveToNext()) {
                        Log.d(Tag, "cur.moveToNext()");
                        String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        if (cur.getInt(cur.getColumnIndex(
                                ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                            Cursor pCur = my_work_with_contacts_resolver.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id}, null);

                            db_allContacts = new DbContactVis(mactivity);
                            while (pCur.moveToNext()) {
                                String phoneNo = pCur.getString(pCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                                String name2 = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                                boolean goadd = true;
                                if (phoneNo.contains("#") || phoneNo.contains("*") || phoneNo.length() < 6){
                                    goadd = false;
                                }
                                if (goadd == true){
                                    AllContactVis contacts_obj = new AllContactVis(name, phoneNo.replaceAll("[() -]", ""));
                                    db_allContacts.AddNewContact(contacts_obj);
                                }
                            }
                            pCur.close();
                        }
                    }
                }
                if (cur != null) {
                    cur.close();
                }
            } catch (Exception x) {
                Log.d(Tag, "error: " + x);
            }
            return null;
        }
        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d(Tag, "onPostExecute");
            ConnectivityManager connManager = (ConnectivityManager) mactivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
                AddVisitors();
                hinthide.setVisibility(View.GONE);
            }else{
                if (Get_boolean("isvipclient", false) == true) {
                    AddVisitors();
                    hinthide.setVisibility(View.GONE);
                }else{
                    hinthide.setText("No internet connection.Make sure Wi-Fi or cellular data is turned on, then try again");
                    hinthide.setEnabled(false);
                }
            }

        }
    }
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    ////show message with ad

    private void MessageWithDialog(String messga){
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mactivity);
        builderSingle.setMessage(messga)
                .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mInterstitialAd == null) {
                        }else{
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }
                    }
                })
                .setCancelable(false)
                .show();

    }
    public void ForInd(){
        if (!Get_String("ad_ins_package", "null").equals("null")) {
            if (Get_String("ad_ins_is_app", "true").equals("true")) {
                Uri uri = Uri.parse("market://details?id=" + Get_String("ad_ins_package", "null"));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + Get_String("ad_ins_package", "null"))));
                }
            } else {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(Get_String("ad_ins_url", "null")));
                    startActivity(i);
                } catch (Exception e) {
                }
            }
        }
    }
    public void MrRTFun(String Wichfrom){
        final Dialog GetFreecoinsbyrt = new Dialog(mactivity, R.style.CustomDialogStyle);
        GetFreecoinsbyrt.setContentView(R.layout.mylayout_rt);
        GetFreecoinsbyrt.setCancelable(false);
        Button cancel = GetFreecoinsbyrt.findViewById(R.id.button2);
        Button btn = GetFreecoinsbyrt.findViewById(R.id.button);
        final TextView value = GetFreecoinsbyrt.findViewById(R.id.textView2);
        final RatingBar mrratingbar = GetFreecoinsbyrt.findViewById(R.id.ratingBar);
        mrratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                int convalue = Math.round(v);
                value.setText(String.valueOf(convalue) + "/5");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetFreecoinsbyrt.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int convalue = Math.round(mrratingbar.getRating());
                if (convalue <= 0) {
                    MessageHint("Please choose value");
                } else {

                    if (convalue <= 3 && Get_boolean("nonbb", true) == false && Get_boolean("emulator", true) == false) {
                        MainActivity getit = MainActivity.getInstance();
                        if (Wichfrom.equals("fromvisclassxx")){
                            MessageHint("Thank You");
                            Save_Long("lastrate", System.currentTimeMillis());
                            Save_boolean("israted", true);
                            Save_int("total_coins", Get_int("total_coins", Def_first_total) + FREE_COINS_forrt);
                            if (Get_int("total_coins", Def_first_total) <= 0) {
                                Save_int("total_coins", 0);
                                Save_boolean("isvipclient", false);
                            }
                            ChengeTotalCoins();
                            Save_Long("lastshare", System.currentTimeMillis());
                            RefreshListVis();
                            GetFreecoinsbyrt.dismiss();
                            getit.HelpConatcForm();
                        }else{
                            Save_Long("lastrate", System.currentTimeMillis());
                            Save_boolean("israted", true);
                            MessageHint("Thank You");
                            getit.HelpConatcForm();
                            GetFreecoinsbyrt.dismiss();
                        }
                    } else {
                        Uri uri = Uri.parse("market://details?id=" + mactivity.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + mactivity.getPackageName())));

                        }
                        if (Wichfrom.equals("fromvisclassxx")){
                            Save_boolean("isratedok", false);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    Save_boolean("isratedok", true);
                                }
                            }, 6000);
                            GetFreecoinsbyrt.dismiss();
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(mactivity);
                            builder1.setCancelable(false);
                            builder1.setMessage("Click Done after Rate App for get " + FREE_COINS_forrt + " Coins")
                                    .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Get_boolean("isratedok", false)) {
                                                Save_Long("lastrate", System.currentTimeMillis());
                                                Save_boolean("israted", true);
                                                Save_int("total_coins", Get_int("total_coins", Def_first_total) + FREE_COINS_forrt);
                                                if (Get_int("total_coins", Def_first_total) <= 0) {
                                                    Save_int("total_coins", 0);
                                                    Save_boolean("isvipclient", false);
                                                }
                                                ChengeTotalCoins();
                                                Save_Long("lastshare", System.currentTimeMillis());
                                            }else{
                                                MessageWithDialog("you have to complete before click done");
                                                Save_boolean("israted", false);
                                            }
                                            RefreshListVis();
                                        }
                                    })
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Save_boolean("israted", false);
                                        }
                                    })
                                    .show();
                        }else{
                            GetFreecoinsbyrt.dismiss();
                        }
                    }
                }

            }
        });
        GetFreecoinsbyrt.show();
    }
}
