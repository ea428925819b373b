/*
 * Lets the user create or edit a geofence: the fence centre is wherever the Baidu map is centred
 * or tapped, and a grey circle overlay is resized to show the chosen radius. Every listener writes
 * into one shared GeoFenceModel: map moves set its coordinates, the seek bar sets Radius, the
 * popup sets AlarmType, and reverse geocoding fills Address. The FromMark intent extra selects
 * "Add" or "Edit" mode, which decides the title, the starting map point and which server call Save
 * makes. A delayed background task applies the model's radius to the seek bar once the map has had
 * time to lay out. A state of Constant.State_0 in the server reply closes the screen.
 */
package com.dortevio.kidswatch.activity;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.GeoFenceModel;
import com.dortevio.kidswatch.model.GeofenceRequestModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.CircleImageView;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.concurrent.Executors;

import okhttp3.Call;

public class AddFenceActivity extends XActivity implements OnGetGeoCoderResultListener {
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_right)
    TextView ltMainTitleRight;
    @BindView(R.id.CircleGrey_ImageView)
    ImageView CircleGreyImageView;

    @BindView(R.id.AddFence_FenceName_RelativeLayout)
    RelativeLayout AddFenceFenceNameRelativeLayout;
    @BindView(R.id.AddFence_FenceName)
    EditText AddFenceFenceName;
    @BindView(R.id.AddFence_FenceType_RelativeLayout)
    RelativeLayout AddFenceFenceTypeRelativeLayout;
    @BindView(R.id.AddFence_FenceType)
    TextView AddFenceFenceType;
    @BindView(R.id.AddFence_Lest)
    TextView AddFenceLest;
    @BindView(R.id.AddFence_Big)
    TextView AddFenceBig;
    @BindView(R.id.AddFence_SeekBar)
    SeekBar AddFenceSeekBar;

    @BindView(R.id.location_image_RelativeLayout)
    RelativeLayout locationImageRelativeLayout;
    @BindView(R.id.location_image)
    CircleImageView locationImage;

    /**
     * Static so that the static metersToRadius can reach the map projection through it.
     */
    public static MapView bmapView;
    private BaiduMap mBaiduMap;
    private PopupWindow DialogPopupWindow;
    /**
     * Last stored device location, read from shared preferences; it is the starting centre in Add
     * mode.
     */
    private LatLng carLatLng;
    private OverlayOptions carOverlay;
    private SharedPref globalVariablesp;
    private ProgressView progressView;

    /**
     * Created in initListener and destroyed in onDestroy; each time the map stops moving it
     * reverse-geocodes the centre into an address.
     */
    private GeoCoder mSearch = null;
    /**
     * Expected to be "Add" or "Edit"; any other value leaves the title unset and makes Save only
     * copy the name into the model.
     */
    private String FromMark = "";

    /**
     * The single fence being built; it is passed in through the intent and sent whole as the
     * request Item on Save.
     */
    private GeoFenceModel geoFenceModel;
    private GeofenceRequestModel geofenceRequestModel;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);

        bmapView = (MapView) findViewById(R.id.bmapView);
        bmapView.showZoomControls(false);
        mBaiduMap = bmapView.getMap();

        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(15);
        mBaiduMap.animateMapStatus(u);

        FromMark = getIntent().getStringExtra("FromMark");
        // Coordinates are stored as strings, so a missing preference falls back to "0.0" and
        // parses to 0.0.
        carLatLng = new LatLng(Double.parseDouble(globalVariablesp.getString("Latitude", "0.0")), Double.parseDouble(globalVariablesp.getString("Longitude", "0.0")));
        geofenceRequestModel = new GeofenceRequestModel();
        // Both extras must be present, because the model is dereferenced on the next line and
        // FromMark.equals is called below.
        geoFenceModel = (GeoFenceModel) getIntent().getSerializableExtra("GeoFenceModel");
        // Device ID and token are always taken from preferences, overwriting whatever the passed
        // model held.
        geoFenceModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        geoFenceModel.Token = globalVariablesp.getString("Access_Token", "");
        if (FromMark.equals("Add")) {
            ltMainTitle.setText(context.getResources().getString(R.string.AddFence_Add));
            // A new fence starts centred on the device's last known location.
            geoFenceModel.Latitude = globalVariablesp.getString("Latitude", "0.0");
            geoFenceModel.Longitude = globalVariablesp.getString("Longitude", "0.0");
            moveToPoint(carLatLng);
        } else if (FromMark.equals("Edit")) {
            ltMainTitle.setText(context.getResources().getString(R.string.AddFence_Edit));
            AddFenceFenceName.setText(geoFenceModel.FenceName);
            // AlarmType 1, 2 and 3 mean in, out and in/out; any other value leaves the type label
            // unchanged.
            switch (geoFenceModel.AlarmType) {
                case 1:
                    AddFenceFenceType.setText(context.getResources().getString(R.string.AddFenceAlarmType_In));
                    break;
                case 2:
                    AddFenceFenceType.setText(context.getResources().getString(R.string.AddFence_AlarmType_Out));
                    break;
                case 3:
                    AddFenceFenceType.setText(context.getResources().getString(R.string.AddFence_AlarmType_InOut));
                    break;
            }
            // In Edit mode the map starts at the saved fence centre, not at the device location.
            moveToPoint(new LatLng(Double.parseDouble(geoFenceModel.Latitude), Double.parseDouble(geoFenceModel.Longitude)));
        }
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);

        ltMainTitle.setVisibility(View.VISIBLE);

        ltMainTitleRight.setText(context.getResources().getString(R.string.app_Save));
        ltMainTitleRight.setVisibility(View.VISIBLE);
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

        ltMainTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name blocks saving. Otherwise the typed name is copied into the model
                // and the progress view stays up until a network callback hides it.
                if (AddFenceFenceName.getText().toString().equals("")) {
                    Toast.makeText(context, context.getResources().getString(R.string.AddFence_Name_NULL), Toast.LENGTH_SHORT).show();
                } else {
                    geoFenceModel.FenceName = AddFenceFenceName.getText().toString();
                    if (FromMark.equals("Add")) {
                        CreateGeofence();
                        progressView.show();
                    } else if (FromMark.equals("Edit")) {
                        EditGeofence();
                        progressView.show();
                    }
                }
            }
        });

        AddFenceFenceTypeRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogMenu();
            }
        });

        AddFenceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String ProgressValue;
                // The seek bar maps progress to metres in 100 m steps with a 200 m floor: progress
                // 0 gives 200, 1 gives 300, 3 gives 500. Radius/100 - 2 in onPostExecute reverses
                // this mapping.
                if (progress == 0) {
                    geoFenceModel.Radius = 200;
                    ProgressValue = "200";
                } else {
                    geoFenceModel.Radius = (progress + 2) * 100;
                    ProgressValue = "" + (progress + 2) * 100;
                }
                AddFenceLest.setText(ProgressValue + context.getResources().getString(R.string.FenceList_Meter_ZH));

                // The circle is redrawn at the current centre for the new radius.
                Circle();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                Log.i("AddFenceActivity", "onMapStatusChange前Latitude=" + geoFenceModel.Latitude + ",Longitude=" + geoFenceModel.Longitude);
                // While the map is dragged, the fence centre follows the map target and the circle
                // is rescaled live. Latitude changes the pixel size, so the circle is rescaled
                // even when the radius stays the same.
                geoFenceModel.Latitude = "" + mapStatus.target.latitude;
                geoFenceModel.Longitude = "" + mapStatus.target.longitude;

                Circle();

                Log.i("AddFenceActivity", "Latitude=" + mapStatus.target.latitude + ",Longitude=" + mapStatus.target.longitude);
                Log.i("AddFenceActivity", "onMapStatusChange后Latitude=" + geoFenceModel.Latitude + ",Longitude=" + geoFenceModel.Longitude);
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The address is looked up only when movement ends, not on each intermediate
                // change; the result arrives in onGetReverseGeoCodeResult.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(mapStatus.target.latitude, mapStatus.target.longitude)));
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Log.i("AddFenceActivity", "onMapClick前Latitude=" + geoFenceModel.Latitude + ",Longitude=" + geoFenceModel.Longitude);
                // A tap sets the centre directly, then animates the map there, which in turn
                // raises the status-change callbacks above.
                geoFenceModel.Latitude = "" + latLng.latitude;
                geoFenceModel.Longitude = "" + latLng.longitude;

                Log.i("AddFenceActivity", "Latitude=" + latLng.latitude + ",Longitude=" + latLng.longitude);
                Log.i("AddFenceActivity", "onMapClick后Latitude=" + geoFenceModel.Latitude + ",Longitude=" + geoFenceModel.Longitude);

                moveToPoint(latLng);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps unhandled here.
                return false;
            }
        });

        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each run creates a new cached thread pool just for this one delay task.
        new AsyncTaskCircle().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_fence;
    }

    /**
     * Waits 1.5 s off the UI thread, then on the UI thread applies the model's radius and loads
     * the device head image.
     */
    class AsyncTaskCircle extends AsyncTask<Integer, String, String> {
        @Override
        protected String doInBackground(Integer... params) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
            }
            return "";
        }

        //这里的result是线程doInBackground()返回的数值
        @Override
        protected void onPostExecute(String resultString) {
            try {
                // For example, Radius 500 gives progress 3, which fires onProgressChanged and
                // redraws the circle. Radius 200 gives progress 0, and setProgress on an unchanged
                // value does not fire the listener, so Circle is called directly. Any exception,
                // such as a map not yet ready, is printed and skipped.
                AddFenceSeekBar.setProgress(geoFenceModel.Radius / 100 - 2);
                if (geoFenceModel.Radius / 100 == 2) {
                    Circle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            int IconId = R.drawable.device_location_bg;
            locationImageRelativeLayout.setBackgroundResource(IconId);
            // Loads the head image URL stored in preferences; an empty or failing load shows the
            // default head icon.
            Glide.with(getApplicationContext())
                    .load((globalVariablesp.getString("HeadImage", ""))).crossFade().error(R.drawable.app_head_default_icon).into(locationImage);
        }
    }

    /**
     * Builds a popup where the user picks alarm type 1 (in), 2 (out) or 3 (in/out), starting from
     * the model's current value.
     */
    private void DialogMenu() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View DialogView = inflater.inflate(R.layout.popupwindow_fence_view, null, true);
        RadioGroup AlarmType_RadioGroup = (RadioGroup) DialogView.findViewById(R.id.AlarmType_RadioGroup);
        RadioButton AlarmTypeIn_RadioButton = (RadioButton) DialogView.findViewById(R.id.AlarmTypeIn_RadioButton);
        RadioButton AlarmTypeOut_RadioButton = (RadioButton) DialogView.findViewById(R.id.AlarmTypeOut_RadioButton);
        RadioButton AlarmTypeInOut_RadioButton = (RadioButton) DialogView.findViewById(R.id.AlarmTypeInOut_RadioButton);

        TextView cancel = (TextView) DialogView.findViewById(R.id.cancel);
        TextView set = (TextView) DialogView.findViewById(R.id.set);

        // Preselects the button matching the model; a value outside 1 to 3 leaves none checked.
        switch (geoFenceModel.AlarmType) {
            case 1:
                geoFenceModel.AlarmType = 1;
                AlarmTypeIn_RadioButton.setChecked(true);
                break;
            case 2:
                geoFenceModel.AlarmType = 2;
                AlarmTypeOut_RadioButton.setChecked(true);
                break;
            case 3:
                geoFenceModel.AlarmType = 3;
                AlarmTypeInOut_RadioButton.setChecked(true);
                break;
        }

        // The model's AlarmType is written as soon as a button is checked, before set or cancel is
        // pressed.
        AlarmType_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.AlarmTypeIn_RadioButton:
                        geoFenceModel.AlarmType = 1;
                        break;
                    case R.id.AlarmTypeOut_RadioButton:
                        geoFenceModel.AlarmType = 2;
                        break;
                    case R.id.AlarmTypeInOut_RadioButton:
                        geoFenceModel.AlarmType = 3;
                        break;
                }
            }
        });

        // Set refreshes the type label from the model and closes the popup; cancel only closes it.
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (geoFenceModel.AlarmType == 1) {
                    AddFenceFenceType.setText(context.getResources().getString(R.string.AddFenceAlarmType_In));
                } else if (geoFenceModel.AlarmType == 2) {
                    AddFenceFenceType.setText(context.getResources().getString(R.string.AddFence_AlarmType_Out));
                } else if (geoFenceModel.AlarmType == 3) {
                    AddFenceFenceType.setText(context.getResources().getString(R.string.AddFence_AlarmType_InOut));
                }
                DialogPopupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogPopupWindow.dismiss();
            }
        });

        DialogPopupWindow = new PopupWindow(DialogView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set here together with outside-touchable, so tapping outside
        // the popup can close it.
        DialogPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        DialogPopupWindow.setFocusable(true);
        DialogPopupWindow.setTouchable(true);
        DialogPopupWindow.setOutsideTouchable(true);
        DialogPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        DialogPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the title view only to get a window token; the popup itself is centred on
        // screen.
        DialogPopupWindow.showAtLocation(ltMainTitle, Gravity.CENTER, 0, 0);
    }

    /**
     * Only pans the map; the model's coordinates are updated by the status-change callbacks that
     * the animation raises.
     */
    private void moveToPoint(LatLng latLng) {
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * Sizes the grey circle image to the fence diameter in pixels at the fence centre. Radius is
     * doubled because width and height span the full diameter, e.g. a 300 m radius is converted as
     * 600 m.
     */
    public void Circle() {
        Log.i("metersToRadius", "Circle");
        LatLng geoFenceLatLng = new LatLng(Double.parseDouble(geoFenceModel.Latitude), Double.parseDouble(geoFenceModel.Longitude));
        // The float is made by going through a string of the int, e.g. 600 becomes "600" and then
        // 600.0f.
        int size = metersToRadius(Float.valueOf(String.valueOf(geoFenceModel.Radius * 2)), bmapView, geoFenceLatLng.latitude);
        Log.i("metersToRadius", "size=" + size);
        ViewGroup.LayoutParams para = CircleGreyImageView.getLayoutParams();
        para.height = size;
        para.width = size;
        CircleGreyImageView.setLayoutParams(para);
    }

    // Converts meters to screen pixels, corrected for the latitude
    public static int metersToRadius(float meters, MapView map, double latitude) {
        Log.i("metersToRadius", "meters=" + meters + ",latitude=" + latitude);
        int pixels = 0;
        try {
            pixels = (int) (bmapView.getMap().getProjection().metersToEquatorPixels(meters) / Math.cos(Math.toRadians(latitude)));
        } catch (Exception e) {
        }
        return pixels;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Forward geocoding is never started here, so this only reports a failure if a result
        // arrives.
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址获取失败
            Toast.makeText(context, context.getString(R.string.AddFence_AddressNull), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址获取失败
            Toast.makeText(context, context.getString(R.string.AddFence_AddressNull), Toast.LENGTH_LONG).show();
        } else {
            // The address is the province, city, district, street and street number joined with no
            // separators; on failure the previous Address is kept.
            geoFenceModel.Address = reverseGeoCodeResult.getAddressDetail().province + reverseGeoCodeResult.getAddressDetail().city + reverseGeoCodeResult.getAddressDetail().district + reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail().streetNumber;
        }
    }

    //添加地理围栏
    private void CreateGeofence() {
        // Token and user come from preferences on each save, and the live model is sent as the
        // request item.
        geofenceRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        geofenceRequestModel.Item = geoFenceModel;
        geofenceRequestModel.UserId = globalVariablesp.getInt("UserID", -1);
        NetApi.createGeofence(geofenceRequestModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call request, Exception e, int id) {
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                // Only state Constant.State_0 counts as success and closes the screen; any other
                // state shows the add-failure message.
                if (stateModel.getState() == Constant.State_0) {
                    finish();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.AddFence_AddGeofenceFailure), Toast.LENGTH_SHORT).show();
                }
                try {
                    progressView.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //编辑地理围栏信息
    private void EditGeofence() {
        // Built the same way as the create request; it differs only in the endpoint and the
        // failure message.
        geofenceRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        geofenceRequestModel.Item = geoFenceModel;
        geofenceRequestModel.UserId = globalVariablesp.getInt("UserID", -1);
        NetApi.editGeofence(geofenceRequestModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call request, Exception e, int id) {
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                // Success closes the screen; any other state keeps the user here with the
                // modify-failure message.
                if (stateModel.getState() == Constant.State_0) {
                    finish();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.AddFence_ModifyGeofenceFailure), Toast.LENGTH_SHORT).show();
                }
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
        // The MapView must be told about activity lifecycle changes, so each callback is forwarded
        // to it.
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
        // The geocoder is released before the map view is torn down.
        mSearch.destroy();
        bmapView.onDestroy();
        super.onDestroy();
    }
}
