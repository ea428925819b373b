/*
 * Shows a screen that explains a device command with highlighted text and sends that command (code
 * 0011) for the current device when the button is tapped. initData picks a two-part or three-part
 * explanation by the device type stored in shared preferences. SendCommand fills a
 * SendCommandModel from the same preferences, shows a progress view and posts the model through
 * NetApi. On a success state it clears three per-device flags, posts GetDeviceListEvent so
 * subscribed screens such as RefuseCallStrangerActivity refetch, and closes. Other states only
 * show a toast and leave the screen open.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.event.GetDeviceListEvent;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.CustomToolbar;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class RecoverSetActivity extends XActivity {
    public static final String Mark = "RecoverSetActivity";
    @BindView(R.id.recover_content_tv)
    TextView recover_content_tv;
    @BindView(R.id.recover_btn)
    Button recover_btn;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    /**
     * Source of the device type, device ID, model value, user ID and access token; the success
     * path also writes per-device flags back here.
     */
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    /**
     * Created once in init and refilled on every send, so each request carries the preference
     * values current at tap time.
     */
    private SendCommandModel sendCommandModel;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        sendCommandModel = new SendCommandModel();
    }

    @Override
    public void initView() {
        toolbar.setMainTitleLeftVisible();
        toolbar.setMainTitle(context.getResources().getString(R.string.baby_recover_recover));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        boolean isUf3 = false;

        // An absent Type comes back as the empty default, so isUf3 stays false and the two-part
        // text is used; only an exact, case-sensitive "UF3" picks the three-part text.
        String strType = globalVariablesp.getString("Type","");
        if(!TextUtils.isEmpty(strType) && strType.equals("UF3"))
        {
            isUf3 = true;
        }

        if(!isUf3) {
            // The content resource is a format string into which the two highlighted strings are
            // inserted, so both appear in the shown text.
            String text = String.format(
                    getResources().getString(R.string.baby_recover_content),
                    getResources().getString(R.string.baby_recover_add1),
                    getResources().getString(R.string.baby_recover_add2)
            );

            // Finds where each inserted string landed so the colour spans can start there; indexOf
            // gives the first occurrence.
            int[] index = {text.indexOf(getResources().getString(R.string.baby_recover_add1)),
                    text.indexOf(getResources().getString(R.string.baby_recover_add2))};

            SpannableStringBuilder style = new SpannableStringBuilder(text);

            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Color_Red_deep)), index[0], index[0] + 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Color_Red_deep)), index[1], index[1] + 42, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            recover_content_tv.setText(style);
        }
        else//UF3
        {
            // Same scheme with three inserted strings.
            String text = String.format(
                    getResources().getString(R.string.baby_recover_content_uf3),
                    getResources().getString(R.string.baby_recover_add1_uf3),
                    getResources().getString(R.string.baby_recover_add2_uf3),
                    getResources().getString(R.string.baby_recover_add3_uf3)
            );

            int[] index = {text.indexOf(getResources().getString(R.string.baby_recover_add1_uf3)),
                    text.indexOf(getResources().getString(R.string.baby_recover_add2_uf3)),
                    text.indexOf(getResources().getString(R.string.baby_recover_add3_uf3))};

            SpannableStringBuilder style = new SpannableStringBuilder(text);

            // Each span runs from the found position for exactly that string's length; a string
            // found at index 10 with length 6 is coloured over characters 10 to 15.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Color_Red_deep)), index[0], index[0] + getResources().getString(R.string.baby_recover_add1_uf3).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Color_Red_deep)), index[1], index[1] + getResources().getString(R.string.baby_recover_add2_uf3).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Color_Red_deep)), index[2], index[2] + getResources().getString(R.string.baby_recover_add3_uf3).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            recover_content_tv.setText(style);
        }
    }

    /**
     * Both callbacks hide the progress view shown here, on a reply and on a transport failure.
     */
    private void SendCommand(){

        progressView.show();
        // Missing IDs default to -1 and missing strings to empty; they are sent as they are, with
        // no check here.
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID",-1);
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue","");
        sendCommandModel.UserId = globalVariablesp.getInt("UserID",-1);
        sendCommandModel.Token = globalVariablesp.getString("Access_Token","");

        sendCommandModel.CmdCode = "0011";//复位设置命令
        // This command takes no parameters, so Params is empty.
        sendCommandModel.Params = "";

        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // A transport failure only hides the progress view and shows a network error; the
                // screen stays open so the user can tap again.
                progressView.hide();
                Toast.makeText(context,context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                if(stateModel.getState() == Constant.State_0){
                    // Clears three flags whose keys are the stored device ID followed by 1, 0 and
                    // 2; for device 57 the keys are 571, 570 and 572.
                    globalVariablesp.putBoolean(String.valueOf(globalVariablesp.getInt("DeviceID",-1))+"1",false);
                    globalVariablesp.putBoolean(String.valueOf(globalVariablesp.getInt("DeviceID",-1))+"0",false);
                    globalVariablesp.putBoolean(String.valueOf(globalVariablesp.getInt("DeviceID",-1))+"2",false);
                    // RefuseCallStrangerActivity subscribes to this event and refetches its
                    // command list when it arrives.
                    EventBus.getDefault().post(new GetDeviceListEvent(true,false));
                    Toast.makeText(context,R.string.app_SendSuccess, Toast.LENGTH_SHORT).show();
                    // Only the success state closes the screen; the state-specific toasts below
                    // leave it open.
                    finish();
                }else if(stateModel.getState() == Constant.State_1800){
                    Toast.makeText(context,context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                }else if(stateModel.getState() == Constant.State_1801){
                    Toast.makeText(context,context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                }else if(stateModel.getState() == Constant.State_1802){
                    Toast.makeText(context,context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                }
                // Runs after finish() on the success path too, so the progress view is hidden in
                // every state branch.
                progressView.hide();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recover_set;
    }

    @OnClick({R.id.recover_btn,R.id.lt_main_title_left})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.recover_btn:
                SendCommand();
                break;
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }
}
