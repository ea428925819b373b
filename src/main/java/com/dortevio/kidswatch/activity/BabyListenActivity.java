/*
 * Shows one category of audio items (its type id and title arrive as intent extras) as a paged
 * pull-to-refresh list, lets the user tick up to ten items, and sends the ticked items to the
 * watch. getChildData builds an MD5-signed GET URL, decrypts the AES `data` field of the reply and
 * parses it. Page 0 replaces the list; later pages are appended. Selections live in the static map
 * BabyIistenFragment.selectPositionList, keyed by item id and shared with that fragment, so they
 * outlast page loads and refreshes. showSelectPosition re-applies those marks after every
 * successful response, and the send button turns the whole map into babyListenModel.list before
 * calling send.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.BabyListenChildAdapter;
import com.dortevio.kidswatch.fragment.BabyIistenFragment;
import com.dortevio.kidswatch.model.BabyListenDecryptModel;
import com.dortevio.kidswatch.model.BabyListenModel;
import com.dortevio.kidswatch.model.BabyLitenInfoChildModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.GsonProvider;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.net.UrlKit;
import com.dortevio.kidswatch.receiver.ScreenObserver;
import com.dortevio.kidswatch.utils.AesEncryptUtils;
import com.dortevio.kidswatch.utils.MediaPlayerManager;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * @function 宝贝听听
 */
public class BabyListenActivity extends XActivity implements SpringView.OnFreshListener{

