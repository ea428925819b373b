/*
 * Lists the watch's contacts and opens a detail screen for a tapped contact, chosen by the
 * contact's type. Ordinary contacts can also be deleted through a confirmation popup. The list is
 * fetched from the server on every resume, on pull-to-refresh and on each MessageEvent. Each
 * successful fetch rebuilds the shared list and puts a locally built entry for the child at
 * position 0. The adapter wraps that same list object, so the click handlers index into it by
 * adapter position. A long press records selectPosition, which the delete request reads later.
 */
package com.dortevio.kidswatch.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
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
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsActivity extends XActivity implements SpringView.OnFreshListener {
    private SharedPref globalVariablesp;
    /**
     * Backing list, handed to the adapter in initView and refilled in place by GetContactsList.
     * After any successful fetch, index 0 holds the locally built type-0 entry.
     */
    private List<GetContactsListModel> getContactsListModelList;
    private ContactsAdapter quickAdapter;
    /**
     * Holds the most recent confirmation popup, so that both the cancel button and a successful
     * delete can dismiss it. A new popup replaces it on every long press of an ordinary contact.
     */
    private PopupWindow DialogPopupWindow;
    private ProgressView progressView;
    private GetContactsListRequestModel getContactsListRequestModel;
    private ContactModel contactModel;
    /**
     * Adapter position of the last long-pressed row. It stays -1 until a long press happens, and
     * DelContact reads it without checking it again.
     */
    private int selectPosition = -1;
    private boolean isFirst = true;
    private boolean isShared;


    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.contact_add_btn)
    Button contactAddBtn;
    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;


    @Override
    public void init() {
        // Creates the preference handle, the overlay and the request models. initView and
        // GetContactsList use these without null checks.
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        getContactsListRequestModel = new GetContactsListRequestModel();
        getContactsListModelList = new ArrayList<>();
        contactModel = new ContactModel();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        setView();

        // A pull-down calls onRefresh, which fetches again. onLoadmore does nothing.
        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // The adapter receives the same list object that GetContactsList mutates.
        quickAdapter = new ContactsAdapter(this, R.layout.item_contacts, getContactsListModelList);
        recyclerView.setAdapter(quickAdapter);
    }

    private void setView() {
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(R.string.main_tab_contacts_text);
        ltMainTitle.setVisibility(View.VISIBLE);

        // The flag is read again on every setView call, and onMessageEvent also makes that call. A
        // change to the stored flag therefore shows when the next event arrives.
        isShared = globalVariablesp.getBoolean("IsShared", false);
        if (!isShared) {
            contactAddBtn.setVisibility(View.VISIBLE);

        } else {
            contactAddBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {
        quickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The type code decides the target screen. Types 1 and 3 pass the contact's own
                // fields as extras. Type 2 branches on whether the member is the signed-in user.
                // Type 0 is the child entry added locally at index 0. Any other type does nothing.
                if (getContactsListModelList.get(position).getType() == 1) {  //普通联系人
                    Intent intent = new Intent(context, EdtContacPersonActivity.class);
                    intent.putExtra("id", getContactsListModelList.get(position).getId());
                    intent.putExtra("NO", getContactsListModelList.get(position).getNo());
                    intent.putExtra("avatar", getContactsListModelList.get(position).getAvatarImage());
                    intent.putExtra("name", getContactsListModelList.get(position).getName());
                    intent.putExtra("phonenum", getContactsListModelList.get(position).getPhoneNum());
                    intent.putExtra("shortnum", getContactsListModelList.get(position).getShortPhoneNum());
                    startActivity(intent);
                } else if (getContactsListModelList.get(position).getType() == 2) { //群成员
                    // A stored UserID is compared against the member's user id. When no UserID is
                    // saved, the comparison uses the default 0.
                    if (getContactsListModelList.get(position).getUserId() == globalVariablesp.getInt("UserID", 0)) {
                        Intent intent = new Intent(context, PersonalInformationActivity.class);
                        intent.putExtra("title", "Contacts");
                        int DeviceModel = globalVariablesp.getInt("DeviceModel", -1);
                        // The relation extra is added only when the stored device model differs
                        // from UrlKit.DEVICE_MODEL_VALUE. It holds the member's nickname, or the
                        // name when the nickname is empty.
                        if(DeviceModel != UrlKit.DEVICE_MODEL_VALUE) {
                            intent.putExtra("relation",
                                    TextUtils.isEmpty(getContactsListModelList.get(position).getNickname()) ?
                                    getContactsListModelList.get(position).getName() :
                                    getContactsListModelList.get(position).getNickname());
                        }

                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, FamilyMemberInfoActivity.class);
                        intent.putExtra("userid", getContactsListModelList.get(position).getUserId());
                        intent.putExtra("usergroupid", getContactsListModelList.get(position).getUserGroupId());
                        intent.putExtra("avatar", getContactsListModelList.get(position).getAvatarImage());
                        intent.putExtra("name", getContactsListModelList.get(position).getName());
                        intent.putExtra("phonenum", getContactsListModelList.get(position).getPhoneNum());
                        intent.putExtra("nickname", getContactsListModelList.get(position).getNickname());
                        intent.putExtra("deviceid", getContactsListModelList.get(position).getDeviceId());
                        intent.putExtra("shortnum", getContactsListModelList.get(position).getShortPhoneNum());
                        startActivity(intent);
                    }


                } else if (getContactsListModelList.get(position).getType() == 3) { //朋友
                    Intent intent = new Intent(context, FriendsActivity.class);
                    intent.putExtra("avatar", getContactsListModelList.get(position).getAvatarImage());
                    intent.putExtra("name", getContactsListModelList.get(position).getName());
                    intent.putExtra("phonenum", getContactsListModelList.get(position).getPhoneNum());
                    intent.putExtra("Imei", getContactsListModelList.get(position).getIMEI());
                    intent.putExtra("shortnum", getContactsListModelList.get(position).getShortPhoneNum());
                    startActivity(intent);
                } else if (getContactsListModelList.get(position).getType() == 0) {
                    Intent intent = new Intent(context, BabyInfoActivity.class);
                    intent.putExtra("BabyInfoActivity", 1);
                    startActivity(intent);
                }

            }
        });

        quickAdapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                // The position is stored on every long press, but only type-1 rows open the delete
                // popup. Returning true reports the long press as handled.
                selectPosition = position;
                if (getContactsListModelList.get(position).getType() == 1) {  //普通联系人
                    DialogMenu();
                }

                return true;
            }
        });

        // The add button only opens the add screen. The new contact shows once onResume fetches
        // the list again.
        contactAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddContactPersonActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new confirmation popup on each call and centres it over the list. Cancel only
     * dismisses the popup. Confirm starts the delete for selectPosition and leaves the popup open
     * until the server reports success.
     */
    public void DialogMenu() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View DialogView = inflater.inflate(R.layout.popupwindow_view, null, true);
        LinearLayout Pop_General_LinearLayout = (LinearLayout) DialogView.findViewById(R.id.Pop_General_LinearLayout);
        TextView Pop_Content = (TextView) DialogView.findViewById(R.id.Pop_Content);
        TextView cancel = (TextView) DialogView.findViewById(R.id.cancel);
        TextView set = (TextView) DialogView.findViewById(R.id.set);

        Pop_General_LinearLayout.setVisibility(View.VISIBLE);
        Pop_Content.setText(context.getResources().getString(R.string.ContacsFragment_Tips));

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                DialogPopupWindow.dismiss();
            }

        });
        set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                DelContact();
            }

        });

        DialogPopupWindow = new PopupWindow(DialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Gives the popup a background drawable and makes it outside-touchable, so a tap outside
        // the popup closes it.
        DialogPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        DialogPopupWindow.setFocusable(true);
        DialogPopupWindow.setTouchable(true);
        DialogPopupWindow.setOutsideTouchable(true);
        DialogPopupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the stored device id and access token. Both callbacks hide the overlay and end the
     * refresh header.
     */
    private void GetContactsList() {
        progressView.show();
        getContactsListRequestModel.setDeviceId(globalVariablesp.getInt("DeviceID", 0));
        getContactsListRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
        NetApi.getContactsList(getContactsListRequestModel, new JsonCallback<GetContactsListReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                springView.onFinishFreshAndLoad();
                if (context != null) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onResponse(GetContactsListReturnModel response, int id) {
                // Only state 0 replaces the data. Any other state leaves the previous list on
                // screen and shows no message.
                if (response.State == Constant.State_0) {
                    getContactsListModelList.clear();

                    // The child entry is built from stored profile values, not from the server. It
                    // uses NickName when that is set and Name otherwise; for example, NickName ""
                    // and Name "A" give the nickname "A".
                    GetContactsListModel getContactsListModel = new GetContactsListModel();
                    getContactsListModel.setType(0);
                    getContactsListModel.setAvatarImage(globalVariablesp.getString("HeadImage", ""));

                    if (globalVariablesp.getString("NickName", "").isEmpty()) {
                        getContactsListModel.setNickname(globalVariablesp.getString("Name", ""));
                    } else {
                        getContactsListModel.setNickname(globalVariablesp.getString("NickName", ""));
                    }

                    // Inserting at index 0 before addAll keeps the child ahead of every server
                    // contact.
                    getContactsListModelList.add(0, getContactsListModel);
                    getContactsListModelList.addAll(response.List);
                    quickAdapter.setNewData(getContactsListModelList);
                }

                progressView.hide();
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Reads the row at selectPosition, so the list must be the same one that was shown at the long
     * press. That row's id and No identify the contact, and the contact type is fixed at 1.
     */
    private void DelContact() {
        progressView.show();
        contactModel = new ContactModel();
        contactModel.setToken(globalVariablesp.getString("Access_Token", ""));
        contactModel.setId(getContactsListModelList.get(selectPosition).getId());
        contactModel.setDeviceId(globalVariablesp.getInt("DeviceID", -1));
        contactModel.setIMEI(globalVariablesp.getString("IMEI", ""));
        contactModel.setContactType(1); //1位普通（），2位授权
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
                // On success the popup closes and the list is fetched again. On a failure state
                // the popup stays open and a toast reports the failure.
                if (response.getState() == Constant.State_0) {
                    DialogPopupWindow.dismiss();
                    GetContactsList();
                } else {
                    if (context != null) {
                        Toast.makeText(context, context.getResources().getString(R.string.app_Delete_Failure), Toast.LENGTH_SHORT).show();
                    }
                }
                progressView.hide();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        }
        // Fetching on every resume picks up contacts that were added or edited in the screens this
        // one starts.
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
     * Runs on the main thread, so fetching and showing or hiding the add button can touch views
     * directly. Every MessageEvent triggers both steps, whatever the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        GetContactsList();
        setView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @OnClick({R.id.lt_main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left: {
                finish();
            }
            break;
        }
    }
}
