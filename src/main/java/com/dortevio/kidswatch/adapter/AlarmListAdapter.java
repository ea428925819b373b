/*
 * Binds a list of alarm records to rows that show a time, a repeat description and an on/off
 * checkbox, and reports taps on the checkbox to a registered listener. getView reuses the row
 * holder kept in the view tag, picks the repeat text from the record's Type string and sets the
 * checkbox from its Switch string while no listener is attached. A tap saves the row position and
 * that record's Switch value in adapter fields. setFailure later writes the saved value back into
 * the same record and redraws, so it depends on a tap having happened first.
 */
package com.dortevio.kidswatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.AlarmWatchesListModel;
import com.dortevio.kidswatch.utils.WeekParse;

import java.util.List;

/**
 * 描述:闹钟列表适配器
 */
public class AlarmListAdapter extends BaseAdapter {
    private Context context;
    private List<AlarmWatchesListModel> list = null;
    /**
     * Set to true on any checkbox change with a valid position made after rebinding; it is never
     * reset here.
     */
    public boolean isUserTouch;
    /**
     * Row position of the latest tap, re-checked against the list size in setFailure; it stays 0
     * until the first tap.
     */
    private int selectPosition;
    /**
     * Switch string of the tapped record as read at tap time. The adapter never changes Switch on
     * a tap, so this is the state the checkbox showed before the tap unless the caller changed the
     * record first.
     */
    private String selectSwitch;

    /**
     * 构造函数
     *
     * @param context 上下文环境
     * @param list    闹钟列表
     */
    public AlarmListAdapter(Context context, List<AlarmWatchesListModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 更新列表数据
     *
     * @param list 闹钟列表
     */
    public void updateListView(List<AlarmWatchesListModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, and getView's range check and setFailure's loop both
        // rely on that.
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no range or null check here, unlike getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable when updateListView swaps in another list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemView mItemView;
        if (convertView == null) {
            mItemView = new ItemView();
            // The row is inflated with no parent, so layout parameters on the item layout's root
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alarm_watches, null);
            mItemView.AlarmWatchTime = (TextView) convertView.findViewById(R.id.AlarmWatchTime);
            mItemView.AlarmWatchWeek = (TextView) convertView.findViewById(R.id.AlarmWatchWeek);
            mItemView.Switch = (CheckBox) convertView.findViewById(R.id.Switch);
            convertView.setTag(mItemView);
        } else {
            mItemView = (ItemView) convertView.getTag();
        }

        // 安全性考虑，重新加载，一下必须添加
        if (position >= 0 && position < getCount()) {
            mItemView.AlarmWatchTime.setText(list.get(position).Time);

            // Type "0", "1" and "2" map to fixed strings and "3" is built from the Week field; any
            // other value leaves the text the recycled row already had.
            if (list.get(position).Type.equals("0")) {
                mItemView.AlarmWatchWeek.setText(context.getResources().getString(R.string.alarm_never));
            } else if (list.get(position).Type.equals("1")) {
                mItemView.AlarmWatchWeek.setText(context.getResources().getString(R.string.alarm_oneday));
            } else if (list.get(position).Type.equals("2")) {
                mItemView.AlarmWatchWeek.setText(context.getResources().getString(R.string.alarm_everyday));
            } else if (list.get(position).Type.equals("3")) {
                mItemView.AlarmWatchWeek.setText(WeekParse.setWeekStr(context, list.get(position).Week));
            }

            // The old listener is removed before setChecked, so rebinding a recycled row cannot
            // report the new state for the row position it showed before.
            mItemView.Switch.setOnCheckedChangeListener(null);
            // Only "1" counts as on; any other Switch value, such as "0", shows unchecked.
            if (list.get(position).Switch.equals("1")) {
                mItemView.Switch.setChecked(true);
            } else {
                mItemView.Switch.setChecked(false);
            }

            // The listener is detached before setChecked above and replaced on every bind, so
            // rebinding does not fire it.
            mItemView.Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is the value captured when the row was bound, so it is checked
                    // again in case the list was replaced since then.
                    if (position >= 0 && position < getCount()) {
                        isUserTouch = true;
                        selectPosition = position;
                        if (isChecked) {
                            // Both branches save the same unchanged Switch value; only the string
                            // passed to the listener differs.
                            selectSwitch = list.get(position).Switch;
                            if (onSwitchClickListener != null) {
                                // "1" for checked and "0" for unchecked, the same encoding that
                                // Switch uses.
                                onSwitchClickListener.onSwitchClick(position, "1");
                            }
                        } else {
                            selectSwitch = list.get(position).Switch;
                            if (onSwitchClickListener != null) {
                                onSwitchClickListener.onSwitchClick(position, "0");
                            }
                        }
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * 自定义视图
     */
    static final class ItemView {
        public TextView AlarmWatchTime;
        public TextView AlarmWatchWeek;
        public CheckBox Switch;
    }

    /**
     * 切换事项实现接口
     */
    public static interface OnSwitchClickListener {
        /**
         * onOff is "1" when the box became checked and "0" when it was cleared.
         */
        void onSwitchClick(int position, String onOff);
    }

    private OnSwitchClickListener onSwitchClickListener;

    /**
     * The loop writes only the record at selectPosition. For example, after tapping row 2 while it
     * was on, selectSwitch is "1", so row 2 is set back to "1" and the redraw checks its box
     * again. If selectPosition is no longer below the list size, nothing is written but the list
     * is still redrawn.
     */
    public void setFailure() {
        int mCount = list == null ? 0 : list.size();
        for (int i = 0; i < mCount; i++) {
            if (selectPosition == i) {
                list.get(i).Switch = selectSwitch;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 回调接口
     */
    public void setOnSwitchClickListener(OnSwitchClickListener l) {
        onSwitchClickListener = l;
    }
}
