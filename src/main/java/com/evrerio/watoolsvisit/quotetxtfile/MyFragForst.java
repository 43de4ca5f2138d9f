/*
 * Feeds a ViewPager three tabs: favourites at position 0, text categories at 1 and image
 * categories at 2. The number of pages and their titles come from the header list passed to the
 * constructor.
 */
package com.evrerio.watoolsvisit.quotetxtfile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragForst extends FragmentPagerAdapter {

    private ArrayList<String> mTabHeader;

    public MyFragForst(FragmentManager fm, ArrayList<String> mTabHeader) {
        super(fm);
        this.mTabHeader = mTabHeader;
    }

    @Override
    public int getCount() {
        // Any header list longer than three reaches getItem's default branch for positions 3 and
        // up.
        return mTabHeader.size();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // A new instance is returned each time; FragmentPagerAdapter keeps the fragment it
                // gets for each position.
                return new FavoriteChoose();
            case 1:
                return new FragTextme();
            case 2:
                return new FragImageMe();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabHeader.get(position);
    }
}
