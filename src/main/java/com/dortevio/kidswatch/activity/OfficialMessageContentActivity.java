/*
 * Displays one official message in a WebView with JavaScript enabled, taking its content from the
 * starting intent. initView configures the WebView before initData loads anything. An HTML string
 * extra is rendered directly, and a URL extra, if present, is loaded after it and so replaces it.
 */
package com.dortevio.kidswatch.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

public class OfficialMessageContentActivity extends XActivity {
  
  
  @BindView(R.id.omc_wv)
  WebView mMessageContentWv;
  
  private static final String OFFICIAL_URL = "http://product.example/special/new/UW3/";
  
  
  @Override
  public void initView() {
    super.initView();
  
    mMessageContentWv.getSettings().setJavaScriptEnabled(true);
    mMessageContentWv.getSettings().setDefaultTextEncodingName("utf-8");
    mMessageContentWv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    mMessageContentWv.getSettings().setLoadWithOverviewMode(true);
  
    mMessageContentWv.requestFocus();
  
    // Setting a WebViewClient keeps link navigation inside this WebView; both callbacks only fall
    // back to the default behaviour.
    mMessageContentWv.setWebViewClient(new WebViewClient() {
      //页面开始加载
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }
  
      //页面加载完毕
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
      }
    });
  }
  
  @Override
  public void initData(Bundle savedInstanceState) {
    if (getIntent() != null) {
      String strContent = getIntent().getStringExtra("official_message_content");
      // Empty or missing content leaves the WebView blank.
      if (!TextUtils.isEmpty(strContent))
        mMessageContentWv.loadData(strContent, "text/html; charset=UTF-8", null);
  
      String Url = getIntent().getStringExtra("official_message_url");
      // Loaded after the HTML, so when both extras are present the URL page is what stays on
      // screen; the list screen here sends only the content extra.
      if (!TextUtils.isEmpty(Url)) {
        mMessageContentWv.loadUrl(Url);
      }
    }
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.activity_official_message_content;
  }
}
