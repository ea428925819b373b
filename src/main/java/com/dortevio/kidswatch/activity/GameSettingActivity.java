/*
 * Shows one checkbox for the device's game setting, sets its starting state from a value cached in
 * SharedPref, and sends command 4026 whenever the user toggles it. The isUserClick flag is false
 * while the code itself calls setChecked, so only the user's changes reach CommandUtil. When
 * CommandUtil reports a failed send, the box is reset to unchecked under the same guard.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.utils.CommandUtil;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

public class GameSettingActivity extends XActivity {
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_right)
    TextView ltMainTitleRight;
    @BindView(R.id.game_setting_checkBox)
    CheckBox    gameSettingCheckBox;
    private SharedPref globalVariablesp;

    private CommandUtil           commandUtil;
    private String switchStr;

    /**
     * Must be false around any programmatic setChecked; otherwise onCheckedChanged would send a
     * command for that change.
     */
    private boolean isUserClick;

    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);
        commandUtil  = new CommandUtil(context);
    }

    @Override
    public void initView() {
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setVisibility(View.VISIBLE);
        // The title is only the first two characters of the resource string, so that string needs
        // at least two characters for substring(0,2).
        ltMainTitle.setText(context.getResources().getString(R.string.device_manage_game_setting).substring(0,2));
    }

    @Override
    public void initListener() {
        gameSettingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isUserClick){
                    // The sent value is the inverse of the checked state: checked sends "0" and
                    // unchecked sends "1", which matches how initData reads the cached value.
                    if (isChecked){
                        commandUtil.sendCommandToDevices("0","4026");
                    }else {
                        commandUtil.sendCommandToDevices("1","4026");
                    }
                }
            }
        });


        commandUtil.setOnSendCommandStateFinishListener(new CommandUtil.OnSendCommandStateFinishListener() {
            @Override
            public void onSendCommandState(boolean sendCommandState) {
                if (!sendCommandState){
                    // The guard is cleared so that unchecking the box here sends no command, then
                    // set again for later user taps.
                    isUserClick = false;
                    gameSettingCheckBox.setChecked(false);
                    isUserClick = true;
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isUserClick = false;
        // The cache key is the stored CmdCode value followed by "CmdValue"; for example, a CmdCode
        // of "4026" reads "4026CmdValue". A value other than "0" or "1", including the empty
        // default, leaves the box in its layout state.
        String CmdValue = globalVariablesp.getString(globalVariablesp.getString("CmdCode", "")+"CmdValue","");
        Log.i("game","CmdValue="+CmdValue);
		 if ("1".equals(CmdValue)){
             gameSettingCheckBox.setChecked(false);
        }else if ("0".equals(CmdValue)){
             gameSettingCheckBox.setChecked(true);
         }
        isUserClick=true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_setting;
    }

    @OnClick(R.id.lt_main_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;

            default:

                break;
        }
    }
}
