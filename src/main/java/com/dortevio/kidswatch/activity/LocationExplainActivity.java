/*
 * Shows the location explanation layout under a title bar whose left control closes the screen.
 */
package com.dortevio.kidswatch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dortevio.kidswatch.R;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

/**
 * 描述：定位说明页面
 */
public class LocationExplainActivity extends XActivity{
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;

    @Override
    public void initView() {
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.location_explain_title));
        ltMainTitle.setVisibility(View.VISIBLE);
        // The left title control is wired here by hand, and tapping it returns to the previous
        // screen by finishing this one.
        ltMainTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_explain;
    }
}
