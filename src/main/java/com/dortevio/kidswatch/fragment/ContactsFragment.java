/*
 * Shows the watch's contact list in a pull-to-refresh RecyclerView whose first row is a locally
 * built type-0 entry (stored head image and nickname), followed by the entries the server returns.
 * GetContactsList reads the device id and token from SharedPref, asks NetApi for the list, and on
 * success rebuilds the one shared list the adapter was created with. It runs on every onResume, on
 * pull-down refresh and on every MessageEvent. A tap opens a detail screen chosen by the row's
 * type. A long press on a type-1 row records selectPosition and opens a confirmation popup whose
 * confirm button calls DelContact, which deletes on the server and reloads. The add button is
 * hidden when the "IsShared" preference is true.
 */
package com.dortevio.kidswatch.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.activity.AddContactPersonActivity;
import com.dortevio.kidswatch.activity.BabyInfoActivity;
import com.dortevio.kidswatch.activity.EdtContacPersonActivity;
import com.dortevio.kidswatch.activity.FamilyMemberInfoActivity;
import com.dortevio.kidswatch.activity.FriendsActivity;
import com.dortevio.kidswatch.activity.PersonalInformationActivity;
import com.dortevio.kidswatch.adapter.ContactsAdapter;
import com.dortevio.kidswatch.event.MessageEvent;
import com.dortevio.kidswatch.model.ContactModel;
import com.dortevio.kidswatch.model.GetContactsListModel;
import com.dortevio.kidswatch.model.GetContactsListRequestModel;
import com.dortevio.kidswatch.model.GetContactsListReturnModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.net.UrlKit;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.base.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * Implementing SpringView.OnFreshListener is what lets the pull-down gesture reach onRefresh;
 * onLoadmore is empty, so pulling up loads nothing.
 */
public class ContactsFragment extends XFragment implements SpringView.OnFreshListener{

