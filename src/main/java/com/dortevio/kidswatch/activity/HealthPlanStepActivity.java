/*
 * Shows today's step count, a weekly step chart and a thumbs-up button for the watch. initData
 * first asks the watch for steps through CommandUtil and then requests the week list from NetApi.
 * A State_0 reply sets the count from today's entry, fills the chart and sets the thumbs-up state.
 * That state is kept as an int tag on mLikeIv, where 1 means a thumbs-up was already given, and
 * the click handler reads it to decide whether doThumbsUp runs.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.DeviceStepListResult;
import com.dortevio.kidswatch.model.DeviceUserModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.model.StepThumbsUpModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.CommandUtil;
import com.dortevio.kidswatch.view.AreaChart01View;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class HealthPlanStepActivity extends XActivity{
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.hps_chart)
    AreaChart01View mChartView;
    @BindView(R.id.hps_steps_tv)
    TextView mCurrentStepsTv;
    @BindView(R.id.hps_steps_iv)
    ImageView mLikeIv;
    @BindView(R.id.hps_tip_tv)
    TextView mTipTv;

    private ProgressView progressView;
    private SharedPref globalVariablesp;

    private CommandUtil mCommandUtil;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        mCommandUtil = new CommandUtil(context);
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitle.setText(R.string.hps_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);

        String strTip = getResources().getString(R.string.hps_tip);
        // The target of 8000 steps is filled into the format placeholder of hps_tip.
        strTip = String.format(strTip,8000);
        mTipTv.setText(strTip);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //从手表获取步数
        mCommandUtil.sendCommandToDevices("", Constant.CMD_STEPS_CODE);

        //从服务器获取步数列表
        DeviceUserModel dum = new DeviceUserModel();
        dum.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        dum.SerialNumber = globalVariablesp.getString("IMEI", "");
        dum.Token = globalVariablesp.getString("Access_Token", "");
        dum.UserId = globalVariablesp.getInt("UserID", -1);
        NetApi.deviceStepWeekList(dum, new JsonCallback<DeviceStepListResult>() {
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(DeviceStepListResult response, int id) {
                if(response != null){
                    if(response.State == Constant.State_0){
                        // Falls back to 0 when the list has no entry for today.
                        int steps = getCurrentDateSteps(response.List);
                        mCurrentStepsTv.setText(String.valueOf(steps));
                        mLikeIv.setImageResource(response.ThumbsUpState == 1 ? R.drawable.like_clk : R.drawable.like_nor);
                        // The tag mirrors ThumbsUpState so that a later tap can tell whether a
                        // thumbs-up was already sent.
                        mLikeIv.setTag(response.ThumbsUpState);
                        // The chart keeps whatever it showed before when the list is null or
                        // empty.
                        if(response.List != null && response.List.size() > 0){
                            mChartView.setData(response.List);
                        }
                    }
                }
            }
        });
    }

    //取当前日期的步数
    private int getCurrentDateSteps(List<DeviceStepListResult.DeviceStepSimpleResult> list){
        int nSteps = 0;
        if(list != null && list.size() > 0){
            // Today is formatted as yyyyMMdd, eight digits, and compared as a string with
            // StepDateStr, so entries only match in that same form. The first match wins and the
            // loop stops.
            Date date = Calendar.getInstance().getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String strDate = format.format(date);
            for(DeviceStepListResult.DeviceStepSimpleResult ds : list){
                if(ds.StepDateStr.equals(strDate)){
                    nSteps = ds.Steps;
                    break;
                }
            }
        }
        // Returns 0 for a null or empty list, or when no entry matches today.
        return nSteps;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_plan_step;
    }

    @OnClick({R.id.lt_main_title_left, R.id.hps_steps_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.hps_steps_iv:
                Object likeTag = mLikeIv.getTag();
                // A null tag (week list not loaded) or any value but 1 lets the request go out.
                // Once the tag is 1, further taps do nothing.
                if(likeTag == null || (int)likeTag != 1){
                    doThumbsUp();
                }
                break;

            default:

                break;
        }
    }

    private void doThumbsUp(){
        StepThumbsUpModel stm = new StepThumbsUpModel();
        // The thumbs-up is keyed by the device's IMEI, with the logged-in account as its sender.
        stm.SerialNumber = globalVariablesp.getString("IMEI", "");
        stm.FromSerialNumber = globalVariablesp.getString("LoginAccount", "");
        stm.Token = globalVariablesp.getString("Access_Token", "");
        NetApi.doThumbsUp(stm, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // A failed call shows the disabled image and sets the tag to 0, so the user can
                // tap again.
                mLikeIv.setImageResource(R.drawable.checkdisable);
                mLikeIv.setTag(0);
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if(response != null){
                    // Success sets tag 1, which blocks further taps in onViewClicked; any other
                    // state or a null reply resets the tag to 0.
                    if(response.getState() == Constant.State_0){
                        mLikeIv.setImageResource(R.drawable.checkenable);
                        mLikeIv.setTag(1);
                    }else{
                        mLikeIv.setImageResource(R.drawable.checkdisable);
                        mLikeIv.setTag(0);
                    }
                }else{
                    mLikeIv.setImageResource(R.drawable.checkdisable);
                    mLikeIv.setTag(0);
                }
            }
        });
    }
}
