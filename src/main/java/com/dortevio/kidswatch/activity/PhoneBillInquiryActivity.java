/*
 * Shows the device's SMS records from the server in a multi-select list, lets the user delete
 * chosen or all records, and sends query commands to the device. fetchSmsContent loads the records
 * into mDataList and the adapter. uiChange then switches between the list and the no-content
 * notice. The right title button toggles edit mode, in which the adapter's check callback keeps
 * mDelList, mCheckAll, the select-all box and the delete label in step. Deletion and commands both
 * read user ID, token, IMEI and device values from SharedPref. A MessageUnreadEvent with flag 4
 * reloads the list.
 */
package com.dortevio.kidswatch.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.Phone_Bill_Content_Adapter;
import com.dortevio.kidswatch.event.MessageUnreadEvent;
import com.dortevio.kidswatch.model.DelSmsRecordModel;
import com.dortevio.kidswatch.model.SendCommandModel;
import com.dortevio.kidswatch.model.SmsRecordModel;
import com.dortevio.kidswatch.model.SmsRecordResponseModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneBillInquiryActivity extends XActivity {


    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_right)
    TextView ltMainTitleRight;
    @BindView(R.id.pb_content_list)
    ListView mContentList;
    @BindView(R.id.pb_deltv)
    TextView mDelTv;
    @BindView(R.id.pb_edit_selectall_cb)
    CheckBox mSelectAllCb;
    @BindView(R.id.pb_no_content)
    TextView mNoContent;
    @BindView(R.id.pb_ll_tv)
    TextView mLlTv;
    @BindView(R.id.pb_hf_tv)
    TextView mHfTv;
    @BindView(R.id.pb_inquire_layout)
    LinearLayout mInquireLayout;
    @BindView(R.id.pb_edittext)
    EditText mEt;
    @BindView(R.id.pb_changebtn)
    ImageView mChangeBtn;
    @BindView(R.id.pb_convenience_layout)
    LinearLayout mConvenienceLayout;
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    private final String CMDCODE = "4029";  //查询余额和流量的指令
    private Phone_Bill_Content_Adapter mPhoneBillContentAdapter = null;
    private List<SmsRecordResponseModel.SmsRecordItemBean> mDataList = null;
    /**
     * True when every row is selected, set either by the select-all box or by the adapter callback
     * when the checked count equals the row count. It decides whether delete sends all loaded IDs
     * or only the checked ones.
     */
    private boolean mCheckAll = false;
    /**
     * The last checked-row list handed over by the adapter; null until the first check callback
     * fires.
     */
    private ArrayList<SmsRecordResponseModel.SmsRecordItemBean> mDelList = null;
    /**
     * False while the quick-query buttons show, true while the free-text field shows; only
     * mChangeBtn flips it.
     */
    private boolean mPbChangeFlag = false;
    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        mContentList.setItemsCanFocus(false);
        // Multiple choice lets several rows be marked at once for deletion.
        mContentList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mPhoneBillContentAdapter = new Phone_Bill_Content_Adapter(this);
        mPhoneBillContentAdapter.setOnCheckListener(new Phone_Bill_Content_Adapter.OnCheckListener() {
            @Override
            public void checkCount(ArrayList<SmsRecordResponseModel.SmsRecordItemBean> list) {
                mDelList = list;
                mDelTv.setText(String.format(getResources().getString(R.string.phone_bill_edit_del_text), list.size()));
                if(list.size() == mContentList.getCount()){
                    mCheckAll = true;
                    mSelectAllCb.setChecked(true);
                }else{
                    mCheckAll = false;
                    mSelectAllCb.setChecked(false);
                }
            }
        });
        mContentList.setAdapter(mPhoneBillContentAdapter);
        ColorStateList colorStateList = null;
        // A ColorStateList lets the right title button's text color follow its view state,
        // including the enabled flag that uiChange sets.
        colorStateList = getResources().getColorStateList(R.color.edit_text);
        if(colorStateList != null){
            ltMainTitleRight.setTextColor(colorStateList);
        }
        // The request is asynchronous; rows appear only when onResponse hands data to the adapter
        // and calls uiChange.
        fetchSmsContent();
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitle.setText(R.string.phone_bill_title);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitleRight.setText(getResources().getString(R.string.phone_bill_edit_text));
        ltMainTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the adapter has no rows yet, this shows the no-content notice and disables the edit
        // button until fetchSmsContent calls uiChange again.
        uiChange();
    }

    @Override
    public void initListener() {
        super.initListener();
        ltMainTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(ltMainTitleRight.getText())){
                    // The mode is read from the button's own label: the edit label enters edit
                    // mode, and any other label leaves it. Each branch swaps the label to match.
                    if(ltMainTitleRight.getText().equals(getResources().getString(R.string.phone_bill_edit_text))){
                        mPhoneBillContentAdapter.editEnable(true);
                        mInquireLayout.setVisibility(View.GONE);
                        mDelTv.setVisibility(View.VISIBLE);
                        mSelectAllCb.setVisibility(View.VISIBLE);
                        ltMainTitleRight.setText(getResources().getString(R.string.phone_bill_edit_complete_text));
                        // Shows the count kept from an earlier selection, or 0 before any row has
                        // been checked. Leaving edit mode does not clear that selection.
                        mDelTv.setText(String.format(getResources().getString(R.string.phone_bill_edit_del_text), mDelList == null ? 0 : mDelList.size()));
                    }else{
                        mPhoneBillContentAdapter.editEnable(false);
                        mInquireLayout.setVisibility(View.VISIBLE);
                        mDelTv.setVisibility(View.GONE);
                        mSelectAllCb.setVisibility(View.GONE);
                        ltMainTitleRight.setText(getResources().getString(R.string.phone_bill_edit_text));
                    }
                }
            }
        });
        mDelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelSmsRecordModel delSmsModel = new DelSmsRecordModel();
                delSmsModel.UserId = globalVariablesp.getInt("UserID", -1);
                delSmsModel.Token = globalVariablesp.getString("Access_Token", "");
                // OperType is 1 when everything is selected and 2 otherwise. The ID list then
                // holds every loaded row or only the checked ones.
                delSmsModel.OperType = mCheckAll ? 1 : 2;
                delSmsModel.SerialNumber = globalVariablesp.getString("IMEI", "");
                delSmsModel.SmsIdItem = new ArrayList<Integer>();
                List<SmsRecordResponseModel.SmsRecordItemBean> tempList;
                if(mCheckAll){
                    tempList = mDataList;
                }else{
                    tempList = mDelList;
                }
                // With nothing loaded or checked, the request still goes out with an empty ID
                // list.
                if(tempList != null) {
                    for (SmsRecordResponseModel.SmsRecordItemBean item : tempList) {
                        delSmsModel.SmsIdItem.add(item.SmsID);
                    }
                }
                NetApi.delSmsRecord(delSmsModel, new JsonCallback<StateModel>() {
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        Toast.makeText(context, R.string.phone_bill_edit_del_fail_tip, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(StateModel response, int id) {
                        // 删除操作要在服务器端成功之后才能执行
                        if (response.getState() != Constant.State_0) {
                            Toast.makeText(context, R.string.phone_bill_edit_del_fail_tip, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(context, R.string.phone_bill_edit_del_success_tip, Toast.LENGTH_SHORT).show();
                        // Local rows are removed only after the server reports success.
                        if(mCheckAll){
                            mDataList.clear();
                        }else if(mDelList != null){
                            mDataList.removeAll(mDelList);
                        }
                        if(mDelList != null){
                            mDelList.clear();
                        }
                        // Resets the adapter's select-all state, the delete counter and the box,
                        // so the next selection starts from zero.
                        mPhoneBillContentAdapter.setCheckAll(false);
                        mDelTv.setText(String.format(getResources().getString(R.string.phone_bill_edit_del_text), 0));
                        mPhoneBillContentAdapter.notifyDataSetChanged();
                        mSelectAllCb.setChecked(false);
                    }
                });
            }
        });
        mSelectAllCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking shows mDataList's size and marks every item's isCheck; unticking shows 0
                // and clears them. Example: with 7 rows loaded, ticking shows 7. mDelList is not
                // rebuilt here, so delete relies on mCheckAll to read mDataList directly.
                int count = 0;
                if(mSelectAllCb.isChecked()){
                    mCheckAll = true;
                    count = mDataList.size();
                }else{
                    count = 0;
                    mCheckAll = false;
                }
                mDelTv.setText(String.format(getResources().getString(R.string.phone_bill_edit_del_text), count));
                if(mSelectAllCb.isChecked()){
                    mPhoneBillContentAdapter.setCheckAll(true);
                }else{
                    mPhoneBillContentAdapter.setCheckAll(false);
                }
                if(mDataList != null){
                    for(SmsRecordResponseModel.SmsRecordItemBean item : mDataList){
                        item.isCheck = mSelectAllCb.isChecked();
                    }

                    mPhoneBillContentAdapter.notifyDataSetChanged();
                }

            }
        });
        mLlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "2" is the code that SendCommand matches to the flow tip.
                SendCommand("2");
            }
        });

        mHfTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" is the code that SendCommand matches to the charge tip.
                SendCommand("1");
            }
        });
        //textview 切换输入框
        mChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows the mode before this tap, because the flag is flipped only
                // afterwards.
                if(!mPbChangeFlag){
                    mConvenienceLayout.setVisibility(View.GONE);
                    mEt.setVisibility(View.VISIBLE);
                    mEt.requestFocus();
                }else{
                    mConvenienceLayout.setVisibility(View.VISIBLE);
                    mEt.setVisibility(View.GONE);
                    // Closes the soft keyboard that requestFocus on mEt may have opened, using any
                    // window token from this screen.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mLlTv.getWindowToken(),0);
                }
                mPbChangeFlag = !mPbChangeFlag ? true : false;
                // The selected state lets the button's drawable reflect which input mode is
                // showing.
                mChangeBtn.setSelected(mPbChangeFlag);
            }
        });
        //点击editext的完成按钮发送指令
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    // Sends code "3" with an empty phone slot and the typed text as the third
                    // field. Returning false leaves the IME's default handling of the action in
                    // place.
                    SendCommand("3","",mEt.getText().toString());
                }
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_bill_inquiry;
    }

    @OnClick(R.id.lt_main_title_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
        }
    }

    private void fetchSmsContent(){
        SmsRecordModel smsModel =new SmsRecordModel();
        // The device is identified by the IMEI saved in SharedPref, and UserId falls back to -1
        // when missing.
        smsModel.SerialNumber = globalVariablesp.getString("IMEI","");
        Log.v("PhoneBill","SerialNumber : " + smsModel.SerialNumber);
        smsModel.SmsType = 0;
        smsModel.UserId= globalVariablesp.getInt("UserID", -1);
        smsModel.Token= globalVariablesp.getString("Access_Token", "");
        NetApi.getSmsRecord(smsModel, new JsonCallback<SmsRecordResponseModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.phone_bill_fetchdata_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(SmsRecordResponseModel response, int id) {
                    // Replaces mDataList with the server's Item list. Select-all and delete later
                    // change this list in place before notifying the adapter.
                    mDataList = response.Item;
                    mPhoneBillContentAdapter.setData(mDataList);
                    uiChange();
            }
        });

    }
    private void uiChange(){
        // Uses the list view's row count. When rows exist, it also enables editing and jumps to
        // the last row.
        if(mContentList.getCount() <= 0){
            mContentList.setVisibility(View.GONE);
            mNoContent.setVisibility(View.VISIBLE);
            ltMainTitleRight.setEnabled(false);
        }else{
            mContentList.setVisibility(View.VISIBLE);
            mNoContent.setVisibility(View.GONE);
            ltMainTitleRight.setEnabled(true);
            //默认滚动到最后一列
            mContentList.setSelection(mContentList.getCount()-1);
        }
    }

    /**
     * Quick-query form: sends the code with empty phone and text fields.
     */
    private void SendCommand(String strCmdCode) {
        SendCommand(strCmdCode, "", "");
    }

    /**
     * Params joins three fields with commas, and an empty part keeps its slot. Example:
     * SendCommand("2") gives "2,,", and typing "abc" in mEt gives "3,,abc". CmdCode is always
     * CMDCODE; strCmdCode only chooses the sub-query and the tip.
     */
    private void SendCommand(String strCmdCode, String strPhone, String strCode) {
        progressView.show();

        // Codes other than "1" and "2", including "3", keep the generic search tip.
        int tipId = R.string.phone_bill_search_tip;
        if(!TextUtils.isEmpty(strCmdCode)){
            if(strCmdCode.equals("1")){
                tipId = R.string.phone_bill_search_charge_tip;
            }else if(strCmdCode.equals("2")){
                tipId = R.string.phone_bill_search_flow_tip;
            }
        }
        Toast.makeText(context, tipId, Toast.LENGTH_SHORT).show();

        SendCommandModel sendCommandModel = new SendCommandModel();
        sendCommandModel.DeviceId = globalVariablesp.getInt("DeviceID", -1);
        sendCommandModel.DeviceModel = globalVariablesp.getString("TypeValue", "");
        sendCommandModel.UserId = globalVariablesp.getInt("UserID", -1);
        sendCommandModel.Token = globalVariablesp.getString("Access_Token", "");
        sendCommandModel.CmdCode = CMDCODE;
        sendCommandModel.Params = strCmdCode + "," + (TextUtils.isEmpty(strPhone)?"":strPhone) + "," +  (TextUtils.isEmpty(strCode)?"":strCode);

        NetApi.sendCommand(sendCommandModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // An exception while hiding the progress view is printed rather than thrown, so
                // the network-error toast still shows.
                try{
                    progressView.hide();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                Toast.makeText(context, context.getResources().getString(R.string.app_NetworkError), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel stateModel, int id) {
                // Maps the state to a message: State_0 means sent, 1800 to 1802 each have their
                // own text, and any other value shows a generic failure.
                if (stateModel.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendSuccess), Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_1800) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1800), Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_1801) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1801), Toast.LENGTH_SHORT).show();
                } else if (stateModel.getState() == Constant.State_1802) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1802), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.app_SendFailure), Toast.LENGTH_SHORT).show();
                }

                // Hides the progress view after the toast for every state, guarded the same way as
                // in onFail.
                try {
                    progressView.hide();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageUnreadEvent event) {
        // Only flag 4 triggers a reload; ThreadMode.MAIN delivers it on the main thread, so the
        // callback can touch views.
        if (event.getFlag() == 4) {
            fetchSmsContent();
        }
    }

}
