/*
 * Shows a watch device's position on a Baidu map, and shows the phone's own location instead while
 * the device list is empty. The device list is shared with MainActivity, and the selected index
 * `position` drives the marker drawn by DrawableCarInformation, the list highlight and the address
 * that newAddress fetches. Command buttons send requests through SendCommand using one shared
 * SendCommandModel, and a successful 0039 reply restarts TimeIntervalService with the interval it
 * returns. The phone LocationClient runs only while no device is listed and the fragment is
 * visible, and its fixes are reverse-geocoded into the address bar. init must run before initView,
 * because initView reads the preferences that init opens.
 */
package com.dortevio.kidswatch.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapBaseIndoorMapInfo;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.activity.BabyInfoActivity;
import com.dortevio.kidswatch.activity.FenceListActivity;
import com.dortevio.kidswatch.activity.HistoryActivity;
import com.dortevio.kidswatch.activity.LocationExplainActivity;
import com.dortevio.kidswatch.activity.MainActivity;
import com.dortevio.kidswatch.adapter.DeviceListAdapter;
import com.dortevio.kidswatch.event.GetDeviceListEvent;
import com.dortevio.kidswatch.model.AddressModel;
import com.dortevio.kidswatch.model.AddressRequestModel;
import com.dortevio.kidswatch.model.DeviceAddressModel;
import com.dortevio.kidswatch.model.DeviceAddressResult;
import com.dortevio.kidswatch.model.DeviceListModel;
import com.dortevio.kidswatch.model.PersonDeviceListModel;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.AppKit;
import com.dortevio.kidswatch.utils.GetDeviceListUtil;
import com.dortevio.kidswatch.utils.TimeIntervalService;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.BaseStripAdapter;
import com.dortevio.kidswatch.view.CircleImageView;
import com.dortevio.kidswatch.view.CircularImage;
import com.dortevio.kidswatch.view.ProgressView;
import com.dortevio.kidswatch.view.StripListView;
import com.xiaochao.lcrapiddeveloplibrary.base.XFragment;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Map screen for the selected device; XFragment drives its setup through init, initView, initData
 * and initListener, and useEventBus returning true subscribes it to position and device-list
 * events.
 */
public class LocationFragment extends XFragment {
    private boolean isFirst = true;
    /**
     * While this stays false, DrawableCarInformation pans the map onto the selected device after
     * drawing its marker.
     */
    private boolean isLocation = false;
    /**
     * Set by a tap on the bottom address bar before newAddress runs; the address reply clears the
     * refresh icon's animation only while it is set, then resets it to false.
     */
    private boolean isRefAddress = false;
    private AddressRequestModel addressRequestModel;
    /**
     * Replaced in init by MainActivity's own list, so this fragment, the adapter and
     * GetDeviceListUtil.refreshDeviceList all work on the same list object.
     */
    private List<DeviceListModel.ItemsBean> deviceList;
    private PersonDeviceListModel personDeviceListModel;
    @BindView(R.id.Location_Refresh_Img)
    ImageView LocationRefreshImg;
    @BindView(R.id.Location_Refresh_Tv)
    TextView LocationRefreshTv;
    @BindView(R.id.Location_DeviceList_ListView)
    ListView LocationDeviceListListView;
    @BindView(R.id.Location_Down_CheckBox)
    CheckBox LocationDownCheckBox;
    @BindView(R.id.Location_Bottom_RelativeLayout)
    RelativeLayout LocationBottomRelativeLayout;
    /**
     * One request object reused by every command button; each sender overwrites DeviceId, CmdCode
     * and Params before calling SendCommand, and the reply handler reads CmdCode back from this
     * same object.
     */
    private SendCommandModel sendCommandModel;
    private PopupWindow DialogPopupWindow;
    @BindView(R.id.location_mode_iv)
    ImageView location_mode_iv;
    @BindView(R.id.location_mode_tv)
    TextView location_mode_tv;
    @BindView(R.id.location_mode_ll)
    LinearLayout location_mode_ll;
    @BindView(R.id.Location_time)
    TextView location_time;

    private LinearInterpolator interpolator;
    private Animation circle_anim;

    private View DeviceInformationPopupWindow;
    private ImageView c1, c2, c3, c4, c5, c6;
    private FinalBitmap finalBitmap;

    private DeviceListAdapter deviceListAdapter;
    private LatLng myLocationLatLng;
    /**
     * Coordinate of the selected device, recorded each time its marker is drawn.
     */
    private LatLng selectorCarLatLng;
    private Marker carMarker;
    private GetDeviceListUtil getDeviceListUtil;

