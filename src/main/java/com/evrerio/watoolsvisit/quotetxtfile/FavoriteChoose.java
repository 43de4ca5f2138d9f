package com.evrerio.watoolsvisit.quotetxtfile;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrerio.watoolsvisit.FavoriteChoseFragmentAdapter;
import com.evrerio.watoolsvisit.R;

import java.util.ArrayList;

/**
 * The Favorite tab: the text favourites (page 0) and the image favourites (page 1). QuotesFragment
 * finds both pages by their "android:switcher" tags, made from this pager's id.
 */
public class FavoriteChoose extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorite_choose, container, false);
        ViewPager viewPager = view.findViewById(R.id.favviewpager);
        TabLayout tabLayout = view.findViewById(R.id.fav_tabs);

        // Two titles give two pages. Text must stay at 0 and images at 1.
        ArrayList<String> AllTitle = new ArrayList<>();
        AllTitle.add("Text");
        AllTitle.add("Images");
        // The pages join the host's fragment manager rather than this fragment's child manager.
        // Their switcher tags are looked up there.
        viewPager.setAdapter(new FavoriteChoseFragmentAdapter(getFragmentManager(), AllTitle));
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
