/*
 * Shows a help page in an embedded web view and picks its address from the device type stored in
 * shared preferences. init creates the preference handle and the progress overlay that initView
 * uses later, so init has to run before initView. The web view client shows the overlay when a
 * page starts loading and hides it when the page finishes. The title's left control closes the
 * screen.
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

public class CommonProblemActivity extends XActivity {

    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.WebView)
    WebView WebView;
    /**
     * Overlay shown while a page loads. It is created in init, and only the web view client
     * callbacks below show or hide it.
     */
    private ProgressView progressView;
    private SharedPref globalVariablesp;
    /**
     * Fallback page, used for any stored type that is not empty and is neither of the two matched
     * below.
     */
    private String Url = "http://help.example/fn";
    private String UW5_URL = "http://help.example/uw5_f";
    private String UF3_URL =  "http://help.example/uf3_f";

    @Override
    public void init() {
        super.init();

        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        super.initView();

        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.AppSetting_CommonProblem));
        ltMainTitle.setVisibility(View.VISIBLE);

        // Script and viewport settings are applied before the first loadUrl. The help page is
        // therefore laid out at its full width and zoomed out to fit from the first load.
        WebView.getSettings().setJavaScriptEnabled(true);
        WebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        WebView.getSettings().setUseWideViewPort(true);
        WebView.getSettings().setLoadWithOverviewMode(true);

        WebView.setWebViewClient(new WebViewClient() {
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

        // The type match ignores case, so "uf3" and "UF3" pick the same page. When no type is
        // stored, strUrl stays the empty string, and that string is passed to loadUrl.
        String strUrl = "";
        String strType = globalVariablesp.getString("Type", "");
        if (!TextUtils.isEmpty(strType)) {
            if (strType.equalsIgnoreCase("UF3")) {
                strUrl = UF3_URL;
            } else if (strType.equalsIgnoreCase("UW5")) {
                strUrl = UW5_URL;
            } else {
                strUrl = Url;
            }
        }

        WebView.loadUrl(strUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_problem;
    }

    /**
     * Only the back control is bound. It closes the screen and sets no result.
     */
    @OnClick({R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left: {
                finish();
            }
            break;
        }
    }
}
