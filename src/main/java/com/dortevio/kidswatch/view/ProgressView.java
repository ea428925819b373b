/*
 * Wraps a dialog holding a pulsing loading indicator, used as a busy overlay that blocks the
 * screen. The dialog and indicator are built once in the constructor, so show and hide can be
 * called repeatedly on the same instance.
 */
package com.dortevio.kidswatch.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dortevio.kidswatch.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.indicators.BallPulseIndicator;
import com.zhy.http.okhttp.OkHttpUtils;

public class ProgressView {
    private Dialog dialog;
    Context context;
    private ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    private ProgressView progressView;

    private AVLoadingIndicatorView avi;

    public ProgressView(Context context) {
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View loadingView = View.inflate(context, R.layout.view_loading, null);
        avi = (AVLoadingIndicatorView) loadingView.findViewById(R.id.avi);
        avi.setIndicator(new BallPulseIndicator());
        avi.setIndicatorColor(context.getResources().getColor(R.color.color_orange_shallow));
        dialog = new Dialog(context, R.style.TransDialog);
        // Not cancelable, so touching outside or the default back handling won't close it; the key
        // listener below handles back itself.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
               if(keyCode == KeyEvent.KEYCODE_BACK){
                   //检测按键，如果是点击按键是back 取消显示
                   //这里可以取消当前请求操作，节约流量
                   hide();
                   // This cancels every queued and running call on the shared HTTP client, not
                   // only the request this overlay is waiting for.
                   OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
               }
                // Returning false leaves the key event unconsumed, so it is still passed on after
                // the overlay is hidden.
                return false;
            }
        });
        dialog.addContentView(loadingView, params);
    }

    public void show() {
        dialog.show();
        avi.smoothToShow();
    }

    public void hide() {
        // Any Exception thrown while dismissing or stopping the indicator is printed and
        // swallowed, so hide does not pass it on to the caller.
        try {
            dialog.dismiss();
            avi.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
