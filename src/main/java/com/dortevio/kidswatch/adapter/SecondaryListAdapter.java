package com.dortevio.kidswatch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-level list: each group row is followed by its sub rows while the group is expanded. A tap
 * on a group row expands or collapses it; groups start collapsed whenever new data is set.
 * Subclasses make and bind the rows of each level and hear the taps.
 */
public abstract class SecondaryListAdapter<GVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_SUB = 1;

    private List<? extends DataTree<?, ?>> mTrees = new ArrayList<>();
    private List<Boolean> mExpanded = new ArrayList<>();

    public <K, V> void notifyNewData(List<DataTree<K, V>> data) {
        mTrees = data == null ? new ArrayList<DataTree<K, V>>() : data;
        mExpanded = new ArrayList<>();
        for (int i = 0; i < mTrees.size(); i++) {
            mExpanded.add(false);
        }
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent);

    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex);

    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex);

    public abstract void onGroupItemClick(Boolean isExpand, GVH holder, int groupItemIndex);

    public abstract void onSubItemClick(SVH holder, int groupItemIndex, int subItemIndex);

    private int subCount(int group) {
        List<?> subs = mTrees.get(group).getSubItems();
        return mExpanded.get(group) && subs != null ? subs.size() : 0;
    }

    /**
     * The group index and sub index (-1 for the group row itself) shown at a list position.
     */
    private int[] indexOf(int position) {
        for (int g = 0; g < mTrees.size(); g++) {
            if (position == 0) {
                return new int[]{g, -1};
            }
            position--;
            if (position < subCount(g)) {
                return new int[]{g, position};
            }
            position -= subCount(g);
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < mTrees.size(); g++) {
            count += 1 + subCount(g);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return indexOf(position)[1] == -1 ? TYPE_GROUP : TYPE_SUB;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? groupItemViewHolder(parent) : subItemViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int[] index = indexOf(position);
        if (index[1] == -1) {
            onGroupItemBindViewHolder(holder, index[0]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean expand = !mExpanded.get(index[0]);
                    mExpanded.set(index[0], expand);
                    notifyDataSetChanged();
                    onGroupItemClick(expand, (GVH) holder, index[0]);
                }
            });
        } else {
            onSubItemBindViewHolder(holder, index[0], index[1]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubItemClick((SVH) holder, index[0], index[1]);
                }
            });
        }
    }

    /**
     * One group: its own item and the items listed under it.
     */
    public static class DataTree<K, V> {
        private K groupItem;
        private List<V> subItems;

        public DataTree(K groupItem, List<V> subItems) {
            this.groupItem = groupItem;
            this.subItems = subItems;
        }

        public K getGroupItem() {
            return groupItem;
        }

        public List<V> getSubItems() {
            return subItems;
        }
    }
}
