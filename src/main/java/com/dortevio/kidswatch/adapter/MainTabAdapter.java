/*
 * Serves a list of fragments to a pager, with getItem and getCount reading the list directly.
 */
package com.dortevio.kidswatch.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of MainActivity's tabs, one fragment per page in list order.
 */
public class MainTabAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is held by reference, not copied, so changes made to it change what the
     * pager sees.
     */
    private List<Fragment> mFragmentList;

    public MainTabAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
