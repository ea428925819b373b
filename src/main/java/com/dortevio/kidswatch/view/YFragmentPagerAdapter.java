package com.dortevio.kidswatch.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of fragments for a YViewPager; a subclass gives getItem and getCount.
 */
public abstract class YFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * FragmentPagerAdapter keeps each fragment it made in the manager and only detaches it when
     * its page leaves.
     */
    public YFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
