/*
 * Lists the geofences of the device saved in preferences and keeps the list in step with the
 * server. Each onResume and each pull-down refresh fetches the whole list and replaces the adapter
 * data, and the progress view is shown on resume only until the first accepted fetch. Tapping a
 * row or the add image opens AddFenceActivity in Edit or Add mode, and coming back from it reloads
 * the list through onResume. A long press records the row position, and confirming the popup
 * removes that row locally, sends the delete and, on success, fetches the list again.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.FenceListAdapter;
import com.dortevio.kidswatch.model.GeoFenceModel;
import com.dortevio.kidswatch.model.GeofenceListModel;
import com.dortevio.kidswatch.model.GeofenceListRequestModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//电子围栏列表
public class FenceListActivity extends XActivity implements SpringView.OnFreshListener {
    @BindView(R.id.Fence_RecyclerView)
    RecyclerView FenceRecyclerView;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.Fence_Add_Img)
    ImageView FenceAddImg;
    @BindView(R.id.Fence_SpringView)
    SpringView FenceSpringView;
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    /**
     * Built once in init, so it keeps the device id and token held when the screen opened.
     * DeviceID falls back to 0 here, unlike the -1 used for deletes.
     */
    private GeofenceListRequestModel geofenceListRequestModel;
    /**
     * The same list instance is always handed to the adapter. It is cleared and refilled rather
     * than replaced, so positions from the adapter index it directly.
     */
    private List<GeoFenceModel> geoFenceModelList;
    private FenceListAdapter fenceListAdapter;
    /**
     * Position of the last long-pressed row, read by the popup's confirm button. It stays -1 until
     * a long press happens.
     */
    private int selectPosition = -1;
    /**
     * Stays true until the first response with state 0 or 100. While true, onResume shows the
     * progress view before fetching.
     */
    private boolean IsFirst = true;
    /**
     * The fence being deleted, set by the confirm handler and sent by deleteGeofence.
     */
    private GeoFenceModel geoFenceModel;
    private PopupWindow DialogPopupWindow;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        geofenceListRequestModel = new GeofenceListRequestModel();
        geofenceListRequestModel.setDeviceId(globalVariablesp.getInt("DeviceID", 0));
        geofenceListRequestModel.setToken(globalVariablesp.getString("Access_Token",""));
        geoFenceModelList = new ArrayList<GeoFenceModel>();
        FenceRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        FenceRecyclerView.setHasFixedSize(true);
        // The adapter starts without data, and geofenceList supplies it.
        fenceListAdapter = new FenceListAdapter(R.layout.item_fence_list_view, null);
        FenceRecyclerView.setAdapter(fenceListAdapter);
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(globalVariablesp.getString("NickName",""));
        ltMainTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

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

        FenceAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddFenceActivity.class);
                // FromMark tells AddFenceActivity whether to create or edit a fence. Add mode
                // passes an empty model.
                intent.putExtra("FromMark", "Add");
                intent.putExtra("GeoFenceModel", new GeoFenceModel());
                startActivity(intent);
            }
        });
        //RecyclerView的item点击事件监听
        fenceListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, AddFenceActivity.class);
                intent.putExtra("FromMark", "Edit");
                // The position indexes geoFenceModelList, which matches the adapter's rows because
                // it is the list last given to setNewData.
                intent.putExtra("GeoFenceModel", (Serializable) geoFenceModelList.get(position));
                startActivity(intent);
            }
        });

        //RecyclerView  item长按事件监听
        fenceListAdapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                selectPosition = position;
                DialogMenu();
                // Returning true reports the long press as handled.
                return true;
            }
        });

        //下拉刷新，不添加加载尾
        FenceSpringView.setType(SpringView.Type.FOLLOW);
        FenceSpringView.setHeader(new DefaultHeader(this));
        FenceSpringView.setListener(this);
    }


    //长按弹出删除电子围栏的PopupWindow
    public void DialogMenu() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View DialogView = layoutInflater.inflate(R.layout.popupwindow_view, null, true);
        LinearLayout Pop_General_LinearLayout = (LinearLayout) DialogView.findViewById(R.id.Pop_General_LinearLayout);
        TextView Pop_Content = (TextView) DialogView.findViewById(R.id.Pop_Content);
        TextView cancel = (TextView) DialogView.findViewById(R.id.cancel);
        TextView set = (TextView) DialogView.findViewById(R.id.set);

        Pop_General_LinearLayout.setVisibility(View.VISIBLE);
        Pop_Content.setText(context.getResources().getString(R.string.FenceList_DeleteGeofence_Tips));
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPopupWindow.dismiss();
            }
        });
        //确定
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row leaves the list before the server answers. If the delete fails, the row
                // stays hidden until the next fetch brings it back.
                geoFenceModel = geoFenceModelList.get(selectPosition);
                geoFenceModelList.remove(selectPosition);
                fenceListAdapter.setNewData(geoFenceModelList);
                // The removed model itself becomes the delete request, carrying the current
                // device, token and user ids from preferences.
                geoFenceModel.DeviceId = globalVariablesp.getInt("DeviceID",-1);
                geoFenceModel.Token = globalVariablesp.getString("Access_Token","");
                geoFenceModel.UserId = globalVariablesp.getInt("UserID",-1);
                deleteGeofence();
                progressView.show();
            }
        });

        DialogPopupWindow = new PopupWindow(DialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        DialogPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        DialogPopupWindow.setFocusable(true);
        DialogPopupWindow.setTouchable(true);
        DialogPopupWindow.setOutsideTouchable(true);
        DialogPopupWindow.showAtLocation(ltMainTitle, Gravity.CENTER, 0, 0);
    }


    private void geofenceList() {
        NetApi.getGeofenceList(geofenceListRequestModel, new JsonCallback<GeofenceListModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    progressView.hide();
                }catch (Exception e1){
                    e1.printStackTrace();
                }
                // Ends the pull-down animation on failure as well as on success, so the header
                // never stays stuck open.
                FenceSpringView.onFinishFreshAndLoad();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(GeofenceListModel geofenceListModel, int id) {
                // States 0 and 100 both replace the list with the returned items. Any other state
                // keeps the old rows and leaves IsFirst unchanged.
                if (geofenceListModel.getState() == Constant.State_0 || geofenceListModel.getState() == Constant.State_100) {
                    IsFirst = false;
                    geoFenceModelList.clear();
                    geoFenceModelList.addAll(geofenceListModel.getItems());
                    fenceListAdapter.setNewData(geoFenceModelList);
                }
                try {
                    progressView.hide();
                }catch (Exception e){
                    e.printStackTrace();
                }
                FenceSpringView.onFinishFreshAndLoad();
            }
        });
    }


    private void deleteGeofence() {
        NetApi.getDeleteGeofence(geoFenceModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    progressView.hide();
                }catch (Exception e1){
                    e1.printStackTrace();
                }
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                // On failure the popup stays open and the progress view is hidden.
                if (stateModel.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.FenceList_DeleteGeofenceSuccess), Toast.LENGTH_SHORT).show();
                    // The reload hides the progress view when its own response arrives, so it is
                    // not hidden here.
                    geofenceList();
                    try {
                        DialogPopupWindow.dismiss();
                    }catch (Exception e){

                    }
                }else {
                    try {
                        progressView.hide();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Toast.makeText(context,context.getResources().getString(R.string.FenceList_DeleteGeofenceFailure),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A fetch runs on every resume, for example after adding or editing a fence. Only the
        // first visit shows the progress view.
        if (IsFirst) {
            progressView.show();
        }
        geofenceList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fence_list;
    }

    @Override
    public void onRefresh() {
        geofenceList();//刷新请求
    }

    @Override
    public void onLoadmore() {

    }
}