    /**
     * Kept as a field so stopService and startService name the same service; its TimeInterval
     * extra starts at 10000 and is replaced after a successful 0039 reply.
     */
    private Intent TimeIntervalIntent;
    private ProgressView progressView;

    private SharedPref globalVariablesp;

    public static LocationFragment newInstance() {
        return new LocationFragment();
    }

    @BindView(R.id.bmapView)
    MapView bmapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    public LocationFragment.MyLocationListenner myListener = new LocationFragment.MyLocationListenner();

    boolean isFirstLoc = true;
    boolean showPopupWindow = false;
    private GeoCoder geoCoder;

    StripListView stripListView; // Baidu地图楼层切换控件
    BaseStripAdapter mFloorListAdapter;
    /**
     * Last indoor building reported by the map; it stays null until indoor mode is entered, and
     * both the floor strip and newAddress switch floors only while it is set.
     */
    MapBaseIndoorMapInfo mMapBaseIndoorMapInfo = null;
    @BindView(R.id.bd_location_history_ib)
    ImageButton mHistoryLocationBtn; // 轨迹按钮
    @BindView(R.id.baidu_float_layout)
    LinearLayout bdLayout;

    /**
     * Index into deviceList of the selected device; it is set from list taps, marker taps, Integer
     * bus events and the SelectorPosition preference, and is used without a bounds check.
     */
    private int position = 0;
    /**
     * Configures image loading, the map at zoom 16 with indoor maps on, and a LocationClient that
     * is set up here but not started; starting it is left to refreshDeviceList, the bottom bar and
     * setUserVisibleHint. Reading globalVariablesp here relies on init having set it first.
     */
    @Override
    public void initView() {
        super.initView();
        finalBitmap = FinalBitmap.create(context);
        finalBitmap.configLoadingImage(R.drawable.app_head_default_icon);
        finalBitmap.configLoadfailImage(R.drawable.app_head_default_icon);
        geoCoder = GeoCoder.newInstance();

        mBaiduMap = bmapView.getMap(); // 获取地图
        MapStatusUpdate u = MapStatusUpdateFactory
                .zoomTo(16.0f);
        mBaiduMap.animateMapStatus(u);
        bmapView.showZoomControls(false); // 不显示放大缩小按钮
        mBaiduMap.setIndoorEnable(true); // 室内地图模式
        // 定位初始化
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(myListener);
        // Asks for GPS, bd09ll coordinates, a new fix every 3000 ms, a street address and the
        // phone's heading.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(3000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mLocClient.setLocOption(option);
        // The floor strip is added to the float layout now but is filled and shown only when
        // onBaseIndoorMapMode reports a building.
        stripListView = new StripListView(context);
        bdLayout.addView(stripListView);
        mFloorListAdapter = new BaseStripAdapter(context);
        // A stored Type of UF3 hides the track-history button, and any other or empty Type shows
        // it; the list item click applies the same rule to the picked device.
        String strType = globalVariablesp.getString("Type", "");
        if ( (!TextUtils.isEmpty(strType)) && strType.equals("UF3")){
            mHistoryLocationBtn.setVisibility(View.GONE);
        } else {
            mHistoryLocationBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads user ID, token and device settings from SharedPref into the request models, takes the
     * device list from the host activity and prepares the polling service intent and the rotate
     * animation.
     */
    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        getDeviceListUtil = new GetDeviceListUtil(context);
        personDeviceListModel = new PersonDeviceListModel();
        // A missing UserID falls back to 0 here but to -1 in sendCommandModel below.
        personDeviceListModel.setUserId(globalVariablesp.getInt("UserID", 0));
        personDeviceListModel.setToken(globalVariablesp.getString("Access_Token", ""));
        sendCommandModel = new SendCommandModel();
        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
        addressRequestModel = new AddressRequestModel();
        addressRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
        deviceList = new ArrayList<>();
        // The cast requires the host to be MainActivity; the empty list made on the line above is
        // dropped in favour of the activity's list.
        deviceList = ((MainActivity) context).deviceList;
        TimeIntervalIntent = new Intent(context, TimeIntervalService.class);
        TimeIntervalIntent.putExtra("TimeInterval", 10000);
        circle_anim = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
        interpolator = new LinearInterpolator();
    }

    /**
     * Starts with the device list expanded, and when the stored Status is 1 or 2 immediately sends
     * command 0039 for the stored device with the progress view shown; any other Status, including
     * the missing default -1, sends nothing.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        deviceListAdapter = new DeviceListAdapter(context, deviceList);
        LocationDeviceListListView.setAdapter(deviceListAdapter);
        LocationDownCheckBox.setChecked(true);
        if (globalVariablesp.getInt("Status", -1) == 1
                || globalVariablesp.getInt("Status", -1) == 2) {
            sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
            sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
            sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
            sendCommandModel.CmdCode = "0039";
            sendCommandModel.Params = "";
            SendCommand();
            progressView.show();
        }
    }

    /**
     * Wires the view and map listeners; it touches mBaiduMap, geoCoder and stripListView, so
     * initView must already have run.
     */
    @Override
    public void initListener() {
        super.initListener();
        LocationDownCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    LocationDeviceListListView.setVisibility(View.VISIBLE);
                } else {
                    LocationDeviceListListView.setVisibility(View.GONE);
                }
            }
        });

        // Picking a row makes it the selected device: it is highlighted, its marker is redrawn and
        // its address is requested, then the pick is stored through saveDeviceInfo and the UF3
        // rule is applied to the history button.
        LocationDeviceListListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long itemId) {
                showPopupWindow = false;
                position = itemIndex;
                if (deviceListAdapter != null) {
                    deviceListAdapter.setSelectorIndex(position);
                }
                DrawableCarInformation();
                getDeviceListUtil.saveDeviceInfo(deviceList, position);
                String strType = deviceList.get(position).Type;
                if ((!TextUtils.isEmpty(strType)) && strType.equals("UF3")){
                    mHistoryLocationBtn.setVisibility(View.GONE);
                } else {
                    mHistoryLocationBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        // With devices listed, the phone fix is stopped and the device address is fetched again
        // with isRefAddress set; with none, the phone location layer is switched on instead.
        LocationBottomRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceList.size() > 0) {
                    mLocClient.stop();
                    mBaiduMap.setMyLocationEnabled(false);
                    if (circle_anim != null) {
                    }
                    isRefAddress = true;
                    newAddress();
                } else {
                    mLocClient.start();
                    mBaiduMap.setMyLocationEnabled(true);
                }
            }
        });

        // A z-index of deviceList.size() + 1 marks the selected marker, so tapping it keeps
        // position; any other z-index is read as a list index. For three devices the selected
        // marker has z-index 4. Returning true consumes the tap.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Log.i("LocationFragment", "setOnMarkerClickListener");
                if (marker.getZIndex() != (deviceList.size() + 1)) {
                    position = marker.getZIndex();
                    if (deviceListAdapter != null) {
                        deviceListAdapter.setSelectorIndex(position);
                    }
                }
                DrawableCarInformation();
                getDeviceListUtil.saveDeviceInfo(deviceList, position);
                return true;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Log.i("LocationFragment", "setOnMapClickListener");

            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        
        // The location-mode row opens the page that explains the positioning modes.
        location_mode_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppKit.startNewAcyivity(context,LocationExplainActivity.class);
            }
        });
        // Results of the reverse geocoding started in onReceiveLocation arrive in listener below.
        geoCoder.setOnGetGeoCodeResultListener(listener);

        // Entering a building loads its floors into the strip and remembers the building; leaving
        // indoor mode hides the strip but keeps the last building in mMapBaseIndoorMapInfo.
        mBaiduMap.setOnBaseIndoorMapListener(new BaiduMap.OnBaseIndoorMapListener() {
            @Override
            public void onBaseIndoorMapMode(boolean isIndoorMode, MapBaseIndoorMapInfo mapBaseIndoorMapInfo) {
                if (isIndoorMode && mapBaseIndoorMapInfo != null) {
                    mFloorListAdapter.setmFloorList(mapBaseIndoorMapInfo.getFloors());
                    stripListView.setVisibility(View.VISIBLE);
                    stripListView.setStripAdapter(mFloorListAdapter);
                    mMapBaseIndoorMapInfo = mapBaseIndoorMapInfo;
                } else {
                    stripListView.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Switching floors needs the building ID, so taps before any building is known are
        // ignored; the chosen row is then highlighted.
        stripListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mMapBaseIndoorMapInfo == null) {
                    return;
                }
                String floor = (String) mFloorListAdapter.getItem(position);
                mBaiduMap.switchBaseIndoorMapFloor(floor,
                        mMapBaseIndoorMapInfo.getID());
                mFloorListAdapter.setSelectedPostion(position);
                mFloorListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Handles geocoder callbacks; only the reverse branch updates the address bar.
     */
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null
                    && result.error != SearchResult.ERRORNO.NO_ERROR) {
            }
            Log.i("LocationFragment", "OnGetGeoCoderResultListener获取地址失败");
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A null or failed result leaves the bar untouched. With no devices the phone's
            // address is shown alone; with devices, an empty address hides the mode and time rows,
            // and any other address is shown with the time of the device at position.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (deviceList.size() == 0) {
                    LocationRefreshTv.setText(result.getAddress());
                    LocationRefreshImg.setVisibility(View.INVISIBLE);
                } else {
                    if ("".equals(result.getAddress())) {
                        LocationRefreshTv.setText("");
                        LocationRefreshImg.setVisibility(View.INVISIBLE);
                        location_mode_ll.setVisibility(View.INVISIBLE);
                        location_time.setVisibility(View.INVISIBLE);
                    } else {
                        LocationRefreshTv.setText(result.getAddress());
                        LocationRefreshImg.setVisibility(View.INVISIBLE);
                        location_mode_ll.setVisibility(View.VISIBLE);
                        location_time.setVisibility(View.VISIBLE);
                        location_time.setText(context.getResources().getString(R.string.LocationFragment_time) + ToolsClass.getStringToCal(deviceList.get(position).DeviceUtcTime));
                    }
                }
            }
            Log.i("LocationFragment", "OnGetGeoCoderResultListener获取地址成功");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_location;
    }

    @OnClick({R.id.bd_location_location_ib, R.id.bd_location_history_ib, R.id.bd_location_fence_ib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Realtime location is sent only when the stored Status is 1 or 2; otherwise a tip
            // toast is shown and no request is made.
            case R.id.bd_location_location_ib:
                // 实时定位按钮
                if (globalVariablesp.getInt("Status", -1) == 1
                        || globalVariablesp.getInt("Status", -1) == 2) {
                    sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                    sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                    sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
                    sendCommandModel.CmdCode = "0039";
                    sendCommandModel.Params = "";
                    SendCommand();
                    progressView.show();
                } else {
                    if (context != null) {
                        Toast.makeText(context,R.string.location_monitor_tips ,Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.bd_location_history_ib:
                // 历史轨迹按钮
                ToolsClass.startNewAcyivity(context,HistoryActivity.class);
                break;
            case R.id.bd_location_fence_ib:
                // 电子围栏按钮
                ToolsClass.startNewAcyivity(context,FenceListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 获取设备地址
     */
    private void Address() {
        // Posts the selected device's OLat, OLng and WifiMacs to NetApi.address. An exception
        // while setting the coordinates is printed, and the request is still sent with whatever
        // coordinates the model already held.
        LatLng latLng = new LatLng(deviceList.get(position).Latitude, deviceList.get(position).Longitude);
        try {
            addressRequestModel.setLat(deviceList.get(position).OLat);
            addressRequestModel.setLng(deviceList.get(position).OLng);
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        addressRequestModel.setWifiMacs(deviceList.get(position).WifiMacs);
        NetApi.address(addressRequestModel, new JsonCallback<AddressModel>(){
            @Override
            public void onFail(Call call, Exception e, int id) {
                // progressView.hide is wrapped because the callback can arrive after the view is
                // no longer usable; the failure toast needs a live context.
                try {
                    progressView.hide();
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
                if (context != null) {
                    Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(AddressModel response, int id) {
                // Only state 0 touches the bar; an empty address hides the mode and time rows,
                // otherwise the address and the device's UTC time are shown.
                if (response.getState() == Constant.State_0) {
                    if ("".equals(response.getAddress())) {
                        LocationRefreshTv.setText("");
                        LocationRefreshImg.setVisibility(View.INVISIBLE);
                        location_mode_ll.setVisibility(View.INVISIBLE);
                        location_time.setVisibility(View.INVISIBLE);
                    } else {
                        // Without a context the handler returns here, before isRefAddress is
                        // reset.
                        if (context == null){
                            return ;
                        }
                        LocationRefreshTv.setText(response.getAddress());
                        LocationRefreshImg.setVisibility(View.INVISIBLE);
                        location_mode_ll.setVisibility(View.VISIBLE);
                        location_time.setVisibility(View.VISIBLE);
                        location_time.setText(context.getResources().getString(R.string.LocationFragment_time) + ToolsClass.getStringToCal(deviceList.get(position).DeviceUtcTime));
                    }
                    if (isRefAddress) {
                        LocationRefreshImg.clearAnimation();
                    }
                    isRefAddress = false;
                }
            }
        });
    }

    private void newAddress(){
        // Requests the address of the device whose IMEI is stored in preferences, not the entry at
        // position, so the reply matches the selection only when the preferences hold the selected
        // device.
        DeviceAddressModel dam = new DeviceAddressModel();
        dam.SerialNumber = globalVariablesp.getString("IMEI","");
        dam.Token = globalVariablesp.getString("Access_Token", "");
        NetApi.locationAddress(dam, new JsonCallback<DeviceAddressResult>(){

            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    progressView.hide();
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
                if (context != null) {
                    Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(DeviceAddressResult response, int id) {
                // State 0 with an empty Address hides the mode and time rows; a non-empty Address
                // is shown with the reply's own DeviceUtcTime rather than the list entry's time.
                if (response.State == Constant.State_0) {
                    if (TextUtils.isEmpty(response.Address)) {
                        LocationRefreshTv.setText("");
                        LocationRefreshImg.setVisibility(View.INVISIBLE);
                        location_mode_ll.setVisibility(View.INVISIBLE);
                        location_time.setVisibility(View.INVISIBLE);
                    } else {
                        if (context == null){
                            return ;
                        }
                        LocationRefreshTv.setText(response.Address);
                        LocationRefreshImg.setVisibility(View.INVISIBLE);
                        location_mode_ll.setVisibility(View.VISIBLE);
                        location_time.setVisibility(View.VISIBLE);
                        location_time.setText(context.getResources().getString(R.string.LocationFragment_time) + ToolsClass.getStringToCal(response.DeviceUtcTime));
                        // When the reply names a building, the map zooms to 19, and the floor
                        // changes only if the map's current indoor building has that same ID. With
                        // floors B1, F1, F2 and Bfloor F1, strip index 1 is selected; a Bfloor not
                        // in the list leaves the selection as it was.
                        if (!TextUtils.isEmpty(response.Bldg)) {
                            MapStatusUpdate msu = MapStatusUpdateFactory
                                    .zoomTo(19.0f);
                            mBaiduMap.setMapStatus(msu);
                            if (mMapBaseIndoorMapInfo != null && mMapBaseIndoorMapInfo.getID().equals(response.Bldg) ) {
                                mBaiduMap.switchBaseIndoorMapFloor(response.Bfloor,
                                        mMapBaseIndoorMapInfo.getID());
                                ArrayList<String> floorlist = mMapBaseIndoorMapInfo.getFloors();
                                if (floorlist != null && floorlist.size() > 0) {
                                    int size = floorlist.size();
                                    for (int i = 0; i < size; i++) {
                                        if (floorlist.get(i).equals(response.Bfloor)) {
                                            mFloorListAdapter.setSelectedPostion(i);
                                            break;
                                        }
                                    }
                                }
                                mFloorListAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // Reached for every state-0 reply except the no-context return above, so the
                    // refresh animation stops once an address arrives.
                    if (isRefAddress) {
                        LocationRefreshImg.clearAnimation();
                    }
                    isRefAddress = false;
                }
            }
        });
    }

    /**
     * 初始化设备信息弹窗视图
     */
    private View getInfoWindoView() {
        // Inflates the device information panel and wires its six buttons, keeping the view in
        // DeviceInformationPopupWindow; returns null when the fragment has no context.
        if (context != null) {
            DeviceInformationPopupWindow = LayoutInflater.from(context).inflate(R.layout.device_information_popuwindow_viewd, null);
            c1 = (ImageView) DeviceInformationPopupWindow.findViewById(R.id.c1);
            c2 = (ImageView) DeviceInformationPopupWindow.findViewById(R.id.c2);
            c3 = (ImageView) DeviceInformationPopupWindow.findViewById(R.id.c3);
            c4 = (ImageView) DeviceInformationPopupWindow.findViewById(R.id.c4);
            c5 = (ImageView) DeviceInformationPopupWindow.findViewById(R.id.c5);
            c6 = (ImageView) DeviceInformationPopupWindow.findViewById(R.id.c6);
            c1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no SIM number stored, a dialog with mark SIM offers to open the baby
                    // info page instead of dialling.
                    if (globalVariablesp.getString("SIM", "").equals("")) {
                        showDialogPopupWindow(getResources().getString(R.string.LocationFragment_SIM_Null),"SIM");
                    } else {
                        //语音请求按钮
                        try {
                            // ACTION_CALL dials straight away; any exception, such as one from a
                            // missing call permission, is printed and the tap does nothing else.
                            Intent intent = new Intent("android.intent.action.CALL", Uri
                                    .parse("tel:" + globalVariablesp.getString("SIM", "")));
                            LocationFragment.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            c2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //实时定位按钮
                    if (globalVariablesp.getInt("Status", -1) == 1
                            || globalVariablesp.getInt("Status", -1) == 2) {
                        // Same gate and command as the realtime location button; unlike c5 and c6
                        // this refreshes Token and leaves UserId as set in init.
                        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
                        sendCommandModel.CmdCode = "0039";
                        sendCommandModel.Params = "";
                        SendCommand();
                        progressView.show();
                    } else {
                        if (context != null) {
                            Toast.makeText(context,R.string.location_monitor_tips ,Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            c3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //历史轨迹按钮
                    Intent intent = new Intent(context, HistoryActivity.class);
                    startActivity(intent);
                }
            });

            c4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //电子围栏按钮
                    Intent intent = new Intent(context, FenceListActivity.class);
                    startActivity(intent);
                }
            });

            c5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends command 0072 under the same Status 1 or 2 gate, refreshing UserId
                    // instead of Token.
                    if (globalVariablesp.getInt("Status", -1) == 1
                            || globalVariablesp.getInt("Status", -1) == 2) {
                        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
                        sendCommandModel.CmdCode = "0072";
                        sendCommandModel.Params = "";
                        SendCommand();
                        progressView.show();
                    } else {
                        if (context != null) {
                            Toast.makeText(context,R.string.location_monitor_tips ,Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            c6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends command 4015; its success toast is raised in SendCommand, and when the
                    // gate fails a different tip string is shown.
                    if (globalVariablesp.getInt("Status", -1) == 1
                            || globalVariablesp.getInt("Status", -1) == 2) {
                        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
                        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
                        sendCommandModel.CmdCode = "4015";
                        sendCommandModel.Params = "";
                        SendCommand();
                        progressView.show();
                    } else {
                        if (context != null) {
                            Toast.makeText(context,R.string.location_graph_tips ,Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            return DeviceInformationPopupWindow;
        }
        return null;
    }

    /**
     * 根据设备列表信息更新小车信息
     */
    public void refreshDeviceList() {
        // With devices: refresh the shared list, restore position from SelectorPosition (default
        // 0), turn off the phone fix and redraw. Without devices: clear the map and follow the
        // phone's location with direction shown and the default icon.
        if (deviceList != null && deviceList.size() > 0) {
            getDeviceListUtil.refreshDeviceList(deviceList);
            position = globalVariablesp.getInt("SelectorPosition", 0);
            if (deviceListAdapter != null) {
                deviceListAdapter.setSelectorIndex(position);
            }
            mLocClient.stop();
            mBaiduMap.setMyLocationEnabled(false);
            setPersonDeviceList();
            DrawableCarInformation();
        } else {
            mBaiduMap.clear();
            mLocClient.start();
            mBaiduMap.setMyLocationEnabled(true);
            // 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
            mBaiduMap
                    .setMyLocationConfigeration(new MyLocationConfiguration(
                            MyLocationConfiguration.LocationMode.FOLLOWING,
                            true, null));
        }
    }

    /**
     * 根据设备列表信息更新设备列表显示
     */
    private void setPersonDeviceList() {
        // The adapter holds the shared list, so notifying it is enough to show the refreshed
        // entries.
        deviceListAdapter.notifyDataSetChanged();
    }

    /**
     * 根据设备列表信息标识小车坐标
     */
    public void DrawableCarInformation() {
        // Clears every overlay, then draws a marker only for the entry at position; if position is
        // past the end of the list, nothing is drawn and no address is requested.
        mBaiduMap.clear();
        for (int i = 0; i < deviceList.size(); i++) {
            if (i == position) {
                double latitude = deviceList.get(i).Latitude;
                double longitude = deviceList.get(i).Longitude;
                LatLng carLatLng = new LatLng(latitude, longitude);

                View carLocationView;

                RelativeLayout location_image_RelativeLayout;

                carLocationView = LayoutInflater.from(context).inflate(R.layout.home_location_view, null);
                location_image_RelativeLayout = (RelativeLayout) carLocationView.findViewById(R.id.location_image_RelativeLayout);
                Log.i("PositionType","PositionType="+deviceList.get(i).PositionType);
                //PositionType，位置类型 GPS，LBS，WiFi
                int IconId = -1;
                int textId = -1;
                // PositionType 1, 2 and 3 choose the GPS, LBS and WiFi icon and label; any other
                // value leaves the mode row showing whatever was set before.
                if (deviceList.get(i).PositionType == 1){
                    IconId = R.drawable.gps_location_icon;
                    textId = R.string.gps_location_text;
                } else if(deviceList.get(i).PositionType == 2){
                    IconId = R.drawable.lbs_location_icon;
                    textId = R.string.lbs_location_text;
                } else if (deviceList.get(i).PositionType == 3){
                    IconId = R.drawable.wifi_location_icon;
                    textId = R.string.wifi_location_text;
                }
                if (IconId != -1 || textId != -1) {
                    location_mode_iv.setImageResource(IconId);
                    location_mode_tv.setText(textId);
                }
                location_image_RelativeLayout.setBackgroundResource(R.drawable.device_location_bg);
                CircleImageView view = (CircleImageView) carLocationView.findViewById(R.id.location_image);
                ImageView location_image2 = (CircularImage) carLocationView.findViewById(R.id.location_image2);
                finalBitmap.display(location_image2,deviceList.get(i).Avatar);
                Log.i("LocationFragment", "Avatar=" + deviceList.get(i).Avatar);
                // The inflated view is rendered into a bitmap descriptor for the marker, so later
                // changes to the view are not drawn on the map.
                BitmapDescriptor bdView = BitmapDescriptorFactory.fromView(carLocationView);
                // 构建MarkerOption，用于在地图上添加Marker
                OverlayOptions ooView = new MarkerOptions().position(carLatLng).icon(bdView);
                // 在地图上添加Marker，并显示
                carMarker = (Marker) mBaiduMap.addOverlay(ooView);
                carMarker.setZIndex(i);
                Log.i("LocationFragment", "DrawableCarInformation,position=" + position);
                // Every redraw triggers a fresh address request, so list taps, marker taps and bus
                // events each cost one network call.
                newAddress();
                //让正在选择的大头针显示在前面
                carMarker.setZIndex(deviceList.size() + 1);
                //选中设备的坐标
                selectorCarLatLng = carLatLng;
                if (!isLocation) {
                    moveToPoint(selectorCarLatLng);
                }
            }
        }
    }

    private void moveToPoint(LatLng ll) {
        // Pans to the point while keeping the current zoom level.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
    }

    public void startTimeIntervalService() {
        // Both methods use the same Intent object, so the extras set before starting are the ones
        // the service receives.
        context.startService(TimeIntervalIntent);
    }

    public void stopTimeIntervalService() {
        context.stopService(TimeIntervalIntent);

    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Any Integer posted on the bus is taken as the new selected index and redrawn at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePositionEvent(Integer position) {
        this.position = position;
        DrawableCarInformation();
        if (deviceListAdapter != null) {
            deviceListAdapter.setSelectorIndex(position);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetDeviceListEvent event) {
        // The device list is reloaded only when the event asks for it; other GetDeviceListEvents
        // are ignored.
        if (event.isUpDateDeviceList()) {
            getDeviceListUtil.personDeviceList();
        }
    }

    /**
     * 判断是否显示在前台
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing and hiding through a fragment transaction is routed into setUserVisibleHint so
        // both paths start and stop location the same way.
        if (hidden) {
            setUserVisibleHint(false);
        } else {
            setUserVisibleHint(true);
        }
    }

    //百度地图位置获取相关代码块
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Without a context nothing is done. Becoming visible resumes the map and starts the phone
        // fix only when no device is listed; becoming hidden always stops the fix and pauses the
        // map.
        super.setUserVisibleHint(isVisibleToUser);
        if (context != null) {
            if (isVisibleToUser) {
                if (deviceList.size() == 0) {
                    mLocClient.start();
                    mBaiduMap.setMyLocationEnabled(true);
                }
                bmapView.onResume();
            } else {
                mLocClient.stop();
                mBaiduMap.setMyLocationEnabled(false);
                bmapView.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        // The map view must follow the fragment's lifecycle, so it is resumed and paused alongside
        // it.
        showPopupWindow = false;
        bmapView.onResume();
        super.onResume();

    }

    @Override
    public void onPause() {
        bmapView.onPause();
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // The listener is unregistered before the client stops, then the geocoder and map view are
        // released.
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        geoCoder.destroy();
        bmapView.onDestroy();
        super.onDestroy();

    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Called on each phone fix, about every 3000 ms while the client runs.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // map view 销毁后不在处理新接收的位置
            if (bdLocation == null || bmapView == null)
                return;
            Log.v("justin",
                    "bdLocation accuracy : " + bdLocation.getRadius());
            // Accuracy comes from the fix radius, while the direction is always sent as 100 rather
            // than a measured heading.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius()).direction(100)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            myLocationLatLng = new LatLng(
                    bdLocation.getLatitude(), bdLocation.getLongitude());

                // Every fix recentres the map and starts a reverse geocode whose result fills the
                // address bar.
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(myLocationLatLng);
                mBaiduMap.animateMapStatus(u);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(myLocationLatLng));
            Log.i("LocationFragment", "MyLocationListenner");


        }
    }

    //自定义dialog提示框

    /**
     * 显示消息提示窗
     *
     * @param titleText
     * @param mark
     */
    public void showDialogPopupWindow(String titleText, final String mark) {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Builds a centred confirm popup from popupwindow_view; DialogPopupWindow is replaced on
        // each call, so the buttons dismiss whichever window was shown last.
        View DialogView = inflater.inflate(R.layout.popupwindow_view, null, true);

        LinearLayout Pop_General_LinearLayout = (LinearLayout) DialogView.findViewById(R.id.Pop_General_LinearLayout);
        TextView Pop_Content = (TextView) DialogView.findViewById(R.id.Pop_Content);
        TextView cancel = (TextView) DialogView.findViewById(R.id.cancel);
        TextView set = (TextView) DialogView.findViewById(R.id.set);

        Pop_General_LinearLayout.setVisibility(View.VISIBLE);

        Pop_Content.setText(titleText);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogPopupWindow.dismiss();
            }
        });

        set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mark SIM opens the baby info page before closing; MainPhone and any other mark
                // only close the window.
                if (mark.equals("SIM")) {
                    Intent intent = new Intent(context,
                            BabyInfoActivity.class);
                    startActivity(intent);

                    DialogPopupWindow.dismiss();
                } else if (mark.equals("MainPhone")) {
                    DialogPopupWindow.dismiss();
                } else {
                    DialogPopupWindow.dismiss();
                }
            }
        });

        // The fourth argument makes the window focusable, so it takes key and touch input ahead of
        // the map.
        DialogPopupWindow = new PopupWindow(DialogView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 生成一个可以部分透明的背景
        DialogPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A non-null background together with outside touch is what lets a tap outside the window
        // dismiss it.
        DialogPopupWindow.setFocusable(true);
        DialogPopupWindow.setTouchable(true);
        DialogPopupWindow.setOutsideTouchable(true);
        // The later setSoftInputMode call replaces this one, so ADJUST_RESIZE is the mode in
        // effect.
        DialogPopupWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // 设置弹窗的显示模式，窗口是否向上或向下改变其大小，以便为输入法留出空间
        DialogPopupWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 显示在窗口正中央
        DialogPopupWindow.showAtLocation(LocationBottomRelativeLayout,
                Gravity.CENTER, 0, 0);
    }

    //发送设备指令

    private void SendCommand() {
        // Sends sendCommandModel as it stands; the reply handler checks CmdCode from the shared
        // model when the reply arrives, not a copy taken at send time.
        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>(60*60*1000){
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    progressView.hide();
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
                if (context != null) {
                    Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                // On state 0, command 4015 shows a success toast, and command 0039 with a
                // non-empty Content restarts polling from its comma-separated values.
                if (stateModel.getState() == Constant.State_0) {
                    if ("4015".equals(sendCommandModel.CmdCode) && context != null){
                        Toast.makeText(context, R.string.LocationFragment_State_success, Toast.LENGTH_SHORT).show();
                    }
                    // Content "15000,3" gives TimeInterval 15000 and looptime 3; "abc" keeps the
                    // 10000 default, and a missing second field throws on data[1], is caught, and
                    // leaves looptime 0.
                    if (!TextUtils.isEmpty(stateModel.Content) && "0039".equals(sendCommandModel.CmdCode)) {
                        String[] data = stateModel.Content.split(",");
                        if (data != null && data.length > 0) {
                            int nRoundRobinInterrupt = 10000;
                            try {
                                nRoundRobinInterrupt = Integer.parseInt(data[0]);
                            } catch (Exception mE) {

                            }
                            int nRoundRobinTime = 0;
                            try {
                                nRoundRobinTime = Integer.parseInt(data[1]);
                            } catch (Exception mE) {

                            }
                            // The service is stopped first, then started again with the updated
                            // extras.
                            stopTimeIntervalService();
                            TimeIntervalIntent.putExtra("TimeInterval", nRoundRobinInterrupt);
                            TimeIntervalIntent.putExtra("looptime", nRoundRobinTime);
                            startTimeIntervalService();
                        }
                    }
                } else if (stateModel.getState() == Constant.State_1800) {
                    // States 1800, 1801 and 1802 each show their own message; 2200 shows nothing.
                    if (context != null){
                        Toast.makeText(context, R.string.location_monitor_tips, Toast.LENGTH_SHORT).show();
                    }
                } else if (stateModel.getState() == Constant.State_1801) {
                    if (context != null){
                        Toast.makeText(context, R.string.app_State_1801, Toast.LENGTH_SHORT).show();
                    }
                } else if (stateModel.getState() == Constant.State_1802) {
                    if (context != null){
                        Toast.makeText(context, R.string.app_State_1802, Toast.LENGTH_SHORT).show();
                    }
                } else if (stateModel.getState() == Constant.State_2200){
                    //状态2200时不提示
                } else {
                    // Any other state is reported as a send failure.
                    if (context != null){
                        Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                    }
                }
                // The progress view is hidden after every reply, whatever its state.
                try {
                    progressView.hide();
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            }
        });
    }

}
