/*
 * Screen that turns the watch's loss reminder on or off. A list built from string and icon arrays
 * explains the feature, and one button sends the command. The button text stands for the current
 * state: at start it is taken from the value saved in preferences, and it changes only after the
 * server accepts a command. mRecordValue keeps the last accepted value ("0" or "1") so a failed
 * send can put the text back. Device, user and token come from the shared preferences.
 */
package com.dortevio.kidswatch.activity;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

/**
 * 防丢提醒
 */

public class ReportLossWatchActivity extends XActivity {

    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.rlw_lv)
    ListView mListView;
    @BindView(R.id.rlw_start_btn)
    Button mBtn;
    private LossWatchAdapter mLossWatchAdapter;
    private ProgressView progressView;
    private SharedPref globalVariablesp;
    /**
     * Stays null when nothing is saved; setBtnStatus then matches neither case and leaves the
     * layout's default text.
     */
    private String mRecordValue;//记录上次成功的值，失败时恢复

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitle.setText(R.string.losswatch_title);
        mLossWatchAdapter = new LossWatchAdapter();
        mListView.setAdapter(mLossWatchAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 初始化状态
        String strCmdValue = globalVariablesp.getString(Constant.CMD_LOSS_WATCH_CODE + "CmdValue", "");
        // With an empty stored value the button keeps its layout text and mRecordValue stays null.
        if (!TextUtils.isEmpty(strCmdValue)) {
            setBtnStatus(strCmdValue);
            mRecordValue = strCmdValue;
        }
    }

    /**
     * 设置btn 状态
     * @param strCmdValue
     */
    private void setBtnStatus(String strCmdValue) {
        // "1" means the reminder is on, so the button offers to cancel; "0" offers to turn it on.
        // Any other value, null included, leaves the text unchanged, because "1".equals(null) is
        // false.
        if ("1".equals(strCmdValue)) {
            mBtn.setText(R.string.loss_watch_cancel_tip);
        } else if ("0".equals(strCmdValue)) {
            mBtn.setText(R.string.losswatch_tip);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_loss_watch;
    }

    /**
     * Row count and titles come from losswatch_title_list. The intro and icon arrays are indexed
     * by the same position, so all three arrays must have at least as many entries as the title
     * array.
     */
    public class LossWatchAdapter extends BaseAdapter {

        private String[] titlelist;
        private String[] introlist;

        public LossWatchAdapter() {
            titlelist = getResources().getStringArray(R.array.losswatch_title_list);
            introlist = getResources().getStringArray(R.array.losswatch_intro_list);
        }

        @Override
        public int getCount() {
            // A null title array gives an empty list instead of an exception.
            return titlelist == null ? 0 : titlelist.length;
        }

        @Override
        public Object getItem(int i) {
            return titlelist == null ? null : titlelist[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyView myView;
            // Standard view holder: a row is inflated and looked up only once, and recycled rows
            // reuse the holder stored in their tag.
            if (view == null) {
                // Inflating with a null parent means the root's layout params from the XML are not
                // applied.
                view = LayoutInflater.from(context).inflate(R.layout.adapter_loss_watch_item_layout, null);
                myView = new MyView();
                myView.mIcon = (ImageView) view.findViewById(R.id.lwil_iv);
                myView.mTitle = (TextView) view.findViewById(R.id.lwil_title_tv);
                myView.mIntro = (TextView) view.findViewById(R.id.lwil_intro_tv);
                view.setTag(myView);
            } else {
                myView = (MyView) view.getTag();
            }

            // Icons come from a typed array resource, not from a drawable list kept in the
            // adapter.
            myView.mIcon.setImageDrawable(getDrawable(R.array.losswatch_icon_list, i));
            myView.mTitle.setText(titlelist[i]);
            myView.mIntro.setText(introlist[i]);

            return view;
        }

        /**
         * Opens the typed array each time it is called and recycles it before returning, so the
         * array is never held between rows.
         */
        private Drawable getDrawable(int arrayId, int position) {
            Resources resources = context.getResources();
            TypedArray list = resources.obtainTypedArray(arrayId);
            Drawable drawable = list.getDrawable(position);
            list.recycle();
            return drawable;
        }

        class MyView {
            ImageView mIcon;
            TextView mTitle;
            TextView mIntro;
        }
    }

    @OnClick({R.id.rlw_start_btn, R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlw_start_btn:
                /**
                 *防丢提醒（格式：参数值）
                 *0：取消
                 *1：开启
                 */
                int val=0;
                // The value is chosen from the visible button text. For example, text equal to
                // losswatch_tip sends 1 (turn on) and text equal to loss_watch_cancel_tip sends 0.
                // Any other text keeps the default 0.
                if (mBtn.getText().equals(getString(R.string.losswatch_tip))){
                    val=1;
                } else if(mBtn.getText().equals(getString(R.string.loss_watch_cancel_tip))){
                    val=0;
                }
                SendCommand(Constant.CMD_LOSS_WATCH_CODE, val);
                break;
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }

    /**
     * 发送指令
     *
     * @param cmdcode
     * @param val
     */
    private void SendCommand(String cmdcode, int val) {
        progressView.show();
        // Final so the response callback can read back the Params that were actually sent.
        final SendCommandModel sendCommandModel = new SendCommandModel();
        // Missing preferences fall back to -1 or an empty string, and those values are still sent.
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);//设备ID
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);//用户ID
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
        sendCommandModel.CmdCode = cmdcode;//指令编号
        // -1 is the marker for a command without parameters; this screen only passes 0 or 1, so
        // Params is always "0" or "1".
        if (val == -1) {
            //参数为空
            sendCommandModel.Params = "";
        } else {
            //参数不为空
            sendCommandModel.Params = String.valueOf(val);
        }
        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // Hiding is wrapped because the callback can arrive after the dialog's window is
                // gone.
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError),
                        Toast.LENGTH_SHORT).show();
                // Puts the button text back to the last accepted value, undoing nothing else.
                seFailure();
            }

            @Override
            public void onResponse(StateModel sendCommandReturnModel, int id) {
                if (sendCommandReturnModel.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess),
                            Toast.LENGTH_SHORT).show();
                    // Only an accepted command changes the button and the recorded value. For
                    // example, Params "1" makes the button offer to cancel.
                    setBtnStatus(sendCommandModel.Params);
                    mRecordValue= sendCommandModel.Params;
                } else if (sendCommandReturnModel.getState() == Constant.State_1800) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1800),
                            Toast.LENGTH_SHORT).show();
                    seFailure();
                } else if (sendCommandReturnModel.getState() == Constant.State_1801) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1801),
                            Toast.LENGTH_SHORT).show();
                    seFailure();
                } else if (sendCommandReturnModel.getState() == Constant.State_1802) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1802),
                            Toast.LENGTH_SHORT).show();
                    seFailure();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure),
                            Toast.LENGTH_SHORT).show();
                    seFailure();
                }
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Restores the button text from mRecordValue. If no value was ever accepted or loaded, the
     * text is left as it is.
     */
    private void seFailure() {
        setBtnStatus(mRecordValue);
    }
}
