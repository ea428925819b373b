/*
 * Shows a list of top-level catalog entries fetched from the server for the current device, and
 * opens the next screen for a tapped entry. fetchFirstCatalog fills mData from the reply and tells
 * CatalogAdapter to redraw. The adapter and the click listener both read that same array by
 * position. Until a successful reply arrives, mData is null, so the list shows no rows and no
 * click can reach it. The entry whose id is 3 goes to SyncDetailActivity after the stored book
 * parameters are reset; every other entry goes to SyncBookActivity.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.QueryMonCatalogModel;
import com.dortevio.kidswatch.model.QueryMonCatalogResponseModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class SyncFirstCatalogActivity extends XActivity {
    private ProgressView progressView;
    private SharedPref globalVariablesp;
    /**
     * Catalog entries from the last successful reply. It is null before that reply, and each later
     * reply replaces the whole array instead of merging into it.
     */
    private QueryMonCatalogResponseModel.QueryMonCatalogItemInfo[] mData;
    private CatalogAdapter mCatalogAdapter;


    @BindView(R.id.sfc_lv)
    ListView mListView;

    @BindView(R.id.sfc_fun_layout)
    LinearLayout mSyncTiltFunLayout;


    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
    }

    @Override
    public void initView() {
        super.initView();
        // Hidden on start, and its case in onClick has no action, so the layout stays inert.
        mSyncTiltFunLayout.setVisibility(View.GONE);
        mCatalogAdapter = new CatalogAdapter();
        mListView.setAdapter(mCatalogAdapter);
    }

    /**
     * Writes -1 for subject id and book id into shared preferences and stores the tapped entry's
     * name as the book name. This overwrites any ids left from an earlier choice before the detail
     * screen opens.
     */
    private void setSpDataParam(int position) {
        globalVariablesp.putInt(Constant.PARAM_SUBJECT_ID, -1);
        globalVariablesp.putLong(Constant.PARAM_BOOK_ID, -1);
        globalVariablesp.putString(Constant.PARAM_BOOK_NAME, mData[position].name);
    }

    @Override
    public void initListener() {
        super.initListener();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent();
                // Only an entry whose id equals 3 takes the detail path. It passes its id under
                // EXTRA_INDEX and its name under both EXTRA_NAME and EXTRA_MODULE_TYPE.
                if (mData[position].id == 3) {
                    setSpDataParam(position);
                    it.setClass(context, SyncDetailActivity.class);
                    it.putExtra(Constant.EXTRA_INDEX, mData[position].id );
                    it.putExtra(Constant.EXTRA_NAME, mData[position].name);
                    it.putExtra(Constant.EXTRA_MODULE_TYPE, mData[position].name);
                }else {
                    // Every other entry passes only its id, so the book screen gets no name extra.
                    it.setClass(context, SyncBookActivity.class);
                    it.putExtra(Constant.EXTRA_INDEX, mData[position].id);
                }
                ToolsClass.returnAcyivity(context, it);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fetchFirstCatalog();
    }

    /**
     * Sends the device number and model code read from preferences. A missing DeviceID becomes
     * machine_no "-1", and a missing Type becomes an empty string.
     */
    private void fetchFirstCatalog(){
        progressView.show();
        QueryMonCatalogModel qmm = new QueryMonCatalogModel();
        final int nMachineNo = globalVariablesp.getInt("DeviceID", -1);
        qmm.machine_no = String.valueOf(nMachineNo);
        qmm.modelCode = globalVariablesp.getString("Type", "");
        NetApi.fetchFirstCatalog(qmm, new JsonCallback<QueryMonCatalogResponseModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // On failure only the progress view is hidden; mData and the list keep whatever
                // they showed before.
                progressView.hide();
            }

            @Override
            public void onResponse(QueryMonCatalogResponseModel response, int id) {
                // Data is taken only when status is the string "1" and value is present. Any other
                // reply leaves mData untouched but still hides the progress view.
                if (response != null && response.status.equals("1")&& response.value != null) {
                    mData = response.value.catalogs;
                    // Relies on initView having already created mCatalogAdapter by the time a
                    // reply arrives.
                    mCatalogAdapter.notifyDataSetChanged();
                }
                progressView.hide();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sync_first_catalog;
    }


    @OnClick({R.id.sfc_back_iv, R.id.sfc_search_iv, R.id.sfc_fun_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sfc_back_iv:
                finish();
                break;
            case R.id.sfc_search_iv:
                processSearch();
                break;
            case R.id.sfc_fun_layout:
                break;
        }
    }

    /**
     * Opens the search screen with EXTRA_INDEX set to -1 instead of a catalog id.
     */
    private void processSearch() {
        Intent it = new Intent(context, SyncSearchActivity.class);
        it.putExtra(Constant.EXTRA_INDEX, -1);
        ToolsClass.returnAcyivity(context, it);
    }

    public class CatalogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reports zero rows while mData is null, which keeps getView from ever indexing a null
            // array.
            return mData == null ? 0 : mData.length;
        }

        @Override
        public Object getItem(int position) {
            return mData == null ? null : mData[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyView myView;
            // Inflates a row only when no recycled view is offered. The row's TextView is cached
            // in a MyView tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sfc_lv_item_layout, null);
                myView = new MyView();
                myView.mtv = (TextView) convertView.findViewById(R.id.adapter_sfc_item_tv);
                convertView.setTag(myView);
            } else {
                myView = (MyView) convertView.getTag();
            }
            myView.mtv.setText(mData[position].name);
            return convertView;
        }


        class MyView {
            TextView mtv;
        }
    }

}
