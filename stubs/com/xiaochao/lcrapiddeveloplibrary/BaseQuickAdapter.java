// Stand-in for the lcrapiddeveloplibrary BaseQuickAdapter (not served by any registry): a RecyclerView adapter over a List<T>, one layout per row, item clicks and page-wise load-more.
package com.xiaochao.lcrapiddeveloplibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The application context until the first row is created, then the RecyclerView's context. */
    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    private OnRecyclerViewItemClickListener mItemClickListener;
    private OnRecyclerViewItemLongClickListener mItemLongClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreOpen;
    private boolean mNextLoad;
    private boolean mLoading;
    private int mPageSize = -1;
    private int mAnimationType;
    private int mLastAnimated = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
        // Subclasses read mContext in their constructors and field initialisers, before any row exists.
        mContext = applicationContext();
    }

    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    /** The row layout for a view type; BaseMultiItemQuickAdapter picks it by type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mNextLoad = mLoadMoreOpen;
        mLoading = false;
        mLastAnimated = -1;
        notifyDataSetChanged();
    }

    /** Load-more asks for the next page once the last row shows and at least pageSize rows are loaded. */
    public void openLoadMore(int pageSize, boolean enable) {
        mPageSize = pageSize;
        openLoadMore(enable);
    }

    public void openLoadMore(boolean enable) {
        mLoadMoreOpen = enable;
        mNextLoad = enable;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Ends a load-more round; isNextLoad tells whether a further page may exist. */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mNextLoad = mLoadMoreOpen && isNextLoad;
        mLoading = false;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    /** Any type other than 0 scales rows in the first time each is shown. */
    public void openLoadAnimation(int type) {
        // The library picks a different animation for each type; this stub only scales.
        mAnimationType = type;
    }

    @Override
    public int getItemCount() {
        // Counts only data rows; the library adds a loading row at the end while load-more is on.
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseViewHolder helper = (BaseViewHolder) holder;
        if (mItemClickListener != null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(v, helper.getLayoutPosition());
                }
            });
        }
        if (mItemLongClickListener != null) {
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mItemLongClickListener.onItemLongClick(v, helper.getLayoutPosition());
                }
            });
        }
        convert(helper, mData.get(position));
        if (mAnimationType != 0 && position > mLastAnimated) {
            mLastAnimated = position;
            helper.itemView.setScaleX(0.5f);
            helper.itemView.setScaleY(0.5f);
            helper.itemView.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
        if (mNextLoad && !mLoading && mLoadMoreListener != null
                && position == mData.size() - 1 && mData.size() >= mPageSize) {
            mLoading = true;
            // Posted: the listener reloads data, which may not happen while the RecyclerView lays out.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
