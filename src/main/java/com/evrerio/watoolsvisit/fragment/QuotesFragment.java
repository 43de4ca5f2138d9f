/*
 * Shows the quotes section as a tab bar over a ViewPager. The Favorite and Text tabs always
 * appear, and an Images tab is added only when the stored "show_quotes_img" value is the string
 * "true". Selecting the first tab refreshes the two favorite pages shown inside it and calls
 * ShowingHelper.ShowInter. The third tab only calls ShowingHelper.ShowInter, and the Text tab does
 * nothing extra.
 */
package com.evrerio.watoolsvisit.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrerio.watoolsvisit.R;
import com.evrerio.watoolsvisit.ShowingHelper;
import com.evrerio.watoolsvisit.quotetxtfile.FragFavText;
import com.evrerio.watoolsvisit.quotetxtfile.FragFavoriteImg;
import com.evrerio.watoolsvisit.quotetxtfile.MyFragForst;

import java.util.ArrayList;

public class QuotesFragment extends Fragment{

    View view;
    TabLayout tabLayout;
    ViewPager viewPager;
    Activity activitydd;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activitydd = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.a_fragment_quotes, container, false);
        activitydd = getActivity();
        // InitId binds the pager and tab bar that InitView then configures, so the order must
        // stay.
        InitId();
        InitView();
        return view;
    }
    public void InitId(){
        viewPager = view.findViewById(R.id.myViepager);
        tabLayout = view.findViewById(R.id.sliding_tabs);
    }
    public void InitView(){

        ArrayList<String> AllTitle = new ArrayList<>();

        AllTitle.add("Favorite");
        AllTitle.add("Text");


        if(G_String("show_quotes_img","false").equals("true")){
            AllTitle.add("Images");
        }
        // Keeps up to three pages on each side alive, so the two or three tabs here all stay
        // created once built.
        viewPager.setOffscreenPageLimit(3);
        // The size of the titles list sets how many tabs appear.
        viewPager.setAdapter(new MyFragForst(getFragmentManager(), AllTitle));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Position 1, the Text tab, has no extra action.
                switch (tab.getPosition()){
                    case 0:
                        // These tags follow the ViewPager form "android:switcher:<pager
                        // id>:<position>". They depend on the pages having been created;
                        // otherwise the lookup gives null and the call throws.
                        FragFavoriteImg fragFavoriteImg = (FragFavoriteImg) getFragmentManager().findFragmentByTag("android:switcher:" + R.id.favviewpager + ":1");
                        fragFavoriteImg.Mystt();
                        FragFavText fragFavText =  (FragFavText) getFragmentManager().findFragmentByTag("android:switcher:" + R.id.favviewpager + ":0");
                        fragFavText.Allfun();
                        ShowingHelper.ShowInter(activitydd,"ap_inter_between","false");
                        break;

                    case 2:
                        ShowingHelper.ShowInter(activitydd,"ap_inter_between","false");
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
        viewPager.setCurrentItem(0);
    }
    /**
     * Reads a string from the "alldataformyapp" preferences file, or returns ifError when the key
     * is absent.
     */
    private String G_String(String what, String ifError) {
        return  activitydd.getSharedPreferences("alldataformyapp", 0).getString(what, ifError);
    }
}
