package com.dortevio.kidswatch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Wraps a scrolling view (made by the subclass). Pulling down while it shows its top, or up while
 * it shows its end, starts a refresh in that direction, as far as the mode allows; the listener
 * loads and then calls onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        BOTH, PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_DOWN_TO_REFRESH;
    /**
     * The direction of the last refresh started, which the listener reads through getCurrentMode.
     */
    private Mode mCurrentMode = Mode.PULL_DOWN_TO_REFRESH;
    private OnRefreshListener<T> mListener;
    /**
     * While this is true, no new pull is recognised. Only onRefreshComplete clears it.
     */
    private boolean mRefreshing;
    private float mDownY;
    /**
     * The direction the current gesture pulls in, or null until the gesture becomes an allowed
     * pull.
     */
    private Mode mPulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This runs inside the base constructor, before the subclass's own fields are set, so
        // createRefreshableView must not rely on them.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first item from the top. */
    protected abstract boolean isReadyForPullDown();

    /** True when the view shows its last item to the end. */
    protected abstract boolean isReadyForPullUp();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Once a pull is recognised, returning true takes the rest of the gesture away from the
        // wrapped view and sends it to onTouchEvent.
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A refresh starts on lift only, and only after a pull was recognised. The gesture stays a
        // pull even if the finger moves back.
        if (track(event) && event.getAction() == MotionEvent.ACTION_UP) {
            mCurrentMode = mPulling;
            mRefreshing = true;
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mPulling = null;
        }
        // Always consumed, so the rest of the gesture keeps arriving here.
        return true;
    }

    /** Follows a gesture; true once it has become a pull the mode allows. */
    private boolean track(MotionEvent event) {
        // Every new gesture starts again from its own down point.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mPulling = null;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !mRefreshing && mPulling == null) {
            // e.g. with a touch slop of 8 px, a move 9 px down at the top starts a pull down. BOTH
            // allows either direction.
            float dy = event.getY() - mDownY;
            if (dy > mTouchSlop && mMode != Mode.PULL_UP_TO_REFRESH && isReadyForPullDown()) {
                mPulling = Mode.PULL_DOWN_TO_REFRESH;
            } else if (dy < -mTouchSlop && mMode != Mode.PULL_DOWN_TO_REFRESH && isReadyForPullUp()) {
                mPulling = Mode.PULL_UP_TO_REFRESH;
            }
        }
        return mPulling != null;
    }
}
