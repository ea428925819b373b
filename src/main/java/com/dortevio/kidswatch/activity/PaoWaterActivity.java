/*
 * Screen with a single checkbox that switches a device reminder on or off by sending command code
 * 4023 with value "1" or "0" through CommandUtil. initData sets the checkbox from a value cached
 * in SharedPref, and the isUserClick flag keeps such changes made by code from sending commands.
 * When CommandUtil reports a failed send, the checkbox is reset to unchecked. The flag is cleared
 * during that reset, so the reset sends no command.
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

//泡奶水
public class PaoWaterActivity extends XActivity {


    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.pao_water_checkBox)
    CheckBox paoWaterCheckBox;


    private SharedPref globalVariablesp = null;
    private CommandUtil commandUtil;
    /**
     * True only while a checkbox change should count as the user's; it is cleared around every
     * setChecked call made by code.
     */
    private boolean isUserClick;

    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);
        commandUtil = new CommandUtil(context);
    }

    @Override
    public void initView() {
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.device_manage_pao_water_reminder));
    }

    @Override
    public void initListener() {
        paoWaterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked also fires this listener, so without the flag, loading the saved
                // state or reverting after a failure would send a command again.
                if (isUserClick) {
                    if (isChecked) {
                        commandUtil.sendCommandToDevices("1", "4023");
                    } else {
                        commandUtil.sendCommandToDevices("0", "4023");
                    }
                }
            }
        });

        commandUtil.setOnSendCommandStateFinishListener(new CommandUtil.OnSendCommandStateFinishListener() {
            @Override
            public void onSendCommandState(boolean state) {
                // Any failure leaves the box unchecked, whichever value was being sent.
                if (!state) {
                    isUserClick = false;
                    paoWaterCheckBox.setChecked(false);
                    isUserClick = true;
                }

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isUserClick = false;

        // Two-step lookup: the stored CmdCode string is read first, and that string followed by
        // "CmdValue" is the key of the cached reply; for example, a stored CmdCode of "4023" gives
        // the key "4023CmdValue".
        String CmdValue = globalVariablesp.getString(globalVariablesp.getString("CmdCode", "") + "CmdValue", "");
        // 4023：返回值 0（表示关）1（表示开）
        Log.i("water", "CmdValue=" + CmdValue);
        // Any other value, including the empty default, keeps the checked state the layout gives
        // the box.
        if ("0".equals(CmdValue)) {
            paoWaterCheckBox.setChecked(false);
        } else if ("1".equals(CmdValue)) {
            paoWaterCheckBox.setChecked(true);
        }

        isUserClick = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pao_water;
    }

    @OnClick(R.id.lt_main_title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }
}