    /**
     * Backing list for the adapter. It is handed to setNewData only on page 0, and later pages are
     * appended to the same instance, so the adapter picks them up on the notifyDataSetChanged in
     * showSelectPosition.
     */
    private List<BabyLitenInfoChildModel.CollectionBean> collection = new ArrayList<>();
    private GsonProvider gson;
    private ProgressView progressView;
    private SharedPref globalVariablesp;
    /**
     * Last parsed page. The send button does nothing until it and its collection are non-null, so
     * sending needs at least one page to have loaded.
     */
    private BabyLitenInfoChildModel babyLitenInfoChildModel;//请求子数据回调类
    /**
     * Request body for send: DeviceId and Token are filled once in init, and list is rebuilt on
     * every send click.
     */
    private BabyListenModel babyListenModel;
    private BabyListenChildAdapter quickAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_right)
    TextView ltMainTitleRight;
    @BindView(R.id.baby_listen_send_btn)
    Button send_btn;
    /**
     * Zero-based page index, where 0 means replace the list. onLoadmore increments it before
     * fetching and onFail decrements it again, so a failed load-more can be retried with the same
     * page; for example, 2 becomes 3, the request fails, and it goes back to 2.
     */
    private int page_no;
    private String name = "";
    private Intent intent;

    private ScreenObserver screenObserver;
    private String id;
    private String url = "";
    /**
     * Rebuilt on every getChildData call. It holds the unsigned prefix; type_id and the security
     * key are appended only when the sign is computed.
     */
    public static String childSign;//进入当前子界面的sign
    private ImageView beforeImageView;

    @Override
    public void init() {
        gson =GsonProvider.getInstance();
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        screenObserver = new ScreenObserver(context);
        intent = getIntent();
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        babyListenModel = new BabyListenModel();
        // Falls back to -1 for DeviceID and to an empty token when the preferences hold no value.
        babyListenModel.DeviceId=globalVariablesp.getInt("DeviceID",-1);
        babyListenModel.Token=globalVariablesp.getString("Access_Token","");
    }

    @Override
    public void initView() {
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(name);
        ltMainTitle.setVisibility(View.VISIBLE);
        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // Starts with no data; rows appear only after the first page-0 response calls setNewData.
        quickAdapter = new BabyListenChildAdapter(R.layout.item_baby_listen_child_list,null);
        recyclerView.setAdapter(quickAdapter);
    }

    @Override
    public void initListener() {
        quickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                LinearLayout linearLayout = (LinearLayout) view;
                final ImageView imageView = (ImageView) view.findViewById(R.id.baby_listen_res_checkBox);
                // Toggles the tapped item. Unticking removes its id from the shared map. Ticking
                // is allowed only while the map holds fewer than 10 entries, so the limit counts
                // picks made on every page, not just this one: with 10 entries the toast is shown
                // and nothing changes.
                if(collection.get(position).itemSelectMark){
                    collection.get(position).itemSelectMark =false;
                    BabyIistenFragment.selectPositionList.remove(collection.get(position).id);
                }else{
                    if(BabyIistenFragment.selectPositionList.size()<10){
                        collection.get(position).itemSelectMark =true;
                        BabyIistenFragment.selectPositionList.put(collection.get(position).id,collection.get(position));
                    }else{
                        Toast.makeText(context, R.string.baby_listen_select_tips2, Toast.LENGTH_SHORT).show();
                    }
                }
                // Redraws every row so the checkbox follows itemSelectMark.
                quickAdapter.notifyDataSetChanged();
                Log.d("BabyListenActivity", "selectionList=" +BabyIistenFragment.selectPositionList.toString());
            }
        });
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(BabyIistenFragment.selectPositionList.size()==0){
                    Toast.makeText(context, R.string.baby_listen_select_tips1, Toast.LENGTH_SHORT).show();
                }else{
                    if(babyLitenInfoChildModel !=null && babyLitenInfoChildModel.collection !=null){
                        // Fresh list per click, so items from an earlier send are not repeated. It
                        // is filled from the map, not from the visible page, so picks from earlier
                        // pages are sent too.
                        babyListenModel.list = new ArrayList<>();
                        Iterator<String> iter = BabyIistenFragment.selectPositionList.keySet().iterator();
                        while (iter.hasNext()) {
                            BabyListenModel.ListBean babyListenModelBean = new BabyListenModel.ListBean();
                            Object key = iter.next();
                            babyListenModelBean.No= BabyIistenFragment.selectPositionList.get(key).id;
                            babyListenModelBean.Name= BabyIistenFragment.selectPositionList.get(key).name;
                            babyListenModelBean.Url= BabyIistenFragment.selectPositionList.get(key).fileDownloadUrl;
                            babyListenModel.list.add(babyListenModelBean);
                        }

                        send();
                        Log.d("BabyIistenFragment", "宝贝听听发送个数=" +BabyIistenFragment.selectPositionList.size());
                    }
                }
            }
        });
        ltMainTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //监听息屏
        screenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                Log.d("BabyListenActivity", "开锁");
            }

            @Override
            public void onScreenOff() {
                Log.d("BabyListenActivity", "关锁");
                // On screen off, the shared player is released, then setPlay is called and the
                // rows are redrawn so the list matches the stopped player.
                MediaPlayerManager.release();
                quickAdapter.setPlay();
                quickAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getChildData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_listen_child;
    }

    /**
     * 获取子节点数据
     */
    public void getChildData() {
        // Signing base, with no separators between parts: method, base URL, then client_key,
        // page_no, page_size and rand in that fixed order. With page_no 0 it reads
        // "GET<baseUrl>client_key=<key>page_no=0page_size=<size>rand=<rand>". The test or live URL
        // and keys are picked by UrlKit.test_flag.
        childSign = "GET"+
                (UrlKit.test_flag?Constant.test_baseChildUrl:Constant.baseChildUrl)+
                "client_key="+(UrlKit.test_flag?Constant.test_client_key:Constant.client_key)+
                "page_no="+page_no+
                "page_size="+Constant.page_size+
                "rand="+Constant.rand;
        // The sign is the MD5 of childSign followed by "type_id=<id>" and the security key. The
        // query parameters are written in a different order from the signed string, so changing
        // either one means keeping the signing order above intact.
        url = (UrlKit.test_flag?Constant.test_baseChildUrl:Constant.baseChildUrl)+
                "?client_key="+(UrlKit.test_flag?Constant.test_client_key:Constant.client_key)+"&"+
                "rand="+Constant.rand+"&"+
                "sign="+ToolsClass.stringToMD5(childSign+"type_id="+id+(UrlKit.test_flag?Constant.test_security_key:Constant.security_key))+"&"+
                "type_id="+id+"&"+
                "page_no="+page_no+"&"+
                "page_size="+Constant.page_size;
        progressView.show();
        Log.v("devlog", "baseChildUrl url : " + url);
        OkHttpUtils.get().url(url).build().execute(new JsonCallback<BabyListenDecryptModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                // Stops the header and footer animation, which runs for whichever of refresh or
                // load-more started the request.
                springView.onFinishFreshAndLoad();
                if (page_no > 0) page_no--;
            }

            @Override
            public void onResponse(BabyListenDecryptModel response, int id) {
                progressView.hide();
                // The reply's data field is AES-encrypted JSON. If parsing yields null or no
                // collection, the list is left as it was, but the spinner is still stopped and the
                // marks re-applied.
                String data = AesEncryptUtils.decryptAES(response.data);
                babyLitenInfoChildModel = gson.getGson().fromJson(data, BabyLitenInfoChildModel.class);
                if(babyLitenInfoChildModel!=null && babyLitenInfoChildModel.collection !=null){
                    List<BabyLitenInfoChildModel.CollectionBean> tempValues = babyLitenInfoChildModel.collection;
                    // A refresh clears and rebinds the list, while a load-more only appends, so
                    // ids already on screen keep their rows.
                    if(page_no==0){
                        collection.clear();
                        collection.addAll(tempValues);
                        quickAdapter.setNewData(collection);
                    }else{
                        collection.addAll(tempValues);
                    }
                }
                if(response.msgCode ==225){
                    Toast.makeText(BabyListenActivity.this, R.string.baby_listen_loadMore_tips, Toast.LENGTH_SHORT).show();
                }
                springView.onFinishFreshAndLoad();
                // Marks freshly parsed items whose id is already in the shared map, so items
                // picked earlier show as ticked after a reload or on another page.
                showSelectPosition();
            }
        });
    }

    /**
     * Posts babyListenModel. The success toast appears only when State equals Constant.State_0;
     * any other state just hides the progress view. The selection map is not cleared after
     * sending.
     */
    private void send(){
        progressView.show();
        NetApi.sendBabyListen(babyListenModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(BabyListenActivity.this, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                progressView.hide();
                if (response.State == Constant.State_0.intValue()) {
                    Toast.makeText(context, R.string.app_SendSuccess2, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showSelectPosition(){
        // Compares every item with every key in the map. It only ever sets marks to true;
        // unticking is left to the click handler.
        for(int i=0;i<collection.size();i++){
            Iterator<String> iter = BabyIistenFragment.selectPositionList.keySet().iterator();
            while (iter.hasNext()) {
                Object key = iter.next();
                Log.d("BabyListenActivity", "i=" +collection.get(i).id+"  key="+key);
                Log.d("BabyListenActivity", "selectionList=" +BabyIistenFragment.selectPositionList.toString());
                if(collection.get(i).id.equals(key)){
                    collection.get(i).itemSelectMark=true;
                }
            }
        }
        quickAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Stops playback and resets the adapter's play state before page 0 replaces the rows.
        MediaPlayerManager.release();
        quickAdapter.setPlay();
        page_no = 0;
        getChildData();
    }

    @Override
    public void onLoadmore() {
        page_no++;
        getChildData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and then releasing stops audio whenever the screen leaves the foreground.
        MediaPlayerManager.pause();
        MediaPlayerManager.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the screen listener registered in initListener.
        screenObserver.stopScreenStateUpdate();
    }
}
