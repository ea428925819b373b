/*
 * Shows one day of a watch's recorded positions on a Baidu map and plays them back point by point.
 * The first load or a date pick builds a start-of-day and end-of-day range. getHistory then
 * fetches the points for the device and token stored in SharedPref, and the response draws the
 * whole track with start and end markers and sizes the seek bar to the point count. The play
 * checkbox starts or stops a java.util.Timer whose ticks pass through handler to UIChangedHandler
 * on the main thread, and each tick either draws the avatar marker at index timeCount and advances
 * it or, past the last point, ends playback. The seek bar, the checkbox and the ticks share
 * timeCount, pointCount and the point lists, and isUserCheck and seekBarUserTouch keep
 * programmatic changes from being treated as user input.
 */
package com.dortevio.kidswatch.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.HistoryModel;
import com.dortevio.kidswatch.model.HistoryRequestModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.DateTimePickDialogUtil;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.CircleImageView;
import com.dortevio.kidswatch.view.CircularImage;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalBitmap;

import okhttp3.Call;

/**
 * Playback state lives in fields rather than in the timer, so a pause followed by a resume
 * continues from the same index.
 */
public class HistoryActivity extends XActivity {

    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.History_Date_TextView)
    TextView HistoryDateTextView;
    @BindView(R.id.History_StartTime_Tex)
    TextView HistoryStartTimeTex;
    @BindView(R.id.History_EndTime_Tex)
    TextView HistoryEndTimeTex;
    @BindView(R.id.History_SeekBar)
    SeekBar HistorySeekBar;
    @BindView(R.id.History_Play_CheckBox)
    CheckBox HistoryPlayCheckBox;
    @BindView(R.id.History_Date_LinearLayout)
    LinearLayout HistoryDateLinearLayout;

    /**
     * Index into CurrentDrawabledeviceHistoryList of the point the next tick draws; after the last
     * point it ends up above the list size, which sends the next play press into the restart
     * branch.
     */
    private int timeCount = 0;
    /**
     * Advances together with timeCount but is not reset when a tick refills the playback list; it
     * supplies the seek bar progress and each marker's z-index.
     */
    private int pointCount = 0;
    /**
     * Sent as the ShowLbs value of the request built in init.
     */
    private int ShowLBSCheck = 0;
    /**
     * Sent as the SelectCount value of the request built in init.
     */
    private int SelectCount = 100000000;
    private Boolean FirstLinCount = false;

    private SimpleDateFormat sDateFormat = null;
    private String currentDate = "";
    //是否是用户点击checkbox
    private boolean isUserCheck = true;
    //是否是拖动seekbar
    private boolean seekBarUserTouch = false;
    private String StartTime;
    private String EndTime;

    /**
     * Points of the latest successful response; each response replaces the reference rather than
     * copying into it.
     */
    private List<HistoryModel.ItemsBean> GetDeviceHistoryList;
    /**
     * Copy of the fetched points that playback walks through; when it is empty, the next tick
     * refills it and starts again at index 0.
     */
    private List<HistoryModel.ItemsBean> CurrentDrawabledeviceHistoryList;
    /**
     * Source from which the first playback tick rebuilds currentlatLngList.
     */
    private List<HistoryModel.ItemsBean> AllDeviceHistoryList;
    /**
     * Coordinates of the whole day's track, used for the line, the start and end markers and the
     * map bounds; getLatLngList appends to it, so it must be cleared before a rebuild or points
     * would repeat.
     */
    private List<LatLng> currentlatLngList;
    /**
     * Avatar markers added by playback; the tick only checks whether it is non-empty to decide
     * that the map must be cleared and redrawn.
     */
    private List<Marker> markerList;
    private Timer timer;
    private TimerTask task;
    private SharedPref globalVariablesp;
    private BaiduMap mBaiduMap;
    /**
     * Loaded once with the activity and reused by drawDot on every redraw.
     */
    BitmapDescriptor startBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
    BitmapDescriptor endBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);

    private Handler UIChangedHandler;
    private BitmapDescriptor bitmapDescriptor;
    private ProgressView progressView;
    private DateTimePickDialogUtil dateTimePickDialogUtil;
    private HistoryRequestModel historyRequestModel;
    //历史轨迹的播放速度
    private int PlaySpeedGreed=500;
    //设置图片属性
    private FinalBitmap finalBitmap;
    private Drawable drawable;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView =new ProgressView(context);

        finalBitmap = FinalBitmap.create(context);
        finalBitmap.configLoadingImage(R.drawable.app_head_default_icon);
        finalBitmap.configLoadfailImage(R.drawable.app_head_default_icon);

        historyRequestModel=new HistoryRequestModel();
        // DeviceID and Access_Token are read only when init runs, so every later request reuses
        // these values.
        historyRequestModel.setDeviceId(globalVariablesp.getInt("DeviceID", 0));
        historyRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
        historyRequestModel.setShowLbs(ShowLBSCheck);
        historyRequestModel.setSelectCount(SelectCount);
        // Gives currentDate its yyyy-MM-dd form, which setDayText extends to full start and end
        // times.
        sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        GetDeviceHistoryList = new ArrayList<HistoryModel.ItemsBean>();
        CurrentDrawabledeviceHistoryList = new ArrayList<HistoryModel.ItemsBean>();
        AllDeviceHistoryList = new ArrayList<HistoryModel.ItemsBean>();
        currentlatLngList = new ArrayList<LatLng>();
        markerList = new ArrayList<Marker>();

        Date date = new Date();
        currentDate = sDateFormat.format(date);
        // Handler() binds to the looper of the thread that runs init, so its messages are handled
        // on that thread.
        UIChangedHandler = new UIChangedHandler();
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.History_Title));
        ltMainTitle.setVisibility(View.VISIBLE);
        mBaiduMap = bmapView.getMap();
        //改变缩放级别
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(15.5f);
        // 改变地图状态
        mBaiduMap.animateMapStatus(u);
        bmapView.showZoomControls(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        ltMainTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        HistoryDateLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only constructs the picker with the current date; the chosen date comes back
                // through the listener registered on the class below.
                dateTimePickDialogUtil = new DateTimePickDialogUtil(context, currentDate,0);
            }
        });
        DateTimePickDialogUtil.setonDateTimeSelectListener(new DateTimePickDialogUtil.DateTimeSelectListener() {
            @Override
            public void onDateTimeSelectListener(String DateTimeString,int type) {
                currentDate = DateTimeString;
                setDayText();
                //重置值
                isUserCheck = false;
                // isUserCheck is false around setChecked so the checkbox listener ignores this
                // programmatic change.
                HistoryPlayCheckBox.setChecked(true);
                isUserCheck = true;
                // The old timer and its queued ticks must go before the lists are cleared, or a
                // pending tick could draw a point from the previous day.
                cancelPlayback();
                FirstLinCount = true;
                timeCount = 0;
                pointCount = 0;
                mBaiduMap.clear();
                currentlatLngList.clear();
                markerList.clear();
                GetDeviceHistoryList.clear();
                CurrentDrawabledeviceHistoryList.clear();
                AllDeviceHistoryList.clear();
                progressView.show();
                getHistory();
            }
        });

        HistoryPlayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("History", "isUserCheck=" + isUserCheck + "isChecked=" + isChecked);
                // Only user taps act here; every programmatic setChecked in this class runs with
                // isUserCheck false.
                if (isUserCheck) {
                    if (!isChecked) {
                        // timer and task stay null until the first play, so these calls throw
                        // NullPointerException then and the catch absorbs it.
                        try {
                            timer.cancel();
                            task.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // timeCount 0 means no tick has run since the last reset, so unchecking
                        // reloads the day instead of just pausing.
                        if (timeCount == 0) {
                            progressView.show();
                            getHistory();
                        }
                    } else {
                        // At or past the end, including the first play when the playback list is
                        // still empty (0 >= 0), playback restarts: everything drawn is cleared and
                        // the first tick refills the lists from GetDeviceHistoryList.
                        if (timeCount >= CurrentDrawabledeviceHistoryList.size()) {
                            timeCount = 0;
                            pointCount = 0;
                            mBaiduMap.clear();
                            currentlatLngList.clear();
                            markerList.clear();
                            CurrentDrawabledeviceHistoryList.clear();
                            AllDeviceHistoryList.clear();
                            timer = new Timer();
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    Message message = new Message();
                                    message.what = 100;
                                    handler.sendMessage(message);
                                }
                            };
                            // The first tick fires at once, then one every PlaySpeedGreed
                            // milliseconds; with 500 that is two points per second.
                            timer.schedule(task, 0, PlaySpeedGreed);
                        } else {
                            // Resuming mid-track: a cancelled Timer cannot be scheduled again, so
                            // a new Timer and task are created and continue from the current
                            // timeCount.
                            try {
                                timer.cancel();
                                task.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            timer = new Timer();
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    Message message = new Message();
                                    message.what = 100;
                                    handler.sendMessage(message);
                                }
                            };
                            timer.schedule(task, 0, PlaySpeedGreed);
                        }
                    }
                }
            }
        });
        // Stays disabled until a response with points enables it.
        HistorySeekBar.setEnabled(false);
        HistorySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i("HistoryActivity", "onProgressChanged,seekBarUserTouch=" + seekBarUserTouch);
                // The counters follow the bar only while the user drags, and the next tick draws
                // the chosen point; dragging to 7 makes the next tick draw the eighth point.
                if (seekBarUserTouch) {
                    timeCount = progress;
                    pointCount = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The next tick clears this flag after its own setProgress, so later programmatic
                // progress changes leave the counters alone.
                seekBarUserTouch = true;
                Log.i("HistoryActivity", "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //INIT 默认值
        isUserCheck = false;
        HistoryPlayCheckBox.setChecked(false);
        isUserCheck = true;
        FirstLinCount = true;
        timeCount = 0;
        pointCount = 0;
        //每次重新加载页面的时候，都清理下地图覆盖物
        mBaiduMap.clear();

        // Must run before getHistory, which reads StartTime and EndTime.
        setDayText();
        progressView.show();
        getHistory();
    }

    //重新设置时间
    public void setDayText() {
        HistoryDateTextView.setText(currentDate);
        // A yyyy-MM-dd date becomes a range running from that date at 00:00:00 to the same date at
        // 23:59:59.
        StartTime = HistoryDateTextView.getText().toString().trim() + " 00:00:00";
        EndTime = HistoryDateTextView.getText().toString().trim() + " 23:59:59";
    }

    //弹出提示
    public void TipsAlertDialog(String TipsString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so only the confirm button closes it; the button's empty handler relies
        // on the dialog's default dismissal.
        builder.setCancelable(false);
        builder.setMessage(TipsString);
        builder.setTitle(context.getResources().getString(R.string.app_Tips));
        builder.setPositiveButton(context.getResources().getString(R.string.app_Confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Nothing waits for the user's answer; callers continue at once.
        builder.create().show();
        builder.create().dismiss();
    }

    /**
     * 移动到选中地图中心
     *
     * @param ll 指定经纬度
     */
    private void moveToPoint(LatLng ll) {
        // Moves only the center, keeping the current zoom.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * 绘制折线
     */
    private void drawLine(List<LatLng> points) {

        // Line width 12; the colour is ARGB with a partly transparent alpha byte.
        OverlayOptions ooPolyline = new PolylineOptions().width(12).color(0xAA0098FF).points(points);
        mBaiduMap.addOverlay(ooPolyline);

    }

    /**
     * Throws IndexOutOfBoundsException on an empty list; with a single point, both markers sit on
     * the same spot.
     */
    private void drawDot(List<LatLng> currentlatLngList) {
        double slatitude = currentlatLngList.get(0).latitude;
        double slongitude = currentlatLngList.get(0).longitude;
        LatLng startLatLng = new LatLng(slatitude, slongitude);

        double elatitude = currentlatLngList.get(currentlatLngList.size() - 1).latitude;
        double elongitude = currentlatLngList.get(currentlatLngList.size() - 1).longitude;
        LatLng endLatLng = new LatLng(elatitude, elongitude);

        MarkerOptions startMark = new MarkerOptions()
                .position(startLatLng)
                .icon(startBitmap);
        MarkerOptions endMark = new MarkerOptions()
                .position(endLatLng)
                .icon(endBitmap);

        mBaiduMap.addOverlay(startMark);
        mBaiduMap.addOverlay(endMark);
    }

    /**
     * Appends to currentlatLngList rather than replacing it; callers clear that list first when
     * they need a fresh track.
     */
    private void getLatLngList(List<HistoryModel.ItemsBean> list) {
        for (int i = 0; i < list.size(); i++) {
            double latitude = list.get(i).Lat;
            double longitude = list.get(i).Lng;
            LatLng latLng = new LatLng(latitude, longitude);
            currentlatLngList.add(latLng);
        }
    }

    //根据轨迹点集合，设置地图放大级别
    public void setMapZoom() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        //地图自适应缩放级别
        for (int i = 0; i < currentlatLngList.size(); i++) {
            builder.include(new LatLng(currentlatLngList.get(i).latitude, currentlatLngList.get(i).longitude));
        }
        // Built from every track point; onResponse calls setMapZoom only after at least one point
        // has been added.
        LatLngBounds bounds = builder.build();
        // 自适应最佳缩放级别
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(bounds);
        // setMapStatus applies the fit at once, unlike the animated moves elsewhere.
        mBaiduMap.setMapStatus(u);
    }

    public double getMin(List<Double> list) {
        // Collections.min throws NoSuchElementException on an empty list and NullPointerException
        // on a null element.
        double min = Collections.min(list);
        return min;
    }

    public double getMax(List<Double> list) {
        // Same rules as getMin: an empty list or a null element throws.
        double max = Collections.max(list);
        return max;
    }

    private void getHistory() {
        // The request times come from StartTime and EndTime after ToolsClass conversion, so
        // setDayText must have run first.
        historyRequestModel.setStartTime(new ToolsClass().getStringToUTC(StartTime));
        historyRequestModel.setEndTime(new ToolsClass().getStringToUTC(EndTime));
        // Returns before the result arrives; the outcome comes through onFail or onResponse.
        NetApi.getHistory(historyRequestModel, new JsonCallback<HistoryModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                //网络请求失败
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                try {
                    // Wrapped so that a failure in hide cannot escape the callback.
                    progressView.hide();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(HistoryModel historyModel, int id) {
                if (historyModel.getState() == Constant.State_0) {
                    GetDeviceHistoryList = historyModel.getItems();
                    // Draws only while timeCount is 0 and there are points; otherwise the new list
                    // is stored but nothing on screen changes.
                    if ((timeCount == 0) && (GetDeviceHistoryList != null) && (GetDeviceHistoryList.size() > 0)) {
                        HistorySeekBar.setEnabled(true);
                        //一进入页面
                        isUserCheck = false;
                        HistoryPlayCheckBox.setChecked(false);
                        isUserCheck = true;
                        FirstLinCount = true;
                        //先绘制画点和轨迹
                        getLatLngList(GetDeviceHistoryList);
                        // A polyline needs two points, so a single point gets only the start and
                        // end markers.
                        if (currentlatLngList.size() >= 2) {
                            drawLine(currentlatLngList);
                        }
                        drawDot(currentlatLngList);
                        setMapZoom();
                        // The maximum is size minus 1 so progress values match list indices; with
                        // 10 points the bar runs from 0 to 9.
                        HistorySeekBar.setMax(GetDeviceHistoryList.size() - 1);
                        try {
                            // The substring call throws when the converted time string is shorter
                            // than 16 characters, hence the try block.
                            HistoryStartTimeTex.setText(new ToolsClass().getStringToCal(GetDeviceHistoryList.get(0).Time).substring(11, 16));
                            // substring(11, 16) takes HH:mm when the converted string has the
                            // yyyy-MM-dd HH:mm:ss layout.
                            HistoryEndTimeTex.setText(new ToolsClass().getStringToCal(GetDeviceHistoryList.get(GetDeviceHistoryList.size() - 1).Time).substring(11, 16));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    // Any state other than State_0 counts as failure: the bar is disabled, the
                    // checkbox is reset and the user is told.
                    HistorySeekBar.setEnabled(false);
                    //一进入页面
                    isUserCheck = false;
                    HistoryPlayCheckBox.setChecked(false);
                    isUserCheck = true;
                    FirstLinCount = true;
                    GetDeviceHistoryList.clear();
                    TipsAlertDialog(getResources().getString(R.string.History_Tips_GetDataFailure));
                }
                // Runs after both branches, so the progress view closes whatever the state was.
                try {
                    progressView.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    
    @Override
    protected void onResume() {
        // MapView needs the activity's resume, pause and destroy calls forwarded to it.
        bmapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Playback stops before the map is destroyed so that no queued tick draws on it.
        cancelPlayback();
        bmapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Stops the playback timer and drops the ticks and UI updates it has already queued.
     */
    private void cancelPlayback() {
        try {
            // timer and task are null before the first play; the catch covers that case.
            timer.cancel();
            task.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops ticks still queued in handler, then every message already forwarded to
        // UIChangedHandler.
        handler.removeMessages(100);
        UIChangedHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    /**
     * Timer ticks arrive on the timer's own thread; this handler is created with the activity and
     * receives them on the main thread's looper. Only what 100 is acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Each tick becomes one message to UIChangedHandler, which does the drawing.
                    Message msg1 = UIChangedHandler.obtainMessage();
                    UIChangedHandler.sendMessage(msg1);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each message draws one playback step; all of playback's view and map changes happen here.
     */
    class UIChangedHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Catches any exception, so a bad point skips only that step instead of stopping the
            // activity.
            try {
                // An empty playback list means a fresh start: the fetched points are copied into
                // both lists, the track coordinates are rebuilt, and timeCount returns to 0 while
                // pointCount keeps its value.
                if (CurrentDrawabledeviceHistoryList.size() == 0) {
                    Log.i("HistoryActivity", "UIChangedHandler---,size=" + CurrentDrawabledeviceHistoryList.size());
                    FirstLinCount = true;
                    if (CurrentDrawabledeviceHistoryList.size() == 0) {
                        AllDeviceHistoryList.addAll(GetDeviceHistoryList);
                        getLatLngList(AllDeviceHistoryList);
                    }
                    CurrentDrawabledeviceHistoryList.clear();
                    CurrentDrawabledeviceHistoryList.addAll(GetDeviceHistoryList);
                    timeCount = 0;
                }
                if (timeCount < CurrentDrawabledeviceHistoryList.size()) {
                    HistoryModel.ItemsBean historyListModel = CurrentDrawabledeviceHistoryList.get(timeCount);
                    double latitude = historyListModel.Lat;
                    double longitude = historyListModel.Lng;
                    LatLng latLng = new LatLng(latitude, longitude);
                    try {
                        HistoryStartTimeTex.setText(new ToolsClass().getStringToCal(historyListModel.Time).substring(11, 16));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // From the second marker on, the map is cleared and the track redrawn, so only
                    // the newest avatar marker stays visible; markerList still holds the removed
                    // ones.
                    if (markerList.size() > 0) {
                        Log.i("HistoryActivity", "pointCount=" + pointCount + ",markerList.size()=" + markerList.size());
                        mBaiduMap.clear();
                        drawLine(currentlatLngList);
                        drawDot(currentlatLngList);
                    }
                    // Inflated without a parent; it serves only as the source of the marker
                    // bitmap.
                    View carLocationView = LayoutInflater.from(context).inflate(R.layout.home_location_view, null);

                    RelativeLayout location_image_RelativeLayout = (RelativeLayout) carLocationView.findViewById(R.id.location_image_RelativeLayout);
                    int IconId = R.drawable.device_location_bg;
                    location_image_RelativeLayout.setBackgroundResource(IconId);

                    CircleImageView view = (CircleImageView) carLocationView.findViewById(R.id.location_image);    //获得气泡
                    ImageView location_image2 = (CircularImage) carLocationView.findViewById(R.id.location_image2);    //获得内容圆图片

                    // Loads the avatar from the HeadImage value in SharedPref; the loading and
                    // failure images configured in init apply.
                    finalBitmap.display(location_image2, globalVariablesp.getString("HeadImage", ""));

                    // Captures the inflated view into a marker icon at this moment.
                    BitmapDescriptor bdView = BitmapDescriptorFactory.fromView(carLocationView);
                    OverlayOptions ooView = new MarkerOptions()
                            .position(latLng)
                            .icon(bdView);

                    Marker marker = (Marker) mBaiduMap.addOverlay(ooView);
                    // Later points get a higher z-index, so they draw above earlier ones.
                    marker.setZIndex(pointCount);
                    markerList.add(marker);

                    // The progress equals the drawn index, and the flag reset that follows ends
                    // any drag that was in progress.
                    HistorySeekBar.setProgress(pointCount);
                    seekBarUserTouch = false;
                    // Centers the map on the new point without changing the zoom.
                    moveToPoint(latLng);
                } else {
                    // Past the last point, playback stops and the end dialog shows. The counters
                    // still advance below, so with 5 points the ticks draw indices 0 to 4, the
                    // sixth tick lands here, and timeCount becomes 6, which sends the next play
                    // press into the restart branch.
                    isUserCheck = false;
                    HistoryPlayCheckBox.setChecked(false);
                    isUserCheck = true;
                    FirstLinCount = true;
                    try {
                        timer.cancel();
                        task.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    TipsAlertDialog(getResources().getString(R.string.History_PlayEnd));
                }
                timeCount++;
                pointCount++;
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    }

}
