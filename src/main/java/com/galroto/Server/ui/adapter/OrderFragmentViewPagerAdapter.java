/*
 * Serves a fixed set of fragments to a ViewPager by index. The page count comes only from the
 * fragments array, so titles needs at least as many entries or getPageTitle throws
 * ArrayIndexOutOfBoundsException.
 */
package com.galroto.Server.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages over the order-state fragments, titled from the array at the same index.
 */
public class OrderFragmentViewPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;
    private final String[] titles;

    public OrderFragmentViewPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        // Both arrays are kept by reference, so later writes into them change what the pager
        // returns.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
