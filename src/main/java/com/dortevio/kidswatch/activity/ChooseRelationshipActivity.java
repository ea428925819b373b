/*
 * Lets the user pick how they relate to a watch wearer from a server-loaded grid of relation
 * names, or type a custom one, and then passes that choice on according to how the screen was
 * opened. init reads the intent extras into fields, initView and initListener set up the title
 * bar, the Chinese-only input filter and the grid, and initData fetches the list and preselects
 * the name passed in. The chosen name lives in mRelationContent, which grid clicks and a
 * successful custom save overwrite. The right title button leads to proRightTitleBtn, which
 * returns the name as an activity result, saves it to the server, or binds a device with it, and
 * then closes the screen.
 */
package com.dortevio.kidswatch.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.RelationAdapter;
import com.dortevio.kidswatch.model.AddDelRelationModel;
import com.dortevio.kidswatch.model.AddDeviceAndUserGroupModel;
import com.dortevio.kidswatch.model.ChangeNickNameRequestModel;
import com.dortevio.kidswatch.model.EditUserInfoModel;
import com.dortevio.kidswatch.model.RelationModel;
import com.dortevio.kidswatch.model.RelationResponseModel;
import com.dortevio.kidswatch.model.SaveDeviceUsergroupParModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.AddDeviceAndUserGroupUtil;
import com.dortevio.kidswatch.utils.AppKit;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class ChooseRelationshipActivity extends XActivity {
    /**
     * Intent extra keys: the first three are read in init, and EXTRA_CONTACT_RELATION carries the
     * chosen name back in the result Intent.
     */
    public static final String EXTRA_RELATION_CONTENT = "cra_relation_content";
    public static final String EXTRA_RELATION = "cra_relation";
    public static final String EXTRA_TYPE = "cra_type";
    public static final String EXTRA_CONTACT_RELATION = "contact_relation";

    /**
     * Selects which branch of proRightTitleBtn runs when checkIMEIState is negative; a missing
     * extra falls back to NONE.
     */
    public enum CRA_TYPE {
        NONE, // 添加/编辑联系人
        PERSONINFOR,// 个人信息
        FAMILY,// 家庭组
    }

    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title_right)
    TextView ltMainTitleRight;
    @BindView(R.id.cr_layout)
    GridView mRelationGv;
    @BindView(R.id.cr_custom_tv)
    EditText mCustomTv;

    private RelationAdapter mRelationAdapter = null;
    private SharedPref globalVariablesp;
    private ProgressView progressView;

    /**
     * Name of the currently chosen relation; it starts as the passed-in extra, is used by initData
     * to preselect a grid item, and is replaced on each grid click and after a successful custom
     * save.
     */
    private String mRelationContent = null;
    /**
     * Only tested for emptiness in the PERSONINFOR branch, where empty means edit the user's own
     * name and non-empty means save the relation name for the device.
     */
    private String mRelation = null;
    private CRA_TYPE mType = CRA_TYPE.NONE;
    /**
     * True during a first device bind: the back arrow stays hidden, the back key is swallowed and
     * the right button ends in addDevice.
     */
    private boolean mIsFirstBind = false;
    /**
     * Read from the "CheckIMEIState" extra with default -1; any negative value selects the
     * contact, profile or family branches of proRightTitleBtn, zero or more selects the
     * device-binding branches.
     */
    private int checkIMEIState;

    @Override
    public void init() {
        super.init();
        if (getIntent() != null) {
            mRelationContent = getIntent().getStringExtra(EXTRA_RELATION_CONTENT);
            mRelation = getIntent().getStringExtra(EXTRA_RELATION);
            // getSerializableExtra returns null when the caller set no type, hence the fallback
            // below.
            mType = (CRA_TYPE) getIntent().getSerializableExtra(EXTRA_TYPE);
            if (mType == null) {
                mType = CRA_TYPE.NONE;
            }

            checkIMEIState = getIntent().getIntExtra("CheckIMEIState", -1);
            mIsFirstBind = getIntent().getBooleanExtra("firstbind", false);
        }

        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(this);

        mRelationAdapter = new RelationAdapter(this);
        mRelationGv.setAdapter(mRelationAdapter);
        // Removes the grid's default press highlight; the chosen item is shown through the
        // adapter's selected position instead.
        mRelationGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitle.setText(R.string.relation_title);
        ltMainTitle.setVisibility(View.VISIBLE);

        // During a first bind the back arrow stays hidden, matching onKeyDown, so the user cannot
        // leave before binding.
        if (!mIsFirstBind) {
            ltMainTitleLeft.setVisibility(View.VISIBLE);
        }

        ltMainTitleRight.setText(R.string.relation_next);
        ltMainTitleRight.setVisibility(View.VISIBLE);

        // Rejects a whole insertion if any of its characters fails AppKit.isChinese: returning ""
        // drops the inserted text, returning null keeps it. Pasting "妈a" therefore inserts
        // nothing, while a deletion has start equal to end, skips the loop and is allowed.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!AppKit.isChinese(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };

        mCustomTv.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void initListener() {
        super.initListener();
        mRelationGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter draws the highlight from its selected position, so it is set and the
                // grid refreshed on every click before the name is read.
                mRelationAdapter.setSelectPos(position);
                mRelationAdapter.notifyDataSetChanged();
                mRelationContent = ((RelationResponseModel.RelationItemBean) mRelationAdapter.getItem(position)).Name;

                final InputMethodManager inputManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The last grid item is treated as the custom entry: the edit box appears
                // prefilled with that item's name and the cursor at its end, while picking any
                // other item hides the box and the keyboard again.
                if (position == (parent.getCount() - 1)) { // 自定义项
                    openInput();
                    mCustomTv.setText(((RelationResponseModel.RelationItemBean) parent.getItemAtPosition(position)).Name);
                    mCustomTv.setSelection(mCustomTv.getText().length());
                    mCustomTv.setVisibility(View.VISIBLE);
                    mCustomTv.requestFocus();
                } else {
                    closeInput();
                    mCustomTv.setVisibility(View.GONE);
                    mCustomTv.clearFocus();
                }
            }
        });

        mCustomTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done may arrive as an action id or as an Enter key event, so both are accepted;
                // while the box is hidden the event is left to default handling by returning
                // false.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (mCustomTv.getVisibility() == View.VISIBLE) {
                        proSaveRelation();
                        return true;
                    }
                }
                return false;
            }
        });

        mCustomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the grid to the custom entry, the last item, while the user works in the
                // box.
                mRelationGv.setSelection(mRelationGv.getCount() - 1);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads the relation names for the stored UserID and token; on failure nothing is shown or
        // retried and the grid stays empty.
        RelationModel rm = new RelationModel();
        rm.UserId = globalVariablesp.getInt("UserID", -1);
        rm.Token = globalVariablesp.getString("Access_Token", "");
        NetApi.getRelationList(rm, new JsonCallback<RelationResponseModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(RelationResponseModel response, int id) {
                mRelationAdapter.setData(response.NameList);
                mRelationAdapter.notifyDataSetChanged();

                // Preselects the first item whose non-empty name equals the passed-in relation;
                // for items [爸爸, 妈妈, 自定义] and mRelationContent "妈妈", pos becomes 1, and with no
                // match -1 leaves nothing highlighted.
                int pos = -1;
                int size = (response != null && response.NameList != null) ? response.NameList.size() : 0;
                for (int i = 0; i < size; i++) {
                    if (!TextUtils.isEmpty(response.NameList.get(i).Name) && response.NameList.get(i).Name.equals(mRelationContent)) {
                        pos = i;
                        break;
                    }
                }
                mRelationAdapter.setSelectPos(pos);
                mRelationAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_relationship;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, keeping a first-binding user on this screen.
        if (mIsFirstBind && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.lt_main_title_left, R.id.lt_main_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.lt_main_title_right:
                // While the custom box is showing, the typed name is saved to the server first,
                // and proSaveRelation continues to proRightTitleBtn only once that save succeeds.
                if (mCustomTv.getVisibility() == View.VISIBLE) {
                    proSaveRelation();
                } else {
                    proRightTitleBtn();
                }
                break;
        }
    }

    /**
     * 编辑用户信息
     */
    private void EditUserInfo() {
        progressView.show();
        EditUserInfoModel editUserInfoModel = new EditUserInfoModel();
        editUserInfoModel.setUserId(globalVariablesp.getInt("UserID", 0));
        editUserInfoModel.setToken(globalVariablesp.getString("Access_Token", ""));
        // Sends the chosen relation name as the user's own name; the progress view hides on every
        // outcome, and a non-zero state only shows a failure toast.
        editUserInfoModel.setUsername(mRelationContent);
        NetApi.editUserInfo(editUserInfoModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.getState() == Constant.State_0) {
                    Toast.makeText(context, context.getResources().getString(R.string.PersonalInformation_Success), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.PersonalInformation_SaveFailure), Toast.LENGTH_SHORT).show();
                }
                progressView.hide();
            }
        });
    }

    /**
     * 打开输入法
     */
    public void openInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state rather than forcing it on, so if the keyboard
        // is already up this call can hide it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 关闭输入法
     */
    public void closeInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a token from a view in this window, which the custom box
        // supplies.
        inputMethodManager.hideSoftInputFromWindow(mCustomTv.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void proSaveRelation() {
        AddDelRelationModel arm = new AddDelRelationModel();
        // The last adapter item is the custom entry, and its UserId, Id and AvatarImage fill the
        // request alongside the typed name.
        int userid = ((RelationResponseModel.RelationItemBean) mRelationAdapter.getItem(mRelationAdapter.getCount() - 1)).UserId;
        // A UserId of 0 sends Id 0; any other UserId sends the custom item's own Id along with the
        // new name.
        arm.Id = userid == 0 ? 0 : ((RelationResponseModel.RelationItemBean) mRelationAdapter.getItem(mRelationAdapter.getCount() - 1)).Id;
        arm.ImgBase64Data = ((RelationResponseModel.RelationItemBean) mRelationAdapter.getItem(mRelationAdapter.getCount() - 1)).AvatarImage;
        arm.Name = mCustomTv.getText().toString();
        arm.Token = globalVariablesp.getString("Access_Token", "");
        arm.UserId = globalVariablesp.getInt("UserID", 0);
        NetApi.saveRelation(arm, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.relation_add_fail_tip, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                // On any non-zero state the screen stays open with the typed text still in the
                // box, so the user can try again.
                if (response.getState() != Constant.State_0) {
                    Toast.makeText(context, R.string.relation_add_fail_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, R.string.relation_add_success_tip, Toast.LENGTH_SHORT).show();
                // The typed text becomes the chosen relation only after the server accepted it,
                // and proRightTitleBtn then hands it on the same way as a grid pick.
                mRelationContent = mCustomTv.getText().toString();
                proRightTitleBtn();
            }
        });
    }

    private void proRightTitleBtn() {
        // A negative checkIMEIState means the screen chooses a name for a contact, the user's
        // profile or a family member rather than binding a device.
        if (checkIMEIState < 0) {
            if (mType == CRA_TYPE.NONE) {
                // 添加/编辑联系人
                Intent it = new Intent();
                // An unchosen relation is returned as "" rather than null.
                it.putExtra(EXTRA_CONTACT_RELATION, TextUtils.isEmpty(mRelationContent) ? "" : mRelationContent);
                setResult(RESULT_OK, it);
            } else if (mType == CRA_TYPE.PERSONINFOR) {
                // 个人信息
                if (TextUtils.isEmpty(mRelationContent)) {
                    // An empty choice shows a toast and returns before finish(), so the profile
                    // screen stays open until a name is picked.
                    Toast.makeText(context, getString(R.string.device_info_empty), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(mRelation)) {
                    EditUserInfo();
                } else {
                    //保存
                    SaveDeviceUsergroupParModel sdupm = new SaveDeviceUsergroupParModel();
                    // Saves the name for the device stored as "DeviceID" and the logged-in user;
                    // both callbacks ignore the outcome, so the caller gets the name back even
                    // when the save fails.
                    sdupm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                    sdupm.RelationName = mRelationContent;
                    sdupm.Token = globalVariablesp.getString("Access_Token", "");
                    sdupm.UserId = globalVariablesp.getInt("UserID", 0);
                    NetApi.SaveUserDeviceRelationName(sdupm, new JsonCallback<StateModel>() {
                        @Override
                        public void onFail(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(StateModel response, int id) {
                        }
                    });
                    Intent it = new Intent();
                    it.putExtra(EXTRA_CONTACT_RELATION, TextUtils.isEmpty(mRelationContent) ? "" : mRelationContent);
                    setResult(RESULT_OK, it);
                }

            } else if (mType == CRA_TYPE.FAMILY) {
                // 家庭成员界面
                if (!TextUtils.isEmpty(mRelationContent)) {
                    // For a family member the name is saved against the member id from the
                    // "userid" extra, not the logged-in user; an empty choice skips the save but
                    // still returns "" as the result.
                    SaveDeviceUsergroupParModel sdupm = new SaveDeviceUsergroupParModel();
                    sdupm.DeviceId = globalVariablesp.getInt("DeviceID", -1);
                    sdupm.RelationName = mRelationContent;
                    sdupm.Token = globalVariablesp.getString("Access_Token", "");
                    sdupm.UserId = getIntent().getIntExtra("userid", -1);
                    NetApi.SaveUserDeviceRelationName(sdupm, new JsonCallback<StateModel>() {
                        @Override
                        public void onFail(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(StateModel response, int id) {
                        }
                    });
                }
                Intent it = new Intent();
                it.putExtra(EXTRA_CONTACT_RELATION, TextUtils.isEmpty(mRelationContent) ? "" : mRelationContent);
                setResult(RESULT_OK, it);
            }
        } else {
            if (!mIsFirstBind) {
                // Outside a first bind the relation name goes to
                // AddDeviceAndUserGroupUtil.addDevice and a long applyfor_bind_content toast is
                // shown before the screen closes.
                AddDeviceAndUserGroupUtil addDeviceAndUserGroupUtil = new AddDeviceAndUserGroupUtil(context);
                addDeviceAndUserGroupUtil.addDevice(mRelationContent);
                Toast.makeText(context, R.string.applyfor_bind_content, Toast.LENGTH_LONG).show();
            } else {
                // addDevice closes the screen itself once the server answers, so the finish()
                // below is skipped here.
                addDevice();
                return;
            }
        }

        // The first-bind path returns above and closes the screen once its call answers. The
        // rest end here, so the screen closes before the server answers, and the callbacks of
        // calls made above run after finish().
        finish();
    }

    /**
     * 添加设备
     */
    public void addDevice() {
        AddDeviceAndUserGroupModel addDeviceAndUserGroupModel = new AddDeviceAndUserGroupModel();
        // Binds the device stored under "AddDeviceID", kept apart from the current "DeviceID", for
        // the logged-in user with the chosen relation name.
        addDeviceAndUserGroupModel.DeviceId = globalVariablesp.getInt("AddDeviceID", -1);
        addDeviceAndUserGroupModel.UserId = globalVariablesp.getInt("UserID", -1);
        addDeviceAndUserGroupModel.Token = globalVariablesp.getString("Access_Token", "");
        addDeviceAndUserGroupModel.AppId = "83";
        addDeviceAndUserGroupModel.RelationName = mRelationContent;
        progressView.show();
        NetApi.bindDevice(addDeviceAndUserGroupModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // Every outcome, network failure included, hides the progress view and closes this
                // screen.
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                progressView.hide();
                // Only State_0 opens BindDeviceNewActivity before closing; three known states get
                // their own messages and any other state a generic AddDevice_Error.
                if (response.State == Constant.State_0) {
                    //成功后跳转到 BindDeviceNewActivity
                    ToolsClass.startNewAcyivity(context, BindDeviceNewActivity.class);
                } else if (response.State == Constant.State_1101) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1101), Toast.LENGTH_SHORT).show();
                } else if (response.State == Constant.State_1100) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1100), Toast.LENGTH_SHORT).show();
                } else if (response.State == Constant.State_1500) {
                    Toast.makeText(context, context.getResources().getString(R.string.app_State_1500), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.AddDevice_Error), Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });
    }


    /**
     * 修改用户昵称
     */
    private void ChangeNickName() {
        progressView.show();
        ChangeNickNameRequestModel changeNickNameRequestModel = new ChangeNickNameRequestModel();
        // The member id comes from the "userid" extra via getExtras(), while the device comes from
        // the stored "DeviceID".
        changeNickNameRequestModel.setUserId(getIntent().getExtras().getInt("userid", -1));
        changeNickNameRequestModel.setDeviceId(globalVariablesp.getInt("DeviceID", -1));
        changeNickNameRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
        changeNickNameRequestModel.setNickName(mRelationContent);
        NetApi.changeNickName(changeNickNameRequestModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // Hiding is wrapped so an exception there is only logged and the network error
                // toast is still shown.
                try {
                    progressView.hide();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.getState() == Constant.State_0) {
                    // On success the new nickname is also stored under "changenickname" in
                    // SharedPref before the success toast.
                    globalVariablesp.putString("changenickname", mRelationContent);
                    Toast.makeText(context, context.getResources().getString(R.string.PersonalInformation_Success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.PersonalInformation_SaveFailure), Toast.LENGTH_SHORT).show();
                }

                try {
                    progressView.hide();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
