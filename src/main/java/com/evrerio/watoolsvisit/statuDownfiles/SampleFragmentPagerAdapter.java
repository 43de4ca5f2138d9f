package com.evrerio.watoolsvisit.statuDownfiles;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evrerio.watoolsvisit.FavoriteChoseFragmentAdapter;

import java.util.ArrayList;

/**
 * The status page's two tabs: the statuses (page 0) and the saved copies (page 1); titles and
 * count as in FavoriteChoseFragmentAdapter.
 */
public class SampleFragmentPagerAdapter extends FavoriteChoseFragmentAdapter {

    public SampleFragmentPagerAdapter(FragmentManager fm, ArrayList<String> tabHeader) {
        super(fm, tabHeader);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the statuses and every other position gets the saved copies; each call
        // builds a new fragment.
        return position == 0 ? new recyclerviewWSF() : new recyclerview();
    }
}
