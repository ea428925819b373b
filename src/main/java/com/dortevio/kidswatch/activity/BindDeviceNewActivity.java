/*
 * Screen shown after a device has been bound. Both its button and the back key open
 * NewMainActivity with isFirst set to true through ToolsClass.returnAcyivity and then finish, so
 * leaving this screen never goes back to the binding flow.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

/**
 * 绑定设备成功跳转界面
 */

public class BindDeviceNewActivity extends XActivity {

    @BindView(R.id.gotomainbtn)
    Button mGotomainbtn;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;


    @Override
    public void initView() {
        super.initView();
        ltMainTitle.setText(context.getResources().getString(R.string.bind_new_title));
        ltMainTitle.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        super.initListener();
        mGotomainbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(BindDeviceNewActivity.this.context, NewMainActivity.class);
                // NewMainActivity receives isFirst=true on both exit paths, the button here and
                // the back key below.
                it.putExtra("isFirst", true);
                ToolsClass.returnAcyivity(context, it);
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the default finish is skipped in favour of
        // the jump to NewMainActivity. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键 时的操作
            Intent it = new Intent(BindDeviceNewActivity.this.context, NewMainActivity.class);
            it.putExtra("isFirst", true);
            ToolsClass.returnAcyivity(context, it);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_device_new;
    }
}
