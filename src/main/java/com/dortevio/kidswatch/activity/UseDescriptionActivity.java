/*
 * Shows the usage description for the paired device as a web page. initView sets up the title bar
 * and a WebView, then picks one of three page addresses by the stored device type and loads it.
 * The WebViewClient shows the progress view when a page starts and hides it when the page
 * finishes, and the title's left button closes the screen.
 */
package com.dortevio.kidswatch.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

public class UseDescriptionActivity extends XActivity {

    //左侧图片文字按钮
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    //标题
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.WebView)
    WebView WebView;


    //共享全局变量
    private SharedPref globalVariablesp;

    //自定义进度条
    private ProgressView progressView;

    private String Url="http://w.vendor.example/in";
    private String UW5_URL="http://w.vendor.example/uw5_i";
    private String UF3_URL="http://w.vendor.example/uf3_i";

    @Override
    public void init() {
        super.init();

        globalVariablesp = SharedPref.getInstance(context);

        //自定义进度条
        progressView = new ProgressView(context);
    }

    @Override
    public void initView() {
        super.initView();
        //标题

        ltMainTitleLeft.setVisibility(View.VISIBLE);

        ltMainTitle.setText(getResources().getString(R.string.AppSetting_UseDescription));
        ltMainTitle.setVisibility(View.VISIBLE);

        // Script is enabled, and wide viewport with overview mode scales the page to fit the
        // screen width.
        WebView.getSettings().setJavaScriptEnabled(true);
        WebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        WebView.getSettings().setUseWideViewPort(true);
        WebView.getSettings().setLoadWithOverviewMode(true);
        // Setting a WebViewClient also keeps link navigation inside this WebView; each page start
        // and finish toggles the progress view.
        WebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressView.show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressView.hide();
                super.onPageFinished(view, url);
            }
        });
        String strUrl = "";
        String strType = globalVariablesp.getString("Type","");
        // The type match ignores case, so "uf3" picks the UF3 page, and any other non-empty type
        // gets the generic page. With no stored type, none of the three addresses is chosen.
        if(!TextUtils.isEmpty(strType)){
            if(strType.equalsIgnoreCase("UF3")){
                strUrl = UF3_URL;
            }else if(strType.equalsIgnoreCase("UW5")){
                strUrl = UW5_URL;
            }else{
                strUrl = Url;
            }
        }

        WebView.loadUrl(strUrl);
    }

    /**
     * Nothing is fetched here; the page is loaded from initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_description;
    }


    @OnClick({R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }
}
