package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.view.CircleImageView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

/**
 * The home screen that every login and bind flow opens: the signed-in user, who opens their
 * own profile from here.
 */
public class NewMainActivity extends XActivity {
    @BindView(R.id.nm_user_ll)
    LinearLayout nmUserLl;
    @BindView(R.id.nm_user_head_iv)
    CircleImageView nmUserHeadIv;
    @BindView(R.id.nm_user_name_tv)
    TextView nmUserNameTv;

    private SharedPref globalVariablesp;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        nmUserNameTv.setText(globalVariablesp.getString("UserName", ""));
        String head = globalVariablesp.getString("UserHeadImage", "");
        if (!TextUtils.isEmpty(head)) {
            Glide.with(context).load(head).placeholder(R.drawable.app_head_default_icon).into(nmUserHeadIv);
        }
    }

    @OnClick({R.id.nm_user_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nm_user_ll:
                Intent intent = new Intent(context, PersonalInformationActivity.class);
                intent.putExtra("title", "AppSetting");
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_main;
    }
}
