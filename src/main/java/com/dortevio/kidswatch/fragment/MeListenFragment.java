/*
 * Shows one weekday's morning and evening listening tasks as a two-row list and lets the user
 * change each row's start time, duration and on/off switch. Rows come from an item array, taken
 * from SyncLearningActivity in initData or passed in through setData, and processData keeps only
 * the items whose Weekday matches this page's weekday. A row with MelistenId below zero is a local
 * placeholder: edits on it only change the text on screen. Edits on a row with a server id go
 * through sendData, and mData and the row's views change only when the server answers with
 * State_0. The content-setting link first writes the row's values into SharedPref and then opens
 * SyncFirstCatalogActivity.
 */
package com.dortevio.kidswatch.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.activity.SyncFirstCatalogActivity;
import com.dortevio.kidswatch.activity.SyncLearningActivity;
import com.dortevio.kidswatch.model.DeleteMEListenModel;
import com.dortevio.kidswatch.model.MEListenListResult;
import com.dortevio.kidswatch.model.SetLearnTaskResult;
import com.dortevio.kidswatch.model.SetMEListenTaskModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.TSTimePicker;
import com.dortevio.kidswatch.view.TSTimePickerDialog;
import com.xiaochao.lcrapiddeveloplibrary.base.XFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeListenFragment extends XFragment {

    /**
     * Argument key for the page's weekday name, which getWeekIndex compares against lowercase
     * English day names.
     */
    public final static String KEY_TITLE = "KEY_TITLE";

    @BindView(R.id.fragment_lv)
    ListView mListView;

    private SharedPref globalVariablesp;

    /**
     * After init this list always holds exactly two rows: index 0 is the morning task and index 1
     * is the evening task. The adapter reads it by list position.
     */
    private ArrayList<MEListenListResult.MEListenListItem> mData = new ArrayList<>();

    private FragmentAdapter mFragmentAdapter;

    /**
     * Rebuilt on every click of a row's duration area, so its select listener is bound to the row
     * that was clicked last.
     */
    private OptionsPickerView mTimeLenOptions;

    /**
     * Labels from R.array.time_len_list. sendData and setSpDataParam parse the chosen label as an
     * integer, and a label that is not a number becomes a duration of 0.
     */
    private List<String> mTimeLenItemData = null;

    /**
     * Shared by both rows, so the option chosen last in either row is preselected the next time
     * the picker opens.
     */
    private int mTimeLenIndex = 0;

    private int mPosition = 0;

    /**
     * The title must be one of the day names checked in getWeekIndex. Any other value gives index
     * -1, and then no server item is placed on this page.
     */
    public static MeListenFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);

        MeListenFragment fragment = new MeListenFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);

        // Loaded once here so that every picker built later in initCustomOptionPicker uses the
        // same option list.
        String[] timeLenList = context.getResources().getStringArray(R.array.time_len_list);
        mTimeLenItemData = Arrays.asList(timeLenList);

        // A fresh list is needed before initWeekData, because that method clears and refills
        // whatever list mData points to.
        mData = new ArrayList<>();

        initWeekData();
    }

    /**
     * Resets mData to two placeholder rows. MelistenId -1 is the marker that getView, sendData and
     * the pickers test to tell a row with no server task apart from a real one.
     */
    private void initWeekData() {
        mData.clear();

        for (int i=0; i<2; i++) {
            MEListenListResult.MEListenListItem mi = new MEListenListResult.MEListenListItem();

            mi.MelistenId = -1;

            mData.add(mi);
        }
    }

    @Override
    public void initView() {
        super.initView();
        mFragmentAdapter = new FragmentAdapter();
        mListView.setAdapter(mFragmentAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only SyncLearningActivity supplies data here. Under any other host the rows stay
        // placeholders until setData is called.
        if (getActivity() instanceof SyncLearningActivity) {
            MEListenListResult.MEListenListItem[] data = ((SyncLearningActivity) getActivity()).getData();

            processData(data);
        }
    }

    /**
     * Rebuilds both rows from scratch each time, so a task that is missing from the new array
     * falls back to a placeholder instead of keeping its old values.
     */
    private void processData(MEListenListResult.MEListenListItem[] data) {
        initWeekData();

        // The server's Weekday uses the same numbering as getWeekIndex. For example, the "monday"
        // page keeps only items with Weekday 2.
        int weekIndex = getWeekIndex();

        if (data != null && data.length > 0) {
            for (MEListenListResult.MEListenListItem mi : data) {
                if (mi.Weekday == weekIndex) {
                    // METype 1 fills row 0 (morning) and 2 fills row 1 (evening); other types are
                    // ignored. A later entry of the same type overwrites an earlier one.
                    // The activity's own item is kept (not a copy), so a change the server
                    // accepts in sendData also shows when this page's view is built again.
                    if (mi.METype == 1 || mi.METype == 2) {
                        mData.set(mi.METype - 1, mi);
                    }
                }
            }
        }

        // setData can run before initView has created the adapter. In that case the new rows are
        // simply shown on the first layout.
        if (mFragmentAdapter != null) {
            mFragmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_melisten_layout;
    }

    /**
     * On confirm, a placeholder row only shows the chosen label. A server row sends the label as a
     * duration change (type 2), and its text changes after the server accepts it.
     */
    private void initCustomOptionPicker(final FragmentAdapter.MyView view, final int pos) {//条件选择器初始化，自定义布局
        mTimeLenOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mTimeLenIndex = options1;

                if (mData.get(pos).MelistenId < 0) {
                    view.mSlTv.setText(mTimeLenItemData.get(options1));
                } else {
                    sendData(pos, 2, false, "", mTimeLenItemData.get(options1), view);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current selection to the select
                                // listener above, so confirm applies the choice and cancel just
                                // closes the dialog.
                                mTimeLenOptions.returnData();
                                mTimeLenOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimeLenOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .build();
        // The option list must be set after build() so that the wheels have items when show() is
        // called.
        mTimeLenOptions.setPicker(mTimeLenItemData);
    }

    /**
     * Lets the host push a new array for this weekday, for example after reloading from the
     * server. It uses the same filtering as initData.
     */
    public void setData(MEListenListResult.MEListenListItem[] data) {
        processData(data);
    }

    /**
     * Maps the weekday argument to 1 for Sunday through 7 for Saturday; for example, "wednesday"
     * gives 4. The match is case-sensitive, and a missing or unknown title gives -1.
     */
    public int getWeekIndex() {
        int index = -1;

        String strWeek = "";

        Bundle bd = getArguments();
        if (bd != null){
            strWeek = bd.getString(KEY_TITLE);
        }

        if (TextUtils.isEmpty(strWeek)) {
            index = -1;
        } else if (strWeek.equals("monday")) {
            index = 2;
        } else if (strWeek.equals("tuesday")) {
            index = 3;
        } else if (strWeek.equals("wednesday")) {
            index = 4;
        } else if (strWeek.equals("thursday")) {
            index = 5;
        } else if (strWeek.equals("friday")) {
            index = 6;
        } else if (strWeek.equals("saturday")) {
            index = 7;
        }  else if (strWeek.equals("sunday")) {
            index = 1;
        }

        return index;
    }

    /**
     * Sends a delete request for the row's MelistenId with the device, user and token stored in
     * SharedPref. Both callbacks are empty, so mData and the list stay unchanged here whatever the
     * server answers.
     */
    private void delTask(int position) {
        DeleteMEListenModel dmm = new DeleteMEListenModel();

        dmm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        dmm.MEListenId = mData.get(position).MelistenId;
        dmm.Token = globalVariablesp.getString("Access_Token", "");
        dmm.UserId = globalVariablesp.getInt("UserID", -1);

        NetApi.deleteMorningEveningListenTask(dmm, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(StateModel response, int id) {

            }
        });
    }

    /**
     * Reports the row's METype (1 morning, 2 evening) and the new switch state to the host
     * activity. It is called only after the server has accepted a switch change.
     */
    private void updateFragment(int type, boolean flag) {
        if (getActivity() instanceof SyncLearningActivity) {
            ((SyncLearningActivity)getActivity()).updateMeListen(type, flag);
        }
    }

    /**
     * type selects the field: 0 switch (flag), 1 start time (strSt), 2 duration (strTl).
     * ModifyFlag marks that field by position; for example, a start time change sends "0100".
     * Placeholder rows (MelistenId below 0) send nothing.
     */
    private void sendData(final int pos, final int type, final boolean flag,
                          final String strSt, final String strTl, final FragmentAdapter.MyView view) {
        if (mData.get(pos).MelistenId >= 0) {
            SetMEListenTaskModel stm = new SetMEListenTaskModel();

            stm.DeviceId = mData.get(pos).DeviceId;

            stm.MEListenId = mData.get(pos).MelistenId;
            // With an id of exactly 0, no field and no ModifyFlag are set, so the request carries
            // only the device, id and token.
            if (stm.MEListenId != 0) {
                if (type == 0) {
                    stm.Switch = flag;
                    stm.ModifyFlag = "1000";
                } else if (type == 1) {
                    stm.StartTime = strSt;
                    stm.ModifyFlag = "0100";
                } else if (type == 2) {
                    // A label such as "30" is sent as 30. A label that is not a number is logged
                    // and sent as 0.
                    int t = 0;
                    try {
                        t = Integer.parseInt(strTl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    stm.Duration = t;
                    stm.ModifyFlag = "0010";
                }
            }

            stm.Token = globalVariablesp.getString("Access_Token", "");

            NetApi.setMornigEveningListenTask(stm, new JsonCallback<SetLearnTaskResult>() {
                @Override
                public void onFail(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(SetLearnTaskResult response, int id) {
                    // Only State_0 counts as success. On failure or any other state, mData and the
                    // row's text are left unchanged.
                    if (response != null && (response.State == Constant.State_0)) {
                        if (type == 0) {
                            mData.get(pos).Switch = flag;
                            // The holder comes from the row that started the change, so the
                            // checkbox is set directly without waiting for the list to redraw.
                            view.mCb.setChecked(flag);

                            updateFragment(mData.get(pos).METype, flag);
                        } else if (type == 1) {
                            // The saved value has no "T", so the start-time formatting in getView
                            // shows it unchanged the next time the row is drawn.
                            mData.get(pos).StartTime = strSt;
                            view.mStTv.setText(strSt);
                        } else if (type == 2) {
                            int d = 0;
                            try {
                                d = Integer.parseInt(strTl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mData.get(pos).Duration = d;
                            view.mSlTv.setText(strTl);
                        }
                    }
                }
            });
        }
    }

    /**
     * Draws the two rows of mData and wires each row's edit controls to the pickers, sendData,
     * delTask and the catalog screen.
     */
    public class FragmentAdapter extends BaseAdapter {

        private Drawable db_morning = getResources().getDrawable(R.drawable.morning_bg_nor);
        private Drawable db_evening = getResources().getDrawable(R.drawable.evening_bg_nor);

        public FragmentAdapter() {
            // setBounds gives each drawable its intrinsic size, which a drawable needs before it
            // can be drawn without a layout.
            db_morning.setBounds(0, 0, db_morning.getIntrinsicWidth(),
                    db_morning.getIntrinsicHeight());
            db_evening.setBounds(0, 0, db_evening.getIntrinsicWidth(),
                    db_evening.getIntrinsicHeight());
        }

        /**
         * Cached in the row view's tag so that recycled rows skip the findViewById lookups.
         */
        class MyView {
            TextView mTitle;
            CheckBox mCb;
            LinearLayout mStLy; //开始时间图层
            LinearLayout mSlLy;
            TextView mStTv;
            TextView mSlTv;
            TextView mCsTv;
            TextView mCompleteTv;
            TextView mStUnitTv;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Click listeners are attached only when a row is first inflated, so they capture the
            // position of that first bind. The row's data is applied again on every call further
            // below.
            final MyView myView;
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.fragment_melisten_item_layout, null);
                myView = new MyView();
                myView.mTitle = (TextView)convertView.findViewById(R.id.fragment_title);
                myView.mCb = (CheckBox) convertView.findViewById(R.id.fragment_melisten_cb);
                myView.mStLy = (LinearLayout) convertView.findViewById(R.id.fragment_st_layout);
                myView.mSlLy = (LinearLayout) convertView.findViewById(R.id.fragment_sl_layout);
                myView.mStTv = (TextView) convertView.findViewById(R.id.fragment_st_tv);
                myView.mSlTv = (TextView) convertView.findViewById(R.id.fragment_sl_tv);
                myView.mCsTv = (TextView) convertView.findViewById(R.id.fragment_content_set_tv);
                myView.mCompleteTv = (TextView) convertView.findViewById(R.id.fragment_st_complete_tv);
                myView.mStUnitTv = (TextView) convertView.findViewById(R.id.fragment_st_unit_tv);
                convertView.setTag(myView);

                final MyView holder = myView;

                myView.mStLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int hour;
                        int minute;

                        // Defaults are 7:00 for the morning row and 20:30 for the evening row.
                        // They are replaced by the time currently shown on the row when it has an
                        // "H:MM" form.
                        if (position == 0)  {
                            hour = 7;
                            minute = 0;
                        } else {
                            hour = 20;
                            minute = 30;
                        }

                        String strTime = holder.mStTv.getText().toString();
                        if (!TextUtils.isEmpty(strTime) && strTime.indexOf(":") != -1) {
                            String[] tarray = strTime.split(":");
                            if (!TextUtils.isEmpty(tarray[0])) {
                                hour = Integer.parseInt(tarray[0]);
                            }

                            if (!TextUtils.isEmpty(tarray[1])) {
                                // A leading zero is dropped before parsing; for example, "06:05"
                                // opens the dialog at hour 6, minute 5.
                                if (tarray[1].length() > 1 && tarray[1].substring(0, 1).equals("0")) {
                                    minute = Integer.parseInt(tarray[1].substring(1));
                                } else {
                                    minute = Integer.parseInt(tarray[1]);
                                }
                            }
                        }

                        TSTimePickerDialog dlg = new TSTimePickerDialog(context, new TSTimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TSTimePicker view, int hourOfDay, int minute) {
                                // Pads single-digit minutes, so 7 and 5 become "7:05".
                                String strMin;
                                if (minute < 10) {
                                    strMin = "0" + minute;
                                } else {
                                    strMin = String.valueOf(minute);
                                }

                                // A morning time must be before 12:00 and an evening time at or
                                // after 12:00. For example, 13:00 on the morning row only shows a
                                // toast and changes nothing.
                                if (position == 0) {
                                    if (hourOfDay >= 12) {
                                        Toast.makeText(context, R.string.melisten_morning_time_error_tip, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    if (hourOfDay < 12) {
                                        Toast.makeText(context, R.string.melisten_evening_time_error_tip, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                if (mData.get(position).MelistenId < 0) {
                                    holder.mStTv.setText(hourOfDay + ":" + strMin);
                                } else {
                                    sendData(position, 1, false, hourOfDay + ":" + strMin, "", holder);
                                }
                            }
                        }, hour, minute, true);
                        dlg.show();
                    }
                });

                myView.mSlLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new picker is built for this holder and position before it is shown,
                        // so the selection always goes back to the row that was clicked.
                        initCustomOptionPicker(holder, position);
                        if (mTimeLenOptions != null) {
                            mTimeLenOptions.setSelectOptions(mTimeLenIndex);
                            mTimeLenOptions.show();
                        }
                    }
                });

                myView.mCsTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String strNoStTip = "";
                        // Both the start time and the duration must be filled in. If both are
                        // empty, one combined tip is shown instead of two separate ones.
                        if (TextUtils.isEmpty(holder.mStTv.getText())) {
                            strNoStTip = getString(R.string.no_start_time_tip);
                        }

                        String strNoTlTip = "";
                        if (TextUtils.isEmpty(holder.mSlTv.getText())) {
                            strNoTlTip = getString(R.string.no_time_len_tip);
                        }

                        String strErrorTip = "";
                        if (!TextUtils.isEmpty(strNoStTip) && !TextUtils.isEmpty(strNoTlTip)) {
                            strErrorTip = getString(R.string.no_time_tip);
                        } else if (!TextUtils.isEmpty(strNoStTip)) {
                            strErrorTip = strNoStTip;
                        } else if (!TextUtils.isEmpty(strNoTlTip)) {
                            strErrorTip = strNoTlTip;
                        }

                        if (!TextUtils.isEmpty(strErrorTip)) {
                            Toast.makeText(context, strErrorTip, Toast.LENGTH_SHORT).show();
                        } else {
                            // The row's values are stored in SharedPref before the next activity
                            // starts, so they are in place when it opens.
                            setSpDataParam(position, holder.mStTv.getText().toString(), holder.mSlTv.getText().toString(),
                                    holder.mCb.isChecked());
                            ToolsClass.startNewAcyivity(context, SyncFirstCatalogActivity.class);
                        }
                    }
                });

                myView.mCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By the time this listener runs, the click has already toggled the
                        // checkbox, so its new state is what gets sent.
                        sendData(position, 0, holder.mCb.isChecked(), "", "", holder);
                    }
                });

                convertView.findViewById(R.id.fragment_delete_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delTask(position);
                    }
                });
            } else {
                myView = (MyView) convertView.getTag();
            }

            // The title and start-time unit text depend only on the position: 0 is morning and 1
            // is evening.
            myView.mTitle.setText(position == 0 ?  MeListenFragment.this.getResources().getString(R.string.fragment_melisten_morn_title) :
                    MeListenFragment.this.getResources().getString(R.string.fragment_melisten_night_title));
            myView.mStUnitTv.setText(position == 0 ?  MeListenFragment.this.getResources().getString(R.string.fragment_melisten_starttime_zt) :
                    MeListenFragment.this.getResources().getString(R.string.fragment_melisten_starttime_wt));

            // Placeholders show an unchecked, disabled switch, so it can only be toggled for tasks
            // that exist on the server.
            if (mData.get(position).MelistenId < 0) {
                myView.mCb.setChecked(false);
                myView.mCb.setEnabled(false);
            } else {
                myView.mCb.setChecked(mData.get(position).Switch);
                myView.mCb.setEnabled(true);
            }

            myView.mCompleteTv.setVisibility(mData.get(position).IsCompleted ? View.VISIBLE : View.INVISIBLE);

            // An empty start time shows the row's default text. Otherwise, the part after "T" is
            // kept, and when it has two colons it is cut at the last one; for example,
            // "...T07:30:00" becomes "07:30". A value without "T" is shown as it is.
            if (TextUtils.isEmpty(mData.get(position).StartTime)) {
                myView.mStTv.setText(position == 0 ? R.string.morning_default_starttime : R.string.evening_default_starttime);
            } else {
                String strSt = mData.get(position).StartTime;
                if (!TextUtils.isEmpty(strSt)) {
                    int nPos = strSt.indexOf("T");
                    if (nPos != -1) {
                        strSt = strSt.substring(nPos + 1);
                        strSt = strSt.trim();
                        if (!TextUtils.isEmpty(strSt) && strSt.contains(":")) {
                            int s = strSt.indexOf(":");
                            int e = strSt.lastIndexOf(":");
                            if (s != e) {
                                strSt = strSt.substring(0, e);
                            }
                        }
                    }
                } else {
                    strSt = "";
                }

                myView.mStTv.setText(strSt);
            }

            // A duration of 0 shows the default label instead of "0".
            if (mData.get(position).Duration == 0) {
                myView.mSlTv.setText(R.string.me_default_timelen);
            } else {
                myView.mSlTv.setText(String.valueOf(mData.get(position).Duration));
            }

            // SourceID holds a JSON array, and the book name comes from its first object. If the
            // JSON is malformed or the key is missing, the exception is logged and the text stays
            // empty.
            if (TextUtils.isEmpty(mData.get(position).SourceID)) {
                myView.mCsTv.setText(R.string.fragment_melisten_hint);
            } else {
                String strBookName = "";

                try {
                    JSONArray ja = new JSONArray(mData.get(position).SourceID);
                    if (ja != null && ja.length() > 0) {
                        JSONObject jb = ja.getJSONObject(0);
                        if (jb != null) {
                            strBookName = jb.getString("bookname");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                myView.mCsTv.setText(strBookName);
            }

            return convertView;
        }

        /**
         * Stores the row's settings for the next screen. The listen type is pos+1 (1 morning, 2
         * evening, like METype). A duration that is not a number is stored as 0, and the weekday
         * is stored as the 1-7 value from getWeekIndex.
         */
        private void setSpDataParam(int pos, String strSt, String strTl, boolean onoff) {
            globalVariablesp.putInt(Constant.PARAM_LISTEN_TYPE, pos+1);
            globalVariablesp.putString(Constant.PARAM_START_TIME, strSt);
            globalVariablesp.putInt(Constant.PARAM_MELISTEN_ID, mData.get(pos).MelistenId);
            globalVariablesp.putBoolean(Constant.PARAM_MELISTEN_SWITCH, onoff);

            int ct;
            try {
                ct = Integer.parseInt(strTl);
            } catch (Exception e) {
                e.printStackTrace();
                ct = 0;
            }
            globalVariablesp.putInt(Constant.PARAM_CONTINUE_TIME, ct);
            globalVariablesp.putInt(Constant.PARAM_WEEK_INDEX, getWeekIndex());
        }
    }
}
