/*
 * Supplies the pages of a two-tab pager: the header list sets the page count and titles, while
 * getItem builds FragFavText for position 0 and FragFavoriteImg for position 1.
 */
package com.evrerio.watoolsvisit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrerio.watoolsvisit.quotetxtfile.FragFavText;
import com.evrerio.watoolsvisit.quotetxtfile.FragFavoriteImg;

import java.util.ArrayList;

public class FavoriteChoseFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<String> mTabHeader;


    public FavoriteChoseFragmentAdapter(FragmentManager fm, ArrayList<String> tabHeader) {
        super(fm);
        this.mTabHeader = tabHeader;
    }

    @Override
    public int getCount() {
        // The count follows the header list, but getItem creates fragments only for positions 0
        // and 1, so the list is expected to hold two headers.
        return mTabHeader.size();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragFavText();
            case 1:
                return new FragFavoriteImg();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come straight from the list by position.
        return mTabHeader.get(position);
    }



}
