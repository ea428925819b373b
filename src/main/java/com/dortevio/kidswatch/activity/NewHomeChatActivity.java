/*
 * Builds a two-page chat screen: it starts two embedded HomeChatActivity instances through a
 * LocalActivityManager and uses their decor views as ViewPager pages, with a NavigationTabStrip
 * kept in step with the pager. The host owns the shared controls. Its title-bar right image
 * forwards clicks to the same-id image inside the current page. Image and camera buttons found
 * inside each page all use one PictureUtil. Picture results reach the host's onActivityResult and
 * go to the current page's embedded activity for upload. Leaving by back or the title-left button
 * sends read-status updates for file types 4 and 5.
 */
package com.dortevio.kidswatch.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.FileListNoReadModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.PictureUtil;
import com.dortevio.kidswatch.view.NavigationTabStrip;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

public class NewHomeChatActivity extends XActivity {


    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_right_Img)
    ImageView ltMainTitleRightImg;
    @BindView(R.id.nts_top)
    NavigationTabStrip mTab;
    @BindView(R.id.vp)
    ViewPager mViewpager;

    private SharedPref globalVariablesp;
    private PictureUtil pictureUtil;
    /**
     * Tags under which the two embedded activities are registered; the index matches the pager
     * position, so mlistTag[currentItem] finds that page's activity.
     */
    private String[] mlistTag = {"one", "two"};
    private LocalActivityManager mActivityManager = null;
    /**
     * Decor views of the embedded activities in page order; the pager adapter reuses these same
     * views instead of inflating new ones.
     */
    private ArrayList<View> mListview = new ArrayList<View>();

    /**
     * One image-pick and one camera button per page, collected in initData.
     */
    ArrayList<ImageButton> mImageBtnList;
    ArrayList<ImageButton> mCameraBtnList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_home_chat;
    }

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);

        mActivityManager = new LocalActivityManager(this, true);

        mImageBtnList = new ArrayList<ImageButton>();
        mCameraBtnList = new ArrayList<ImageButton>();

        pictureUtil = new PictureUtil();
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitle.setText(R.string.home_chat_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitleRightImg.setVisibility(View.VISIBLE);

        // The second tab shows NickName, falling back to Name when NickName is empty; both default
        // to "".
        String nickName = globalVariablesp.getString("NickName", "");
        String name = globalVariablesp.getString("Name", "");
        String strName = "";
        if (nickName.isEmpty()) {
            strName = name;
        } else {
            strName = nickName;
        }
        mTab.setTitles(new String[]{context.getResources().getString(R.string.message_home), strName});
        mTab.setTabIndex(0, true);
        ltMainTitleRightImg.setImageResource(R.drawable.appsetting_personalinformation);
    }

    @Override
    public void initListener() {
        super.initListener();

        pictureUtil.setOnActivityResult(new PictureUtil.OnActivityResult() {
            @Override
            public void onActivityResult(String path, Bitmap photo, String ImageBase64String) {
                Log.v("chat_debug", "path : " + path + " photo : " + photo.toString() + " ImageBase64String len : " + ImageBase64String.length());

                // The page shown now, not the button pressed, picks which embedded activity gets
                // the picture; upload runs only when that activity exists and the file at path
                // exists.
                HomeChatActivity chatActivity = (HomeChatActivity) mActivityManager.getActivity(mlistTag[mViewpager.getCurrentItem()]);
                File file = new File(path);
                if (!((chatActivity == null) || !file.exists())) {
                    chatActivity.chatFileUpload(file, photo);
                }
            }
        });

        mTab.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                Log.v("chat_debug", "onStartTabSelected index : " + index);
            }

            @Override
            public void onEndTabSelected(String title, int index) {
                Log.v("chat_debug", "onEndTabSelected index : " + index);
                mViewpager.setCurrentItem(index);

                // Page 0 shows the personal-information icon, every other page the delete icon.
                if (index == 0) {
                    ltMainTitleRightImg.setImageResource(R.drawable.appsetting_personalinformation);
                } else {
                    ltMainTitleRightImg.setImageResource(R.drawable.home_chat_delete);
                }
            }
        });
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes, mirroring the tab-to-pager
                // link above.
                mTab.setTabIndex(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pickers are launched with the host as context, so their results arrive here and are
        // handed to pictureUtil before the base class runs.
        pictureUtil.onActivityResult(context, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The manager is moved to the created state before the startActivity calls below register
        // embedded activities.
        mActivityManager.dispatchCreate(savedInstanceState);
        Intent intent_group = new Intent(getApplicationContext(), HomeChatActivity.class);
        intent_group.putExtra("HomeChatActivity", 2);
        intent_group.putExtra("jump_intent", false);
        intent_group.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Page 0 is chat type 2 under tag "one"; page 1 is chat type 1 under tag "two".
        View groupView = getView(mlistTag[0], intent_group);
        mListview.add(groupView);

        Intent intent_single = new Intent(getApplicationContext(), HomeChatActivity.class);
        intent_single.putExtra("HomeChatActivity", 1);
        intent_single.putExtra("jump_intent", false);
        intent_single.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        View singleView = getView(mlistTag[1], intent_single);
        mListview.add(singleView);

        int i;
        // The fixed count 2 matches the two pages added above; each page's decor view is searched
        // by id for its own buttons.
        for (i = 0; i < 2; ++i) {
            ImageButton iImageBtn = (ImageButton) mListview.get(i).findViewById(R.id.home_chat_image_ib);
            ImageButton iCameraBtn = (ImageButton) mListview.get(i).findViewById(R.id.home_chat_camera_ib);

            mImageBtnList.add(iImageBtn);
            mCameraBtnList.add(iCameraBtn);
        }
        int size = mImageBtnList.size();
        // Buttons on both pages open the same PictureUtil flow; the current page decides later
        // where the result goes.
        for (i = 0; i < size; i++) {
            final ImageButton ib = mImageBtnList.get(i);
            ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pictureUtil.selectImag(context);
                }
            });
        }

        size = mCameraBtnList.size();
        for (i = 0; i < size; i++) {
            final ImageButton ib = mCameraBtnList.get(i);
            ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pictureUtil.camera(context);
                }
            });
        }


        mViewpager.setAdapter(new PagerAdapter() {
            @Override
            //获取当前窗体界面数
            public int getCount() {
                return mListview.size();
            }

            @Override
            //断是否由对象生成界面
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0.equals(arg1);
            }

            // Only detaches the view; it stays in mListview so instantiateItem can add the same
            // view back.
            @Override
            //Removes a pager view
            public void destroyItem(View arg0,
                                    int arg1, Object arg2) {
                ((ViewPager) arg0).removeView(mListview.get(arg1));
            }

            @Override
            //向当前容器中添加指定位置的View
            public Object instantiateItem(ViewGroup arg0,
                                          int arg1) {
                // The page view itself is returned as the key, which isViewFromObject checks by
                // equals.
                arg0.addView(mListview.get(arg1));
                return mListview.get(arg1);

            }
        });

        //获取消息从哪个界面传过来的
        if (getIntent() != null) {
            // Picks the starting page from this activity's own intent: chat type 2 or a missing
            // extra gives page 0, 1 gives page 1, and any other value gives page 0.
            int chattype = getIntent().getIntExtra("HomeChatActivity", 2);
            int index = 0;
            if (chattype == 2) {
                index = 0;
            } else if (chattype == 1) {
                index = 1;
            }
            mViewpager.setCurrentItem(index);
        }
    }


    @OnClick({R.id.lt_main_title_left, R.id.lt_main_title_right_Img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                // Read status is sent before finish; its requests are not awaited.
                setTextMessageReadStatus();
                finish();
                break;
            case R.id.lt_main_title_right_Img:
                // The tab strip's index selects the page whose own title-bar right image is
                // clicked in code, so that embedded activity's handler does the work.
                int tabindex = mTab.getTabIndex();
                ImageView v = (ImageView) mListview.get(tabindex).findViewById(R.id.lt_main_title_right_Img);
                //模拟点击当前页面右上角的按钮
                v.performClick();
                break;
        }
    }

    /**
     * Sends two read-status updates for file types 4 and 5, with Imei from LoginName and FromImei
     * from IMEI; both callbacks are empty, so results and failures are ignored.
     */
    private void setTextMessageReadStatus() {

        FileListNoReadModel flnrm_dl = new FileListNoReadModel();
        flnrm_dl.FileType = 4;
        flnrm_dl.Imei = globalVariablesp.getString("LoginName", "");
        flnrm_dl.FromImei = globalVariablesp.getString("IMEI", "");
        flnrm_dl.Token = globalVariablesp.getString("Access_Token", "");
        NetApi.UpdateFileForReadByType(flnrm_dl, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(StateModel response, int id) {
            }
        });

        FileListNoReadModel flnrm_ql = new FileListNoReadModel();
        flnrm_ql.FileType = 5;
        flnrm_ql.Imei = globalVariablesp.getString("LoginName", "");
        flnrm_ql.FromImei = globalVariablesp.getString("IMEI", "");
        flnrm_ql.Token = globalVariablesp.getString("Access_Token", "");
        NetApi.UpdateFileForReadByType(flnrm_ql, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(StateModel response, int id) {
            }
        });
    }

    /**
     * Starts the embedded activity under the given tag and returns its window's decor view for use
     * as a pager page.
     */
    private View getView(String id, Intent intent) {
        return mActivityManager.startActivity(id, intent).getDecorView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling, sending the same read-status updates as the
        // title-left button.
        setTextMessageReadStatus();
    }
}
