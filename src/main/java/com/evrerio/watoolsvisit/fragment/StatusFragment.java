/*
 * Shows the status section, but only when MainActivity's CheckPerStorage returns true. Otherwise
 * it shows a hint whose click stores a flag and asks MainActivity to request storage permission.
 * With permission, initView binds the views and initAction sets up preferences, creates the app
 * folder on first run, loads a banner and builds a two-tab pager. The static storage and
 * folderName fields are shared at class level.
 */
package com.evrerio.watoolsvisit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.snatik.storage.Storage;
import com.evrerio.watoolsvisit.MainActivity;
import com.evrerio.watoolsvisit.R;
import com.evrerio.watoolsvisit.ShowingHelper;
import com.evrerio.watoolsvisit.statuDownfiles.SampleFragmentPagerAdapter;
import com.evrerio.watoolsvisit.statuDownfiles.recyclerview;
import com.evrerio.watoolsvisit.statuDownfiles.recyclerviewWSF;

import java.io.File;
import java.util.ArrayList;

public class StatusFragment extends Fragment{

    private View view;
    /**
     * Replaced each time initAction runs.
     */
    public static Storage storage;
    /**
     * Assigned only inside the first-run branch of initAction.
     */
    public static String folderName;
    SharedPreferences sharedPref;

    private Activity mactivity;
    ViewPager viewPager;
    TabLayout tabLayoutfol;
    private TextView permissionHint;
    private ConstraintLayout bannerBox;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mactivity = getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.a_fragment_status, container, false);
        mactivity = getActivity();
        CheckPer();
        return view;
    }

    public void CheckPer(){
        final MainActivity main = MainActivity.getInstance();
        if(main.CheckPerStorage()){
            AllFun();
        }else {

            // Binds only the two views the denied branch needs; the tab bar and banner stay
            // unbound.
            permissionHint = view.findViewById(R.id.myhintstau);
            viewPager = view.findViewById(R.id.viewpager);

            permissionHint.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);

            permissionHint.setText("This feature need permission " + "READ & WRITE EXTERNAL STORAGE" + "\n" + "click here to allow permission then try again");
            permissionHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores "fromclen" as true in "alldataformyapp" before the permission request
                    // is made.
                    S_boolean("fromclen",true);
                    main.ReqPermissionStorage();
                }
            });
        }
    }
    public void AllFun(){
        // initView must run first because initAction uses viewPager, tabLayoutfol and bannerBox.
        initView();
        initAction();
    }
    private void S_boolean(String what, boolean writWhat) {
        SharedPreferences sharedPreferences = mactivity.getSharedPreferences("alldataformyapp", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(what, writWhat);
        editor.apply();
    }

    private void initAction() {
        // The preferences file is named after the pref_appname string resource and is private to
        // the app.
        sharedPref = mactivity.getSharedPreferences(getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);
        storage = new Storage(getActivity());
        // "isFistTime" reads as true while absent, so this block runs until it writes false below.
        if(sharedPref.getBoolean("isFistTime", true)) {
            folderName = getResources().getString(R.string.pref_appname);
            // The folder path is the external storage root plus the app name, ending in a
            // separator.
            String path = Environment.getExternalStorageDirectory() + File.separator + folderName + File.separator;
            storage.createDirectory(path, false);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("isFistTime", false);
            editor.putBoolean(getResources().getString(R.string.pref_notification), true);
            editor.putBoolean(getResources().getString(R.string.pref_hidenotification), true);


            // The chosen path is saved so it can be read back later without rebuilding it.
            editor.putString("path", path);
            editor.apply();
        }
        // bannerBox is set in initView, so this call must come after it.
        ShowingHelper.BinBnr(mactivity,bannerBox,"statu_bner_small_home",AdSize.BANNER);
        ArrayList<String> AllTitle = new ArrayList<>();

        AllTitle.add(getResources().getString(R.string.tab_home));
        AllTitle.add(getResources().getString(R.string.tab_download));
        viewPager.setOffscreenPageLimit(3);
        // The pager gets one page per title, here Home and Download.
        viewPager.setAdapter(new SampleFragmentPagerAdapter(getFragmentManager(), AllTitle));
        tabLayoutfol.setupWithViewPager(viewPager);
        tabLayoutfol.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                switch (tab.getPosition()){
                    case 0:
                        // The tag is the pager's id and a position. It gives null when that page
                        // has not been created yet.
                        recyclerviewWSF home = (recyclerviewWSF) getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
                        home.loadMedia();
                        ShowingHelper.ShowInter(mactivity,"ap_inter_between","false");
                        break;

                    case 1:
                        // Same tag form, for the Download page at position 1.
                        recyclerview frag =  (recyclerview) getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
                        frag.loadMedia();
                        ShowingHelper.ShowInter(mactivity,"ap_inter_between","false");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Opens on the first tab.
        viewPager.setCurrentItem(0);
    }

    public void initView(){

        // Activity reread so that initAction has a current activity when AllFun runs after
        // CheckPer.
        mactivity = getActivity();
        viewPager = view.findViewById(R.id.viewpager);
        tabLayoutfol = view.findViewById(R.id.sliding_tabs);

        permissionHint = view.findViewById(R.id.myhintstau);
        bannerBox = view.findViewById(R.id.Myllad);

        // Reverses the visibility the denied branch of CheckPer sets, so the pager shows once
        // AllFun runs on the same view.
        permissionHint.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }
}
