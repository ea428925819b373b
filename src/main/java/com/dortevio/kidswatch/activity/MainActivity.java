/*
 * Hosts the app's main screen: four fragments in a pager, switched by a radio group, under a title
 * bar whose contents change with the page. While the activity is resumed, it registers a receiver
 * and starts TimeIntervalService. Each matching broadcast fetches the device list into deviceList,
 * tells the location fragment to refresh, and shows or hides the message and contacts pages.
 * EventBus MessageEvents redraw the title avatar and device name from SharedPref, depending on
 * whether deviceList is empty. The back key and the title's left text let the baby-listen fragment
 * handle the event first, before the activity finishes.
 */
package com.dortevio.kidswatch.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.MainTabAdapter;
import com.dortevio.kidswatch.event.MessageEvent;
import com.dortevio.kidswatch.fragment.BabyIistenFragment;
import com.dortevio.kidswatch.fragment.ContactsFragment;
import com.dortevio.kidswatch.fragment.LocationFragment;
import com.dortevio.kidswatch.fragment.MessageFragment;
import com.dortevio.kidswatch.model.DeviceListModel;
import com.dortevio.kidswatch.utils.GetDeviceListUtil;
import com.dortevio.kidswatch.utils.TimeIntervalService;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.CircleImageView;
import com.dortevio.kidswatch.view.CustomToolbar;
import com.dortevio.kidswatch.view.LazyViewPager;
import com.dortevio.kidswatch.view.NoScrollViewPager;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends XActivity implements RadioGroup.OnCheckedChangeListener, LazyViewPager.OnPageChangeListener {

    /**
     * Page positions in contentList and the pager; they must match the order in which initData
     * adds the fragments.
     */
    public static final int FRAGMENT_MESSAGE = 0;//消息
    public static final int FRAGMENT_LOCATION = 1;//定位
    public static final int FRAGMENT_CONTACTS = 2;//通讯录
    public static final int FRAGMENT_BABY_LISTEN = 3;//功能

    @BindView(R.id.view_toobar)
    CustomToolbar toobar;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tab_rb_function)
    RadioButton tabRbWe;
    @BindView(R.id.content_rg)
    RadioGroup contentRg;
    /**
     * Radio button ids by page position, so FRAGMENTID[i] is the button for page i;
     * onCheckedChanged's switch is the reverse mapping.
     */
    private final Integer[] FRAGMENTID = {R.id.tab_rb_home, R.id.tab_user_rb_user, R.id.tab_rb_alert, R.id.tab_rb_function};
    /**
     * Fragments in page order; code below casts index 1 to LocationFragment and looks up index 3
     * for BabyIistenFragment, so the order matters.
     */
    ArrayList<Fragment> contentList = new ArrayList<>();
    private MainTabAdapter adapter;

    @BindView(R.id.lt_main_title_left_CirImg)
    CircleImageView ltMainTitleLeftCirImg;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_devicename)
    TextView ltMainTitleDevicename;
    @BindView(R.id.lt_main_title_right_Img)
    ImageView ltMainTitleRight;
    @BindView(R.id.lt_main_title_left_LinearLayout)
    LinearLayout ltMainTitleLeftLinearLayout;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;

    /**
     * Last page index handled by onPageSelected; starts at 1 to match the default start page.
     */
    private int selectTouch = 1;

    /**
     * Holds the latest fetched devices, refilled in place by personDeviceList; onMessageEvent only
     * checks its size to choose between the device header and the empty header.
     */
    public List<DeviceListModel.ItemsBean> deviceList;

    private SharedPref globalVariablesp;
    private IntentFilter intentFilter;
    private TimeIntervalReceiver timeIntervalReceiver;
    private Intent TimeIntervalIntent;
    private GetDeviceListUtil getDeviceListUtil;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        getDeviceListUtil = new GetDeviceListUtil(context);
        deviceList = new ArrayList<DeviceListModel.ItemsBean>();
        intentFilter = new IntentFilter();
        // The action carries the package name, so only broadcasts for this app match;
        // TimeIntervalReceiver checks the same string again.
        intentFilter.addAction("TimeIntervalService_Action" + new ToolsClass().GetPackageName(context));
        timeIntervalReceiver = new TimeIntervalReceiver();

        TimeIntervalIntent = new Intent(context, TimeIntervalService.class);
        // Passed to TimeIntervalService as its "TimeInterval" extra.
        TimeIntervalIntent.putExtra("TimeInterval", 10000);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Clearing first keeps exactly four fragments if initData runs more than once.
        contentList.clear();
        contentList.add(MessageFragment.newInstance());
        contentList.add(LocationFragment.newInstance());
        contentList.add(ContactsFragment.newInstance());
        contentList.add(BabyIistenFragment.newInstance());
        if (adapter == null) {
            adapter = new MainTabAdapter(getSupportFragmentManager(), contentList);
        }
        viewPager.setAdapter(adapter);
        // A limit of 4 covers all three other pages, so all four fragments stay attached;
        // personDeviceList relies on this when it calls getView() on pages 0 and 2.
        viewPager.setOffscreenPageLimit(4);
        // Start page defaults to 1, the location page. For example, an intent with pageIndex 3
        // checks tab_rb_function and shows the baby-listen title; a value outside 0 to 3 makes the
        // FRAGMENTID lookup throw.
        int pageIndex = 1;
        if (getIntent() != null)
            pageIndex = getIntent().getIntExtra("pageIndex", 1);
        contentRg.check(FRAGMENTID[pageIndex]);
        // Called directly so the title bar matches the start page without waiting for a
        // page-change callback.
        onPageSelected(pageIndex);

    }


    @Override
    public void initListener() {
        contentRg.setOnCheckedChangeListener(this);
        viewPager.setOnPageChangeListener(this);

        // The device area on the left of the title opens device management; onPageSelected shows
        // it only on the location page.
        ltMainTitleLeftLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeviceManageActivity.class);
                startActivity(intent);
            }
        });
        // The alert icon opens the exception list; ExceptionListActivity reads the three extras.
        ltMainTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExceptionListActivity.class);
                intent.putExtra("title", R.string.message_alert_title);
                intent.putExtra("ExceptionListActivity", 1);
                intent.putExtra("jump_intent", false);
                startActivity(intent);
            }
        });
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it updates views. NickName wins over Name when it is not
     * empty. With no devices, loading "" makes Glide fall back to the default head icon through
     * error().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Log.i("MainActivity", "size=" + deviceList.size() + ",onMessageEvent");
        if (deviceList.size() > 0) {
            Glide.with(context).load(globalVariablesp.getString("HeadImage","")).error(R.drawable.app_head_default_icon).into(ltMainTitleLeftCirImg);
            if (globalVariablesp.getString("NickName", "").isEmpty()) {
                ltMainTitleDevicename.setText(globalVariablesp.getString("Name", ""));
            } else {
                ltMainTitleDevicename.setText(globalVariablesp.getString("NickName", ""));
            }
        } else {
            Glide.with(context).load("").error(R.drawable.app_head_default_icon).into(ltMainTitleLeftCirImg);
            ltMainTitleDevicename.setText("");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Resets the title bar to its defaults first, so a page that sets nothing extra never
        // keeps the location page's device area or alert icon.
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleRight.setVisibility(View.GONE);
        ltMainTitleLeftLinearLayout.setVisibility(View.GONE);
        switch (position) {
            case 0:
                selectTouch = 0;
                ltMainTitle.setText(R.string.main_tab_message_text);
                break;

            case 1:
                selectTouch = 1;
                ltMainTitle.setText(R.string.main_tab_location_text);
                ltMainTitleLeftLinearLayout.setVisibility(View.VISIBLE);
                ltMainTitleRight.setVisibility(View.VISIBLE);
                break;

            case 2:
                selectTouch = 2;
                ltMainTitle.setText(R.string.main_tab_contacts_text);
                break;
            case 3:
                selectTouch = 3;
                ltMainTitle.setText(R.string.main_tab_baby_listen_text);
                break;
            default:
                break;

        }


    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps a checked button to its page; any id not listed leaves the page unchanged.
        switch (checkedId) {

            case R.id.tab_rb_home:   //首页
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_user_rb_user:   //定位
                viewPager.setCurrentItem(1);
                break;
            case R.id.tab_rb_alert:      //通讯录
                viewPager.setCurrentItem(2);
                break;
            case R.id.tab_rb_function:     //功能
                viewPager.setCurrentItem(3);
                break;
        }

    }


    //判断当前的fragment是哪一个
    public int getCurrentFragment() {
        return viewPager.getCurrentItem();
    }


    /**
     * The result arrives through a listener callback. Both branches copy into the same deviceList
     * object, so holders of that reference see the new contents.
     */
    private void personDeviceList() {
        getDeviceListUtil.personDeviceList().setOnDeviceListListener(new GetDeviceListUtil.OnDeviceListListener() {
            @Override
            public void deviceList(List<DeviceListModel.ItemsBean> list) {
                // With no bound device, pages 0 and 2 are hidden only if one of them is the
                // current page; the header is reset to the default icon and an empty name.
                if (list.size() == 0) {
                    //如果是手机无绑定
                    deviceList.clear();
                    deviceList.addAll(list);
                    ((LocationFragment) contentList.get(1)).refreshDeviceList();
                    if (getCurrentFragment() == 0 || getCurrentFragment() == 2) {
                        contentList.get(0).getView().setVisibility(View.INVISIBLE);
                        contentList.get(2).getView().setVisibility(View.INVISIBLE);
                    }
                    Glide.with((Activity) context).load("").error(R.drawable.app_head_default_icon).into(ltMainTitleLeftCirImg);
                    ltMainTitleDevicename.setText("");
                } else {
                    // With devices, both pages are made visible again; the header is left for
                    // onMessageEvent to fill.
                    deviceList.clear();
                    deviceList.addAll(list);
                    ((LocationFragment) contentList.get(1)).refreshDeviceList();
                    contentList.get(0).getView().setVisibility(View.VISIBLE);
                    contentList.get(2).getView().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Called from onResume. The receiver is registered before the service starts, so the service's
     * first broadcast can be received. startService can throw, so its failure is only logged.
     */
    public void startTimeIntervalService() {
        context.registerReceiver(timeIntervalReceiver, intentFilter);
        try {
            context.startService(TimeIntervalIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onPause to pair with startTimeIntervalService; unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public void stopTimeIntervalService() {
        context.unregisterReceiver(timeIntervalReceiver);
        context.stopService(TimeIntervalIntent);
    }


    /**
     * Inner, non-static class, so onReceive can call the activity's personDeviceList directly.
     */
    public class TimeIntervalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("TimeIntervalService_Action" + new ToolsClass().GetPackageName(context))) {
                Log.i("MainActivity", "TimeIntervalReceiver");
                personDeviceList();
                Log.i("MainActivity", "FRAGMENT_LOCATION");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; they stay null or unwired until
        // this runs.
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        startTimeIntervalService();
        Log.i("MainActivity", "onResume");

    }


    @Override
    protected void onPause() {
        super.onPause();

        stopTimeIntervalService();
        Log.i("MainActivity", "onPause");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The baby-listen fragment gets the back key first when it is the current page;
        // proKeyBackEvent returning true means it handled the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean flag = false;
            if (getCurrentFragment() == FRAGMENT_BABY_LISTEN) {
                Fragment bf = contentList.get(FRAGMENT_BABY_LISTEN);
                if (bf instanceof BabyIistenFragment) {
                    flag = ((BabyIistenFragment) bf).proKeyBackEvent();
                }
            }
            if (!flag) {
                // The static selection list is cleared before leaving, so the selection does not
                // carry over into the next use of BabyIistenFragment.
                BabyIistenFragment.selectPositionList.clear();
                exitBy2Click();

            }
        }
        // Returning false lets the system's default back handling run as well.
        return false;
    }

    //是否退出
    private void exitBy2Click() {
        finish();
    }

    /**
     * Same flow as the back key, except that it finishes without clearing
     * BabyIistenFragment.selectPositionList.
     */
    @OnClick({R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                boolean flag = false;
                if (getCurrentFragment() == FRAGMENT_BABY_LISTEN) {
                    Fragment bf = contentList.get(FRAGMENT_BABY_LISTEN);
                    if (bf instanceof BabyIistenFragment) {
                        flag = ((BabyIistenFragment) bf).proKeyBackEvent();
                    }
                }
                if (!flag) {
                    finish();
                }
                break;
        }
    }

}
