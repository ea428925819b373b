package com.dortevio.kidswatch.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the listening plan's weekdays, one page per day, fed by a YFragmentPagerAdapter.
 */
public class YViewPager extends ViewPager {

    /**
     * Adds nothing to ViewPager, so days change by swiping as well.
     */
    public YViewPager(Context context) {
        super(context);
    }

    public YViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Page change callbacks, taken by addOnPageChangeListener.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
