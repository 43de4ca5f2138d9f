package com.evrerio.watoolsvisit.statuDownfiles;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The status page's two tabs: the statuses (page 0) and the saved copies (page 1).
 */
public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> mTabHeader;

    public SampleFragmentPagerAdapter(FragmentManager fm, ArrayList<String> tabHeader) {
        super(fm);
        this.mTabHeader = tabHeader;
    }

    @Override
    public int getCount() {
        return mTabHeader.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new recyclerviewWSF();
        }
        return new recyclerview();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabHeader.get(position);
    }
}
