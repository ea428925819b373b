/*
 * Lets the user choose how an alarm repeats (once, every day, or a set of weekdays) and hands the
 * choice back to the activity that launched it. init reads the incoming "type" and "Week" extras,
 * and initView puts the seven day views into a list in day order. initData then replays the
 * incoming day string through the same click handler the user drives. Choosing a day and choosing
 * once or every day undo each other. Save returns a seven-character 0/1 string and the type code
 * on the launching intent under result code 101.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;

public class WeekSelectActivity extends XActivity {
    private static final String TAG = "WeekSelectActivity";
    @BindView(R.id.week1)
    CheckedTextView mWeek1;
    @BindView(R.id.week2)
    CheckedTextView mWeek2;
    @BindView(R.id.week3)
    CheckedTextView mWeek3;
    @BindView(R.id.week4)
    CheckedTextView mWeek4;
    @BindView(R.id.week5)
    CheckedTextView mWeek5;
    @BindView(R.id.week6)
    CheckedTextView mWeek6;
    @BindView(R.id.week7)
    CheckedTextView mWeek7;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_right)
    TextView ltMainTitleRight;
    @BindView(R.id.AlarmWatchSetting_Once_ImageView)
    ImageView AlarmWatchSettingOnceImageView;
    @BindView(R.id.AlarmWatchSetting_Once_RelativeLayout)
    RelativeLayout AlarmWatchSettingOnceRelativeLayout;
    @BindView(R.id.AlarmWatchSetting_EveryDay_ImageView)
    ImageView AlarmWatchSettingEveryDayImageView;
    @BindView(R.id.AlarmWatchSetting_EveryDay_RelativeLayout)
    RelativeLayout AlarmWatchSettingEveryDayRelativeLayout;
    /**
     * Index i holds the view for character i of the day string; it is filled in initView, so
     * initData must run after initView or the replay would fail.
     */
    private ArrayList<CheckedTextView> mCheckedTextList;
    private String mShowWeek;
    private Intent mData;
    /**
     * Each weekN is "1" or "0" and tracks whether its view is checked; save joins them in order
     * week1..week7.
     */
    private String week1 = "0";
    private String week2 = "0";
    private String week3 = "0";
    private String week4 = "0";
    private String week5 = "0";
    private String week6 = "0";
    private String week7 = "0";
    private String weekStr = "";
    /**
     * "" until something is chosen, "1" for once, "2" for every day, "3" after any day click; save
     * refuses "".
     */
    private String selectType = "";
    /**
     * Used by both back and save, so the caller can tell them apart only by whether the result
     * intent is null.
     */
    private static final int RESULTWEEK = 101;

    @Override
    public void init() {
        mCheckedTextList = new ArrayList<CheckedTextView>();
        mData = getIntent();
        // Missing extras become "" so the equals and length calls below cannot hit null.
        selectType = mData.getStringExtra("type");
        mShowWeek = mData.getStringExtra("Week");
        if (selectType == null) {
            selectType = "";
        }
        if (mShowWeek == null) {
            mShowWeek = "";
        }
        Log.i(TAG, "mShowWeek=" + mShowWeek + "  selectType=" + selectType);
    }

    @Override
    public void initView() {
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleRight.setVisibility(View.VISIBLE);
        ltMainTitle.setText(R.string.alarm_repeat_title);
        ltMainTitleRight.setText(R.string.app_Save);
        mCheckedTextList.add(mWeek1);
        mCheckedTextList.add(mWeek2);
        mCheckedTextList.add(mWeek3);
        mCheckedTextList.add(mWeek4);
        mCheckedTextList.add(mWeek5);
        mCheckedTextList.add(mWeek6);
        mCheckedTextList.add(mWeek7);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            // Each '1' at position i simulates a click on the i-th day view, which toggles it,
            // sets its weekN flag and sets selectType to "3"; for example "0100001" checks days 2
            // and 7. A non-digit character throws NumberFormatException, which ends the loop but
            // keeps the days already applied.
            for (int i = 0; i < mShowWeek.length(); i++) {
                if (Integer.parseInt(String.valueOf(mShowWeek.charAt(i))) == 1) {
                    onViewClicked(mCheckedTextList.get(i));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Runs after the replay, so any '1' in the day string has already replaced the incoming
        // type with "3". The once or every-day mark therefore shows only when the string held no
        // '1'.
        if (!"0".equals(selectType)) {
            if ("1".equals(selectType)) {
                AlarmWatchSettingOnceImageView.setImageResource(R.drawable.checkmark_true);
            } else if ("2".equals(selectType)) {
                AlarmWatchSettingEveryDayImageView.setImageResource(R.drawable.checkmark_true);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weekselect;
    }

    /**
     * 清除星期相关选项
     */
    private void clearWeekSelect() {
        // Clears the views and the flags together so the saved string always matches what is
        // shown.
        for (int i = 0; i < mCheckedTextList.size(); i++) {
            mCheckedTextList.get(i).setChecked(false);
        }

        week1 = "0";
        week2 = "0";
        week3 = "0";
        week4 = "0";
        week5 = "0";
        week6 = "0";
        week7 = "0";
    }

    /**
     * 清除单次或者每日
     */
    private void clearOrderSelect() {
        AlarmWatchSettingOnceImageView.setImageResource(R.drawable.checkmark_false);
        AlarmWatchSettingEveryDayImageView.setImageResource(R.drawable.checkmark_false);
        // "3" means custom weekdays and is set even if every day ends up unchecked; that case
        // saves "0000000" with type "3".
        selectType = "3";

    }

    @OnClick({R.id.AlarmWatchSetting_Once_RelativeLayout, R.id.AlarmWatchSetting_EveryDay_RelativeLayout, R.id.week1, R.id.week2, R.id.week3, R.id.week4, R.id.week5, R.id.week6, R.id.week7,
            R.id.lt_main_title_left, R.id.lt_main_title_right})
    public void onViewClicked(View view) {
        // Called by Butter Knife for taps and directly by initData for the replay, so each case
        // must work without a real touch.
        switch (view.getId()) {
            case R.id.AlarmWatchSetting_Once_RelativeLayout://单次
                AlarmWatchSettingOnceImageView.setImageResource(R.drawable.checkmark_true);
                AlarmWatchSettingEveryDayImageView.setImageResource(R.drawable.checkmark_false);
                clearWeekSelect();
                selectType = "1";

                break;
            case R.id.AlarmWatchSetting_EveryDay_RelativeLayout://每日
                AlarmWatchSettingOnceImageView.setImageResource(R.drawable.checkmark_false);
                AlarmWatchSettingEveryDayImageView.setImageResource(R.drawable.checkmark_true);
                clearWeekSelect();
                selectType = "2";
                break;
            case R.id.week1:
                // Picking any day drops the once or every-day choice first; the flag is then read
                // from the toggled view, so it reflects the new state.
                clearOrderSelect();
                mWeek1.toggle();
                if (mWeek1.isChecked()) {
                    week1 = "1";
                } else {
                    week1 = "0";
                }
                break;
            case R.id.week2:
                clearOrderSelect();
                mWeek2.toggle();
                if (mWeek2.isChecked()) {
                    week2 = "1";
                } else {
                    week2 = "0";
                }
                break;
            case R.id.week3:
                clearOrderSelect();
                mWeek3.toggle();
                if (mWeek3.isChecked()) {
                    week3 = "1";
                } else {
                    week3 = "0";
                }
                break;
            case R.id.week4:
                clearOrderSelect();
                mWeek4.toggle();
                if (mWeek4.isChecked()) {
                    week4 = "1";
                } else {
                    week4 = "0";
                }
                break;
            case R.id.week5:
                clearOrderSelect();
                mWeek5.toggle();
                if (mWeek5.isChecked()) {
                    week5 = "1";
                } else {
                    week5 = "0";
                }
                break;
            case R.id.week6:
                clearOrderSelect();
                mWeek6.toggle();
                if (mWeek6.isChecked()) {
                    week6 = "1";
                } else {
                    week6 = "0";
                }
                break;
            case R.id.week7:
                clearOrderSelect();
                mWeek7.toggle();
                if (mWeek7.isChecked()) {
                    week7 = "1";
                } else {
                    week7 = "0";
                }
                break;
            case R.id.lt_main_title_left://返回键
                // Back returns the shared result code with no data.
                setResult(RESULTWEEK, null);
                finish();
                break;
            case R.id.lt_main_title_right://完成
                // Example: days 1, 3 and 5 checked gives "1010100".
                weekStr = week1 + week2 + week3 + week4 + week5 + week6 + week7;
                // selectType is empty only when no type came in, no day was replayed, and the user
                // touched nothing.
                if ("".equals(selectType)) {
                    Toast.makeText(getApplicationContext(), R.string.device_info_empty, Toast.LENGTH_SHORT).show();
                } else {
                    // Reuses the launching intent, so its original extras, including "Week" with a
                    // capital W, go back alongside "week" and "type".
                    mData.putExtra("week", weekStr);
                    mData.putExtra("type", selectType);
                    setResult(RESULTWEEK, mData);
                    finish();
                }
                break;
        }
    }
}