    @BindView(R.id.contact_add_btn)
    Button contactAddBtn;
    /**
     * Created in initView over getContactsListModelList itself, so clearing and refilling that
     * list followed by setNewData is how the rows change.
     */
    private ContactsAdapter quickAdapter;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.springview)
    SpringView springView;
    /**
     * Replaced with a new popup on each DialogMenu call; the cancel button and a successful
     * DelContact both dismiss whichever popup is current.
     */
    private PopupWindow DialogPopupWindow;
    private SharedPref globalVariablesp;
    /**
     * Index-aligned with adapter positions: position 0 is always the local type-0 row after a
     * successful load, and the click handlers index this list directly by position.
     */
    private List<GetContactsListModel> getContactsListModelList;
    private GetContactsListRequestModel getContactsListRequestModel;
    private ProgressView progressView;
    private ContactModel contactModel;
    /**
     * Written by the long-press handler and read by DelContact to pick the row to delete; it stays
     * -1 until the first long press.
     */
    private int selectPosition = -1;
    private boolean isShared;
    private boolean isFirst = true;
    public static ContactsFragment newInstance(){
        ContactsFragment fragment = new ContactsFragment();
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Creates the preference access, progress view, request model and backing list that initView,
     * the click handlers and the network callbacks all use.
     */
    @Override
    public void init() {
        context = getActivity();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        getContactsListRequestModel = new GetContactsListRequestModel();
        getContactsListModelList = new ArrayList<>();
        contactModel = new ContactModel();
    }

    @Override
    public void initView() {
        setView();

        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // The adapter gets the same list object that GetContactsList later clears and refills.
        quickAdapter = new ContactsAdapter(getActivity(), R.layout.item_contacts , getContactsListModelList);
        recyclerView.setAdapter(quickAdapter);
    }

    /**
     * A stored "IsShared" of false (also the default when missing) shows the add button, true
     * hides it; onMessageEvent calls this again so a changed preference takes effect without
     * rebuilding the view.
     */
    private void setView(){
        isShared = globalVariablesp.getBoolean("IsShared", false);
        if (!isShared){
            contactAddBtn.setVisibility(View.VISIBLE);
        }else {
            contactAddBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void initListener() {
        // Routes by the tapped row's type: 0 opens the baby info screen with extra 1, 1 opens
        // contact editing with its id, number and phone data, 2 opens either the user's own
        // profile or a family member screen, and 3 opens the friend screen with the IMEI; any
        // other type does nothing.
        quickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (getContactsListModelList.get(position).getType()==1){
                    Intent intent = new Intent(context, EdtContacPersonActivity.class);
                    intent.putExtra("id",getContactsListModelList.get(position).getId());
                    intent.putExtra("NO",getContactsListModelList.get(position).getNo());
                    intent.putExtra("avatar",getContactsListModelList.get(position).getAvatarImage());
                    intent.putExtra("name",getContactsListModelList.get(position).getName());
                    intent.putExtra("phonenum",getContactsListModelList.get(position).getPhoneNum());
                    intent.putExtra("shortnum",getContactsListModelList.get(position).getShortPhoneNum());
                    startActivity(intent);

                }else if (getContactsListModelList.get(position).getType()==2){
                    // Compares against the stored "UserID", defaulting to 0, so without a stored
                    // id only an entry whose user id is 0 counts as the current user.
                    if (getContactsListModelList.get(position).getUserId() == globalVariablesp.getInt("UserID",0)) {
                        Intent intent = new Intent(context, PersonalInformationActivity.class);
                        intent.putExtra("title","Contacts");
                        int deviceModel = globalVariablesp.getInt("DeviceModel",-1);
                        // The relation extra is added only when the stored device model (-1 if
                        // missing) differs from UrlKit.DEVICE_MODEL_VALUE; it uses the nickname,
                        // or the name when the nickname is null or empty.
                        if (deviceModel != UrlKit.DEVICE_MODEL_VALUE){
                            intent.putExtra("relation",TextUtils.isEmpty(getContactsListModelList.get(position).getNickname())?getContactsListModelList.get(position).getName()
                                    :getContactsListModelList.get(position).getNickname());
                        }
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, FamilyMemberInfoActivity.class);
                        intent.putExtra("userid", getContactsListModelList.get(position).getUserId());
                        intent.putExtra("usergroupid", getContactsListModelList.get(position).getUserGroupId());
                        intent.putExtra("avatar", getContactsListModelList.get(position).getAvatarImage());
                        intent.putExtra("name", getContactsListModelList.get(position).getName());
                        intent.putExtra("phonenum", getContactsListModelList.get(position).getPhoneNum());
                        intent.putExtra("nickname", getContactsListModelList.get(position).getNickname());
                        intent.putExtra("deviceid", getContactsListModelList.get(position).getDeviceId());
                        startActivity(intent);
                    }
                }else if (getContactsListModelList.get(position).getType()==3){
                    Intent intent = new Intent(context,FriendsActivity.class);
                    intent.putExtra("avatar",getContactsListModelList.get(position).getAvatarImage());
                    intent.putExtra("name",getContactsListModelList.get(position).getName());
                    intent.putExtra("phonenum",getContactsListModelList.get(position).getPhoneNum());
                    intent.putExtra("Imei",getContactsListModelList.get(position).getIMEI());
                    startActivity(intent);
                }else if(getContactsListModelList.get(position).getType()==0){
                    Intent intent = new Intent(context, BabyInfoActivity.class);
                    intent.putExtra("BabyInfoActivity", 1);
                    startActivity(intent);
                }
            }
        });

        // Returning true consumes the long press, so no tap is delivered afterwards;
        // selectPosition is recorded for every row, but only type-1 rows open the delete popup.
        quickAdapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                selectPosition = position;
                if (getContactsListModelList.get(position).getType()==1) {
                    DialogMenu();
                }
                return true;
            }
        });

        contactAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddContactPersonActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Inflates the popup layout, shows the deletion tip text, and wires cancel to dismiss and
     * confirm to DelContact; confirming does not close the popup itself, since only a successful
     * delete dismisses it.
     */
    public void DialogMenu(){
        FragmentActivity activity = getActivity();
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(FragmentActivity.LAYOUT_INFLATER_SERVICE);
        View DialogView = layoutInflater.inflate(R.layout.popupwindow_view,null,true);
        LinearLayout Pop_General_LinearLayout = (LinearLayout) DialogView.findViewById(R.id.Pop_General_LinearLayout);
        TextView Pop_Content = (TextView) DialogView.findViewById(R.id.Pop_Content);
        TextView cancel = (TextView) DialogView.findViewById(R.id.cancel);
        TextView set = (TextView) DialogView.findViewById(R.id.set);

        Pop_General_LinearLayout.setVisibility(View.VISIBLE);
        Pop_Content.setText(context.getResources().getString(R.string.ContacsFragment_Tips));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPopupWindow.dismiss();
            }
        });
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DelContact();
            }
        });
        // The final true makes the popup focusable; giving it a background drawable together with
        // outside-touchable is what lets taps outside dismiss it on platform versions that require
        // a background for that.
        DialogPopupWindow = new PopupWindow(DialogView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        DialogPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        DialogPopupWindow.setFocusable(true);
        DialogPopupWindow.setTouchable(true);
        DialogPopupWindow.setOutsideTouchable(true);
        // recyclerView serves only as the anchor for the window; the popup is centred with no
        // offset.
        DialogPopupWindow.showAtLocation(recyclerView, Gravity.CENTER,0,0);
    }


    /**
     * Shows the progress view and sends the stored "DeviceID" (default 0) and "Access_Token"
     * (default empty); the success and failure callbacks both hide the progress view and end the
     * SpringView refresh animation.
     */
    private void GetContactsList(){
        progressView.show();
        getContactsListRequestModel.setDeviceId(globalVariablesp.getInt("DeviceID",0));
        getContactsListRequestModel.setToken(globalVariablesp.getString("Access_Token",""));
        NetApi.getContactsList(getContactsListRequestModel, new JsonCallback<GetContactsListReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                springView.onFinishFreshAndLoad();
                // The toast is skipped when context is null.
                if (context != null) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(GetContactsListReturnModel response, int id) {
                // Only State_0 replaces the rows; any other state keeps the previous rows and
                // shows no message.
                if (response.State == Constant.State_0) {
                    // Clears first so repeated reloads do not pile up rows; for example, with
                    // three server entries the list becomes four rows, and server entry i sits at
                    // position i + 1.
                    getContactsListModelList.clear();

                    GetContactsListModel getContactsListModel = new GetContactsListModel();
                    getContactsListModel.setType(0);
                    getContactsListModel.setAvatarImage(globalVariablesp.getString("HeadImage",""));
                    // The row's nickname falls back to the stored "Name" when "NickName" is empty.
                    if (globalVariablesp.getString("NickName", "").isEmpty()) {
                        getContactsListModel.setNickname(globalVariablesp.getString("Name", ""));
                    } else {
                        getContactsListModel.setNickname(globalVariablesp.getString("NickName",""));
                    }
                    getContactsListModelList.add(0 , getContactsListModel);

                    getContactsListModelList.addAll(response.List);
                    // Passes the same list instance the adapter already holds, so this call serves
                    // to refresh the displayed rows.
                    quickAdapter.setNewData(getContactsListModelList);

                }
                progressView.hide();
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Builds a fresh request from the id and number of the row at selectPosition, with contact
     * type 1, the stored "DeviceID" (default -1 here, unlike the 0 used when loading), the "IMEI"
     * and the token.
     */
    private void DelContact(){
        progressView.show();
        contactModel = new ContactModel();
        contactModel.setToken(globalVariablesp.getString("Access_Token",""));
        contactModel.setId(getContactsListModelList.get(selectPosition).getId());


        contactModel.setDeviceId(globalVariablesp.getInt("DeviceID",-1));
        contactModel.setIMEI(globalVariablesp.getString("IMEI",""));
        contactModel.setContactType(1);
        contactModel.setNo(getContactsListModelList.get(selectPosition).getNo());
        NetApi.delContact(contactModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                if (context != null) {
                    Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(StateModel response, int id) {
                // On success the popup closes and the list reloads from the server; on a failed
                // state the popup stays open and a toast appears; the progress view is hidden in
                // both cases, while onFail leaves the popup open.
                if (response.getState()==Constant.State_0) {
                    DialogPopupWindow.dismiss();
                    GetContactsList();
                }else {
                    if (context != null)
                        Toast.makeText(context, context.getResources().getString(R.string.app_Delete_Failure), Toast.LENGTH_SHORT).show();
                }
                progressView.hide();
            }
        });
    }

    /**
     * Reloads on every resume, so changes made in the add, edit or detail screens show up on
     * return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirst){
            isFirst = false;
        }

        GetContactsList();
    }

    @Override
    public void onRefresh() {
        GetContactsList();
    }

    @Override
    public void onLoadmore() {

    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread because both the reload and setView touch views; each event
     * reloads the list and re-reads the shared flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        GetContactsList();
        setView();
    }
}
