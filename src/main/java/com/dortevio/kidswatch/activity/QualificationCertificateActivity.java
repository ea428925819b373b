/*
 * Shows a web page for the selected watch model in a WebView, choosing between two fixed addresses
 * by the stored "Type" preference. A progress view is shown while each page loads and hidden when
 * it finishes.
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

public class QualificationCertificateActivity extends XActivity {
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.WebView)
    WebView WebView;
    /**
     * Addresses for the two model types that initView checks; which one loads is decided there.
     */
    private String UW5_URL="http://watch.example/uw5_q";
    private String UF3_URL="http://watch.example/uf3_q";
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    @Override
    public void init() {
        super.init();
        globalVariablesp= SharedPref.getInstance(context);
        progressView=new ProgressView(context);
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.AppSetting_Qualification));
        ltMainTitle.setVisibility(View.VISIBLE);
        /*****WebView初始化*****/
        WebView.getSettings().setJavaScriptEnabled(true);
        WebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        WebView.getSettings().setUseWideViewPort(true);
        WebView.getSettings().setLoadWithOverviewMode(true);
        WebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows the progress view, and onPageFinished hides it.
                progressView.show();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressView.hide();
                super.onPageFinished(view, url);
            }
        });
        String strUrl="";
        String strType = globalVariablesp.getString("Type", "");
        // Matching ignores case, so "uf3" picks the same page as "UF3". An empty or unmatched type
        // leaves strUrl as the empty string, which is still passed to loadUrl.
        if (!TextUtils.isEmpty(strType)){
            if (strType.equalsIgnoreCase("UF3")) {
                strUrl=UF3_URL;
            } else if (strType.equalsIgnoreCase("UW5")) {
                strUrl =UW5_URL;
            }
        }
        WebView.loadUrl(strUrl);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qualification_certificate;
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
