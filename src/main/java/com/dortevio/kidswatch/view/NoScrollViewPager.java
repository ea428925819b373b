package com.dortevio.kidswatch.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of MainActivity's tabs: no swiping, the page changes only from the tab buttons.
 * LazyViewPager takes no touch paging of its own, so nothing needs turning off here.
 */
public class NoScrollViewPager extends LazyViewPager {

    /**
     * Adds no behavior; its pages change only through setCurrentItem.
     */
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
