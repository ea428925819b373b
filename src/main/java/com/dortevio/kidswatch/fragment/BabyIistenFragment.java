/*
 * Shows a two-level audio catalog fetched from a signed endpoint whose payload is AES-encrypted,
 * and sends chosen items to a device. initData picks the top-level or child URL by
 * mIsChildCatalog, decrypts the response and loads OneCatalogData rows into the adapter. A
 * top-level tap stores that row's resourceId, flips the flag and calls initData again, while a
 * child-level tap opens BabyListenActivity. The send button turns the static selectPositionList
 * into babyListenModel.list and posts it with the device id and token read in init, and
 * proKeyBackEvent undoes the child step. initData and the listeners use progressView,
 * babyListenModel and quickAdapter, so init and initView must have run first.
 */
package com.dortevio.kidswatch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.activity.BabyListenActivity;
import com.dortevio.kidswatch.adapter.BabyListenAdapter;
import com.dortevio.kidswatch.model.BabyListenDecryptModel;
import com.dortevio.kidswatch.model.BabyListenModel;
import com.dortevio.kidswatch.model.BabyLitenInfoChildModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.net.UrlKit;
import com.dortevio.kidswatch.utils.AesEncryptUtils;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.base.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BabyIistenFragment extends XFragment implements SpringView.OnFreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private BabyListenAdapter quickAdapter;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.baby_listen_send_btn)
    Button send_btn;
    private ProgressView progressView;

    private BabyListenModel babyListenModel;
    private SharedPref globalVariablesp;

    /**
     * Static, so the selection is shared by every instance of this fragment and outlives each one;
     * the send button reads all of its entries.
     */
    public static HashMap<String, BabyLitenInfoChildModel.CollectionBean> selectPositionList = new HashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_baby_listen;
    }

    public static BabyIistenFragment newInstance() {
        BabyIistenFragment fragment = new BabyIistenFragment();
        return fragment;
    }

    @Override
    public void init() {
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        babyListenModel = new BabyListenModel();
        // DeviceId falls back to -1 and Token to an empty string when the preferences lack these
        // keys; both are read once, when init runs.
        babyListenModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        babyListenModel.Token = globalVariablesp.getString("Access_Token", "");
    }

    @Override
    public void initView() {
        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // Starts with no rows; each successful response replaces them through setNewData.
        quickAdapter = new BabyListenAdapter(R.layout.item_baby_listen_list, null);
        quickAdapter.openLoadMore(true);
        recyclerView.setAdapter(quickAdapter);
    }


    private String url = "";
    /**
     * Static and public, so it keeps the last signing text built by any instance; in the child
     * branch it holds the text before resource_id and the security key are added.
     */
    public static String sign;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The progress view is shown only while the host activity is alive, so nothing is shown
        // over a finishing or destroyed activity.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            progressView.show();
        }
        // At the top level the signed text is GET, the base URL, then client_key=<key>rand=<rand>
        // with no separators, then the security key; its MD5 becomes the sign parameter, while the
        // URL carries the same parameters joined by ? and &.
        if (mIsChildCatalog == false) {
            sign = "GET" + (UrlKit.test_flag ? Constant.test_oneCatalogUrl : Constant.oneCatalogUrl) + "client_key=" + (UrlKit.test_flag ? Constant.test_client_key : Constant.client_key)
                    + "rand=" + Constant.rand + (UrlKit.test_flag ? Constant.test_security_key : Constant.security_key);

            url = (UrlKit.test_flag ? Constant.test_oneCatalogUrl : Constant.oneCatalogUrl) + "?client_key=" + (UrlKit.test_flag ? Constant.test_client_key : Constant.client_key) + "&rand=" + Constant.rand
                    + "&sign=" + ToolsClass.stringToMD5(sign);
        } else {
            // The child level adds pageNo=0 and pageSize=100 and asks for that one page only;
            // resource_id and the security key are appended only when hashing, so the signed
            // parameters stay in alphabetical order.
            sign = "GET" + (UrlKit.test_flag ? Constant.test_twoCatalogUrl : Constant.twoCatalogUrl) + "client_key=" + (UrlKit.test_flag ? Constant.test_client_key : Constant.client_key)
                    + "pageNo=" + 0 + "pageSize=" + 100 + "rand=" + Constant.rand;

            // For example, with resource id R the hashed text ends in
            // rand=<rand>resource_id=R<security key>, and resource_id=R is placed after sign in
            // the query.
            url = (UrlKit.test_flag ? Constant.test_twoCatalogUrl : Constant.twoCatalogUrl) + "?client_key=" + (UrlKit.test_flag ? Constant.test_client_key : Constant.client_key) + "&pageNo=" + 0 + "&pageSize=" + 100 + "&rand=" + Constant.rand
                    + "&sign=" + ToolsClass.stringToMD5(sign + "resource_id=" + mResourceId + (UrlKit.test_flag ? Constant.test_security_key : Constant.security_key))
                    + "&resource_id=" + mResourceId;
        }
        Log.v("kidsdev", "baseUrl url : " + url);
        OkHttpUtils.get().url(url).build().execute(new JsonCallback<BabyListenDecryptModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                // A failed request is not retried; pulling to refresh loads the list again.
                springView.onFinishFreshAndLoad();
                if (context != null)
                    Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BabyListenDecryptModel response, int id) {
                progressView.hide();
                {
                    // When decryption yields null or empty text, the list and adapter are left as
                    // they were.
                    String data = AesEncryptUtils.decryptAES(response.data);

                    if (!TextUtils.isEmpty(data)) {
                        // A fresh list is assigned before parsing, so if a later row fails, the
                        // rows parsed up to that point are still shown.
                        mOneCatalogList = new ArrayList<>();
                        JSONArray ja;
                        try {
                            ja = new JSONObject(data).getJSONArray("collection");
                            int len = ja.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject js = ja.getJSONObject(i);
                                OneCatalogData ocd = new OneCatalogData();
                                ocd.id = js.getString("id");
                                ocd.name = js.getString("name");
                                ocd.imgUrl = js.getString("imgUrl");
                                // A row with resourceId is marked as a top-level entry and keeps
                                // its array index; getString throws JSONException when the key is
                                // missing, which sends the row to the parentId branch.
                                try {
                                    ocd.resourceId = js.getString("resourceId");
                                    ocd.isOneCatalog = true;
                                    ocd.catalogIndex = i;
                                } catch (JSONException e) {
                                    // Such rows keep catalogIndex at -1; if parentId is also
                                    // missing, the exception reaches the outer catch and ends the
                                    // loop.
                                    ocd.resourceId = js.getString("parentId");
                                    ocd.isOneCatalog = false;
                                }
                                mOneCatalogList.add(ocd);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                        // Tells the adapter's load-more state whether any rows were parsed; the
                        // refresh header is closed in both cases.
                        if (mOneCatalogList != null && mOneCatalogList.size() > 0) {
                            quickAdapter.setNewData(mOneCatalogList);
                            quickAdapter.notifyDataChangedAfterLoadMore(true);

                        } else {
                            quickAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                        springView.onFinishFreshAndLoad();
                    }
                }
            }


        });
    }

    /**
     * Rows of the level currently shown; null until the first successful response.
     */
    private List<OneCatalogData> mOneCatalogList = null;

    /**
     * One parsed entry of the collection array, used for either catalog level.
     */
    public class OneCatalogData {
        public String id;
        public String name;
        public String imgUrl;
        public String resourceId;
        public int catalogIndex = -1;
        public boolean isOneCatalog;
    }

    @Override
    public void initListener() {
        quickAdapter.setOnLoadMoreListener(this);
        quickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Top-level taps descend: the row's resourceId becomes mResourceId, the flag
                // flips, the shown rows are cleared, and initData fetches the child URL.
                if (mIsChildCatalog == false) {
                    int size = mOneCatalogList == null ? 0 : mOneCatalogList.size();
                    if (position >= 0 && position < size) {
                        mResourceId = mOneCatalogList.get(position).resourceId;
                        mIsChildCatalog = true;
                        // While the child request is pending the list is empty, so the size check
                        // in the child branch ignores any tap instead of reading stale top-level
                        // rows.
                        mOneCatalogList.clear();
                        quickAdapter.notifyDataSetChanged();
                        initData(null);
                    }
                } else {
                    // Child rows open BabyListenActivity with the row's id and name as extras.
                    if (position < mOneCatalogList.size()) {
                        OneCatalogData collectionBean = mOneCatalogList.get(position);
                        Intent intent = new Intent(context, BabyListenActivity.class);
                        intent.putExtra("id", collectionBean.id);
                        intent.putExtra("name", collectionBean.name);
                        startActivity(intent);
                    }
                }
            }
        });

        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when no item is selected; a hint toast is shown instead.
                if (selectPositionList.size() == 0) {
                    if (context != null)
                        Toast.makeText(context, R.string.baby_listen_select_tips1, Toast.LENGTH_SHORT).show();
                } else {
                    babyListenModel.list = new ArrayList<>();
                    // The outgoing list is rebuilt on every press from each entry's id, name and
                    // fileDownloadUrl; HashMap order is unspecified, so the sent order may differ
                    // from the order of selection.
                    for (String key : selectPositionList.keySet()) {
                        BabyListenModel.ListBean babyListenModelBean = new BabyListenModel.ListBean();
                        babyListenModelBean.No = selectPositionList.get(key).id;
                        babyListenModelBean.Name = selectPositionList.get(key).name;
                        babyListenModelBean.Url = selectPositionList.get(key).fileDownloadUrl;
                        babyListenModel.list.add(babyListenModelBean);
                    }
                    send();
                    Log.d("BabyIistenFragment", "宝贝听听发送个数=" + selectPositionList.size());
                }
            }
        });
    }

    /**
     * Posts babyListenModel and shows a success toast only when State equals Constant.State_0; any
     * other state just hides the progress view.
     */
    private void send() {
        progressView.show();
        NetApi.sendBabyListen(babyListenModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                if (context != null)
                    Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                progressView.hide();
                if (response.State == Constant.State_0 && context != null)//发送成功
                {
                    Toast.makeText(context, R.string.app_SendSuccess2, Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    /**
     * Reloads whichever level mIsChildCatalog currently selects.
     */
    @Override
    public void onRefresh() {
        initData(null);
    }

    /**
     * Load-more callbacks do nothing, since each level is loaded in a single request.
     */
    @Override
    public void onLoadmore() {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * resourceId of the top-level row last tapped, sent as resource_id in child requests.
     */
    private String mResourceId;
    /**
     * False while the top-level catalog is shown and true inside a child catalog; initData, the
     * item click handler and proKeyBackEvent all branch on it.
     */
    private boolean mIsChildCatalog = false;

    /**
     * Returns the flag as it was on entry: true means this call moved back to the top level and
     * started reloading it, false means nothing was done.
     */
    public boolean proKeyBackEvent() {
        final boolean flag = mIsChildCatalog;
        if (flag == true) {
            mIsChildCatalog = false;
            mOneCatalogList.clear();
            quickAdapter.notifyDataSetChanged();
            initData(null);
        }
        return flag;
    }
}
