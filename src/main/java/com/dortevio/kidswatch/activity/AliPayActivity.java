/*
 * Shows a bind or unbind button whose label follows the boolean "isBind" in SharedPref, and on
 * click opens the Alipay app through its alipays URI when some app can handle it. Each launch
 * flips the stored flag and the label; if no handler resolves, nothing happens.
 */
package com.dortevio.kidswatch.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

public class AliPayActivity extends XActivity {
    private static final String ALIPAY_URL = "alipays://platformapi/startapp?appId=83";
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.bindbtn)
    Button bindBtn;
    private SharedPref globalVariablesp;

    /**
     * 判断是否安装支付宝
     */
    public boolean checkAliPayInstalled() {
        Uri uri = Uri.parse(ALIPAY_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity handles the URI, which makes
        // this false.
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    @Override
    public void init() {
        super.init();

        globalVariablesp = SharedPref.getInstance(context);
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitle.setText(R.string.alipay_title);
        // The label reads from the stored flag: true shows the unbind text, false or unset the
        // bind text.
        boolean isBind=globalVariablesp.getBoolean("isBind",false);
        bindBtn.setText(getString(isBind?R.string.alipay_unbind:R.string.alipay_bind));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_pay;
    }

    @OnClick({R.id.lt_main_title_left, R.id.bindbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.bindbtn:
               // Without a handler for the URI the click does nothing, and neither the flag nor
               // the label changes.
               if( checkAliPayInstalled()){
                   Uri uri = Uri.parse(ALIPAY_URL);
                   Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                   startActivity(intent);
                   // The flag flips right after launching, without any result from the launched
                   // app: false becomes true and the label switches to unbind.
                   boolean isBind=globalVariablesp.getBoolean("isBind",false);
                   globalVariablesp.putBoolean("isBind",!isBind);
                   bindBtn.setText(getString(!isBind?R.string.alipay_unbind:R.string.alipay_bind));
               }
                break;
        }
    }


}
