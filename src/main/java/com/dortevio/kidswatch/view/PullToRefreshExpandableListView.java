/*
 * Gives PullToRefreshBase an ExpandableListView built without the layout's attributes, along with
 * the two edge checks it makes before a pull may start. An empty list allows a pull either way.
 */
package com.dortevio.kidswatch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that refreshes when pulled past its top or its end.
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ExpandableListView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        ExpandableListView list = getRefreshableView();
        // getChildAt(0) is read only once the empty case has returned. A top at or below the top
        // padding means the first row is fully scrolled in.
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullUp() {
        ExpandableListView list = getRefreshableView();
        int last = list.getChildCount() - 1;
        // last is -1 for an empty list. Otherwise the last adapter position must be on screen,
        // with its bottom inside the bottom padding.
        return last < 0 || (list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(last).getBottom() <= list.getHeight() - list.getPaddingBottom());
    }
}
