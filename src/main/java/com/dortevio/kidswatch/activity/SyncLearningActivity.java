/*
 * Shows a weekly plan of morning and evening listening tasks as a list of weekday rows beside a
 * pager of seven MeListenFragment pages, Monday first and Sunday last. The list and the pager stay
 * in step through mLvCurrentIndex. A row tap, a page swipe and the starting intent each set that
 * index before the row list is redrawn. Each onResume fetches the device's tasks, hands the array
 * to every page, and rebuilds mMarkData. mMarkData holds per-day flags that pick a lit or grey
 * morning and evening icon for each row. updateMeListen changes the current day's flags directly.
 */
package com.dortevio.kidswatch.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.fragment.MeListenFragment;
import com.dortevio.kidswatch.model.DeleteMEListenModel;
import com.dortevio.kidswatch.model.GetMEListenModel;
import com.dortevio.kidswatch.model.MEListenListResult;
import com.dortevio.kidswatch.model.SetLearnTaskResult;
import com.dortevio.kidswatch.model.SetMEListenTaskModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.YFragmentPagerAdapter;
import com.dortevio.kidswatch.view.YViewPager;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncLearningActivity extends XActivity {
    private int mTypeId;
    private SharedPref globalVariablesp;
    /**
     * Tasks from the latest fetch. It is null when the last reply's State was not State_0 or the
     * reply held no items, and pages read it through getData.
     */
    private MEListenListResult.MEListenListItem[] mData;

    private WeekAdapter mWeekAdapter;
    private List<MeListenFragment> mFragments;
    private FragmentAdapter mFragmentAdapter;
    /**
     * Selected weekday, 0 for Monday through 6 for Sunday. It decides the highlighted row and
     * which day updateMeListen changes.
     */
    private int mLvCurrentIndex = 0;
    /**
     * One entry per day, in the same order as the pages.
     */
    private ArrayList<MEMarkDataInfo> mMarkData;


    @BindView(R.id.lt_main_title_left)
    TextView mTitleLeft;

    @BindView(R.id.lt_main_title)
    TextView mTitle;

    @BindView(R.id.sla_week_layout)
    ListView mWeekListView;

    @BindView(R.id.sla_viewpager)
    YViewPager mViewPager;


    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        mFragments = new ArrayList<>();
        mMarkData = new ArrayList<>();
        initMarkData();
    }

    /**
     * Empties the list and adds seven fresh entries with both flags false, so flags from an
     * earlier fetch never carry over.
     */
    private void initMarkData() {
        mMarkData.clear();
        for (int i = 0; i < 7; i++) {
            MEMarkDataInfo mi = new MEMarkDataInfo();
            mMarkData.add(mi);
        }
    }

    @Override
    public void initView() {
        super.initView();
        mTitleLeft.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.sla_title);
        mTitle.setVisibility(View.VISIBLE);
        mWeekAdapter = new WeekAdapter();
        mWeekListView.setAdapter(mWeekAdapter);


        // The order of the adds below fixes the page index for each day: index 0 is Monday and 6
        // is Sunday. processWeekIndex and processMarkData both use this order.
        MeListenFragment monday_fragment = MeListenFragment.newInstance("monday");
        MeListenFragment tuesday_fragment = MeListenFragment.newInstance("tuesday");
        MeListenFragment wednesday_fragment = MeListenFragment.newInstance("wednesday");
        MeListenFragment thursday_fragment = MeListenFragment.newInstance("thursday");
        MeListenFragment friday_fragment = MeListenFragment.newInstance("friday");
        MeListenFragment saturday_fragment = MeListenFragment.newInstance("saturday");
        MeListenFragment sunday_fragment = MeListenFragment.newInstance("sunday");

        mFragments.add(monday_fragment);
        mFragments.add(tuesday_fragment);
        mFragments.add(wednesday_fragment);
        mFragments.add(thursday_fragment);
        mFragments.add(friday_fragment);
        mFragments.add(saturday_fragment);
        mFragments.add(sunday_fragment);


        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mFragmentAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        // A row tap records the day, repaints the list so the highlight moves, then scrolls the
        // pager to the matching page with animation.
        mWeekListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mLvCurrentIndex = position;
                mWeekAdapter.notifyDataSetChanged();
                mViewPager.setCurrentItem(position, true);
            }
        });

        mViewPager.addOnPageChangeListener(new YViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mLvCurrentIndex = position;
                mWeekAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When the intent lacks the extra, 2 is used, which processWeekIndex turns into page 0.
        int weekIndex = 2;
        if (getIntent() != null) {
            weekIndex = getIntent().getIntExtra(Constant.PARAM_DAY_WEEK_INDEX, 2);
        }
        // For example, an extra of 1 gives page 6 (the Sunday page), and an extra of 4 gives page
        // 2.
        mLvCurrentIndex = processWeekIndex(weekIndex);
        mWeekAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mLvCurrentIndex,true);
    }

    /**
     * Converts a day number from 1 to 7, where 1 is placed last, into a page index. 2..7 become
     * 0..5 and 1 becomes 6. Any other value falls to the default and yields 0.
     */
    private int processWeekIndex(int weekIndex) {
        int val = 0;
        switch (weekIndex) {
            case 1:
                val = 6;
                break;
            case 2:
                val = 0;
                break;
            case 3:
                val = 1;
                break;
            case 4:
                val = 2;
                break;
            case 5:
                val = 3;
                break;
            case 6:
                val = 4;
                break;
            case 7:
                val = 5;
                break;
            default:
                break;
        }
        return val;
    }

    /**
     * Reads device id, token and user id from preferences, falling back to -1 and an empty token.
     * A failed call changes nothing on screen.
     */
    private void fetchSyncData() {
        GetMEListenModel gm = new GetMEListenModel();
        gm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        gm.Token = globalVariablesp.getString("Access_Token", "");
        gm.UserId = globalVariablesp.getInt("UserID", -1);
        NetApi.getMorningEveningListenTask(gm, new JsonCallback<MEListenListResult>() {
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(MEListenListResult response, int id) {
                // Cleared first so that a reply with another State, or with no items, leaves every
                // page and every flag empty instead of showing old tasks.
                mData = null;
                if (response != null && response.State == Constant.State_0 && response.items != null && response.items.length > 0) {
                    mData = response.items;
                }
                if (mFragmentAdapter != null) {
                    // Every page gets the new data; a page built later reads it through getData.
                    for (MeListenFragment mf : mFragments) {
                        mf.setData(mData);
                    }
                }
                // Flags are rebuilt after the pages get the data, and from the same array.
                processMarkData();
            }
        });
    }

    /**
     * Resets all seven flags, then marks each day that has an enabled task. METype 1 sets morning
     * and METype 2 sets evening. A task with Switch false marks nothing.
     */
    private void processMarkData() {
        initMarkData();
        if (mData != null && mData.length > 0) {
            int index;
            for (MEListenListResult.MEListenListItem mi : mData) {
                // Weekday counts the same way as processWeekIndex's input: 2..7 map to 0..5 and 1
                // maps to 6. For example, Weekday 4 gives 2, Wednesday. A value outside 1..7 keeps
                // index 0 and marks Monday.
                index = 0;
                if (mi.Weekday >= 2 && mi.Weekday <= 7) {
                    index = mi.Weekday - 2;

                } else if (mi.Weekday == 1) {
                    index = mi.Weekday + 5;
                }
                MEMarkDataInfo mdi = mMarkData.get(index);
                if (mi.METype == 1 && mi.Switch) {
                    mdi.mHasMorning = true;
                }
                if (mi.METype == 2 && mi.Switch) {
                    mdi.mHasEvening = true;
                }
            }
        }
        // Repaints even when no tasks came back, so the cleared flags show as grey icons.
        mWeekAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the shared array itself, possibly null, so callers see whatever the latest fetch
     * stored.
     */
    public MEListenListResult.MEListenListItem[] getData() {
        return mData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sync_learning;
    }


    @OnClick({R.id.lt_main_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Fetching on resume refreshes the plan each time the activity resumes, including its
        // first start.
        super.onResume();
        fetchSyncData();
    }

    private void delTask() {
        DeleteMEListenModel dmm = new DeleteMEListenModel();
        dmm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        dmm.MEListenId = mTypeId;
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

    private void sendData() {
        String strContent = getJsonData();

        SetMEListenTaskModel stm = new SetMEListenTaskModel();
        stm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        JSONArray ja;
        JSONObject jo;
        int len;
        try {
            ja = new JSONArray(strContent);
            len = ja.length();
            if (len > 0) {
                jo = ja.getJSONObject(0);
                stm.Duration = jo.getInt("continueTime");
                stm.WeekDay = jo.getInt("weekIndex");
                stm.METype = jo.getInt("listenType");
                stm.StartTime = jo.getString("startTime");
                stm.CompletedTime = jo.getString("startTime");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        stm.SourceID = strContent;
        stm.Token = globalVariablesp.getString("Access_Token", "");

        NetApi.setMornigEveningListenTask(stm, new JsonCallback<SetLearnTaskResult>() {
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(SetLearnTaskResult response, int id) {
                if (response != null && response.State == Constant.State_0) {

                }
            }
        });

    }

    private String getJsonData() {
        JSONArray ja = new JSONArray();
        JSONObject jo = new JSONObject();
        try {
            jo.put("listenType", 1);
            jo.put("subId", 1);
            jo.put("bookId", 19583);
            jo.put("bookname", "人教版-小学-语文-一年级-上学期-16版");
            jo.put("weekIndex", 0);
            jo.put("startTime", getCurrentDate());
            jo.put("continueTime", 20);
            JSONArray jaa = new JSONArray();
            JSONObject joo1 = new JSONObject();
            joo1.put("catalogId", "269098");
            joo1.put("catalogName", "天地人");
            JSONObject joo2 = new JSONObject();
            joo2.put("catalogId", "269099");
            joo2.put("catalogName", "金木水火土");
            jaa.put(joo1);
            jaa.put(joo2);
            jo.put("unitInfo", jaa);

            ja.put(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ja.toString();
    }

    private String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }


    /**
     * Sets the morning flag when v is 1 and the evening flag for any other v, always for the day
     * at mLvCurrentIndex, then repaints. The next fetch overwrites these flags through
     * processMarkData.
     */
    public void updateMeListen(int v, boolean flag) {
        if (v == 1) {
            mMarkData.get(mLvCurrentIndex).mHasMorning = flag;
        } else {
            mMarkData.get(mLvCurrentIndex).mHasEvening = flag;
        }
        mWeekAdapter.notifyDataSetChanged();
    }

    /**
     * Per-day icon state; both flags start false.
     */
    public static class MEMarkDataInfo {
        public boolean mHasMorning;
        public boolean mHasEvening;
    }

    /**
     * Serves the seven pages built in initView. No code here adds or removes pages afterwards.
     */
    class FragmentAdapter extends YFragmentPagerAdapter {


        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }


    public class WeekAdapter extends BaseAdapter {
        /**
         * Weekday labels come from the week_list resource. getView indexes mMarkData at the same
         * position, so this array must hold no more than seven entries.
         */
        private String[] array_weekdata = getResources().getStringArray(R.array.week_list);
        /**
         * Default text colour of an unselected row, so a row that loses the selection can go back
         * to it.
         */
        private int mColor;

        @Override
        public int getCount() {
            return array_weekdata == null ? 0 : array_weekdata.length;
        }

        @Override
        public Object getItem(int position) {
            return array_weekdata == null ? null : array_weekdata[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyView myView;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sla_lv_item_layout, null);
                myView = new MyView();
                myView.mLayout = (LinearLayout) convertView.findViewById(R.id.adapter_lv_layout);
                myView.mtv = (TextView) convertView.findViewById(R.id.adapter_sla_tv);
                myView.mMIv = (ImageView) convertView.findViewById(R.id.adapter_morning_iv);
                myView.mEIv = (ImageView) convertView.findViewById(R.id.adapter_evening_iv);
                convertView.setTag(myView);
                // Read before any colour is set on this newly inflated row, so it captures the
                // layout's own colour, not the white used for the selected row.
                mColor = myView.mtv.getCurrentTextColor();
            } else {
                myView = (MyView) convertView.getTag();
            }
            // Both colours are set on every call because a recycled row keeps whatever the
            // previous position left on it.
            myView.mLayout.setBackgroundColor(mLvCurrentIndex == position ? Color.GRAY : Color.WHITE);
            myView.mtv.setTextColor(mLvCurrentIndex == position ? Color.WHITE : mColor);
            myView.mtv.setText(array_weekdata[position]);

            // A lit icon shows only when that day's flag is true. Otherwise, or if mMarkData were
            // null, the grey icon is used.
            myView.mMIv.setImageResource(mMarkData != null ? (mMarkData.get(position).mHasMorning ?
                    R.drawable.morning_bg_nor : R.drawable.morning_bg_gry) : R.drawable.morning_bg_gry);
            myView.mEIv.setImageResource(mMarkData != null ? (mMarkData.get(position).mHasEvening ?
                    R.drawable.evening_bg_nor : R.drawable.evening_bg_gry) : R.drawable.evening_bg_gry);
            return convertView;
        }


        class MyView {
            LinearLayout mLayout;
            TextView mtv;
            ImageView mMIv;
            ImageView mEIv;
        }
    }



}
