/*
 * Shows the profile of the child's watch and lets the user edit it, then unbind the device or hand
 * it over to another user. getDeviceInfo loads the profile from the server and updateView copies
 * it into the views and into local string and gender fields. Each edit (name, phone, short number,
 * gender, birthday, grade, avatar) changes one local field and calls saveModifyInfo, which resends
 * every field and then reloads. The MARK intent extra picks ADD or EDIT mode, and SharedPref keys
 * such as DeviceID, Access_Token and IsShared carry user and device state between screens. init
 * has to run before initView, because the grade picker built there uses the list that init loads.
 */
package com.dortevio.kidswatch.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.ShareListAdapter;
import com.dortevio.kidswatch.event.GetDeviceListEvent;
import com.dortevio.kidswatch.event.MessageEvent;
import com.dortevio.kidswatch.model.BabyInfoModel;
import com.dortevio.kidswatch.model.BabyInfoRequestModel;
import com.dortevio.kidswatch.model.ChangeMasterUserRequestModel;
import com.dortevio.kidswatch.model.RemoveShareModel;
import com.dortevio.kidswatch.model.SaveBabyInfoModel;
import com.dortevio.kidswatch.model.ShareListModel;
import com.dortevio.kidswatch.model.ShareListRequestModel;
import com.dortevio.kidswatch.model.ShareListReturnModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.net.UrlKit;
import com.dortevio.kidswatch.utils.AppKit;
import com.dortevio.kidswatch.utils.DateTimePickDialogUtil;
import com.dortevio.kidswatch.utils.DialogUtil;
import com.dortevio.kidswatch.utils.PictureUtil;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.CircleImageView;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class BabyInfoActivity extends XActivity {
    /**
     * Shared preference store: read for the user id, token, device ids, device type and IsShared
     * flag, and written after an admin transfer or an unbind.
     */
    private SharedPref globalVariablesp;

    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title_right)
    TextView ltMainTitleRight;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.headView_name_tv)
    TextView headViewNameTv;
    @BindView(R.id.device_info_name_tv)
    TextView deviceInfoNameTv;
    @BindView(R.id.device_info_phoneNumber_tv)
    TextView deviceInfoPhoneNumberTv;
    @BindView(R.id.device_info_sn_imei_tv)
    TextView deviceInfoSnImeiTv;
    @BindView(R.id.device_info_sex_tv)
    TextView deviceInfoSexTv;
    @BindView(R.id.device_info_birth_tv)
    TextView deviceInfoBirthTv;
    @BindView(R.id.device_info_grade_tv)
    TextView deviceInfoGradeTv;
    @BindView(R.id.device_info_model_name_tv)
    TextView device_info_model_name_tv;

    @BindView(R.id.device_info_name_rl)
    RelativeLayout device_info_name_rl;
    @BindView(R.id.device_info_phoneNumber_rl)
    RelativeLayout device_info_phoneNumber_rl;
    @BindView(R.id.device_info_sex_rl)
    RelativeLayout device_info_sex_rl;
    @BindView(R.id.device_info_birth_rl)
    RelativeLayout device_info_birth_rl;
    @BindView(R.id.device_info_grade_rl)
    RelativeLayout device_info_grade_rl;

    @BindView(R.id.headView_img)
    CircleImageView headViewImg;

    @BindView(R.id.device_info_sendMessage_tv)
    TextView deviceInfoSendMessageTv;
    @BindView(R.id.baby_info_phoneAndMsg_ll)
    LinearLayout babyInfoPhoneAndMsgLl;

    @BindView(R.id.unBind_btn)
    Button unBindBtn;
    private Bitmap photo;
    private PictureUtil pictureUtil;
    private BabyInfoRequestModel babyInfoRequestModel;
    private ProgressView progressView;
    /**
     * Device whose profile is shown; read from AddDeviceID in ADD mode and from DeviceID
     * otherwise, then sent with the info, save, share-list, transfer and unbind requests.
     */
    private int DeviceId;
    private RemoveShareModel removeShareModel;
    private SaveBabyInfoModel saveBabyInfoModel;

    private ChangeMasterUserRequestModel changeMasterUserRequestModel;
    private List<ShareListModel> shareList;
    private ShareListAdapter shareListAdapter;
    private PopupWindow popupWindow;
    private ShareListRequestModel shareListRequestModel;
    /**
     * Intent extra key whose value is ADD or EDIT; when it is missing, mark becomes -1 and neither
     * finishAct nor the bottom button acts.
     */
    public static final String MARK = "BabyInfoActivity";

    public static final int ADD = 0;
    public static final int EDIT = 1;
    private int mark;
    /**
     * Local copies of server values; saveModifyInfo sends all of them on every save, so a single
     * edit resends the other fields unchanged.
     */
    private String nickName = "";
    private String phoneNumber = "";
    private String imei;
    private String birth = "";
    private String grade = "";
    private String shortnum = "";
    /**
     * Filled by the PictureUtil callback and sent as Avatar on every save.
     */
    private String ImageBase64String = "";//图片的Base64字符串
    /**
     * Request codes for the edit screen, matched in onActivityResult to decide which field the
     * returned text replaces.
     */
    private static final int PHONE_NUMBER = 100;
    private static final int NAME = 101;
    private static final int GRADE = 102;
    private static final int REQUEST_SHORTNUM = 103;
    @BindView(R.id.device_info_shortnum_tv)
    TextView deviceInfoShortNumTv;
    private DateTimePickDialogUtil dateTimePickDialogUtil;
    private String path;
    /**
     * Selection state of the share-list popup: lastPosition stays -1 until the first tap, and
     * isCheck says whether any row is currently selected.
     */
    private int currentPosition = -1;
    private int lastPosition = -1;
    private boolean isCheck = false;
    /**
     * Server avatar URL, kept so the QR screen can show the same picture.
     */
    private String AvatarUrl = "";
    @BindView(R.id.arrow1)
    ImageView arrow1;
    @BindView(R.id.arrow2)
    ImageView arrow2;
    @BindView(R.id.arrow4)
    ImageView arrow4;
    @BindView(R.id.arrow5)
    ImageView arrow5;
    @BindView(R.id.arrow6)
    ImageView arrow6;
    @BindView(R.id.arrow7)
    ImageView arrow7;
    @BindView(R.id.arrow8)
    ImageView arrow8;
    @BindView(R.id.device_info_shortnum_rl)
    RelativeLayout device_info_shortnum_rl;
    @BindView(R.id.device_info_shortnum_layout)
    LinearLayout deviceInfoShortNumLayout;

    /**
     * Parses both strings as yyyy-MM-dd and returns true only when the first date is strictly
     * later; the same day on both sides gives false.
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }
        return isBigger;
    }

    /**
     * Reads the mode, picks the device id key to match it and creates the request models used
     * later; it does no network work.
     */
    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        pictureUtil = new PictureUtil();
        removeShareModel = new RemoveShareModel();
        saveBabyInfoModel = new SaveBabyInfoModel();
        // An absent extra gives -1, which matches neither ADD nor EDIT.
        mark = getIntent().getIntExtra(MARK, -1);
        if (mark == ADD) {
            DeviceId = globalVariablesp.getInt("AddDeviceID", -1);
        } else
            DeviceId = globalVariablesp.getInt("DeviceID", -1);
        babyInfoRequestModel = new BabyInfoRequestModel();

        shareListRequestModel = new ShareListRequestModel();
        // The share-list request gets its device id and token once here, and ShareList reuses it
        // unchanged.
        shareListRequestModel.setDeviceId(DeviceId);
        shareListRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
        changeMasterUserRequestModel = new ChangeMasterUserRequestModel();
        shareList = new ArrayList<>();
        shareListAdapter = new ShareListAdapter(context, shareList);
        //年级
        String[] gradeList = getResources().getStringArray(R.array.babyinfo_grade_data_list);
        mGradeItemData = Arrays.asList(gradeList);
    }

    // 年级选择
    private OptionsPickerView mGradeOptions;
    /**
     * Grade strings shown by the picker; its index is also used to preselect the current grade.
     */
    private List<String> mGradeItemData = null;

    /**
     * Sets up the title bar, shows rows depending on mode and device type, and makes the screen
     * read-only for shared users.
     */
    @Override
    public void initView() {
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.device_manage_babyInfo));
        ltMainTitle.setVisibility(View.VISIBLE);

        String strType = globalVariablesp.getString("Type", "");
        // The short-number row appears only when the stored device type equals "UF3".
        if (!TextUtils.isEmpty(strType) && strType.equals("UF3")) {
            deviceInfoShortNumLayout.setVisibility(View.VISIBLE);
        } else {
            deviceInfoShortNumLayout.setVisibility(View.GONE);
        }
        // ADD mode hides the back arrow and the call/message row, and turns the unbind button into
        // a completion button.
        if (mark == ADD) {
            ltMainTitleLeft.setVisibility(View.GONE);
            babyInfoPhoneAndMsgLl.setVisibility(View.GONE);
            unBindBtn.setText(R.string.app_Complete);
        } else {
            babyInfoPhoneAndMsgLl.setVisibility(View.VISIBLE);
        }
        // A shared user cannot edit anything: every editable row is both disabled and made
        // unclickable, and its arrow is hidden.
        if (globalVariablesp.getBoolean("IsShared", false)) {
            headViewImg.setEnabled(false);
            device_info_name_rl.setEnabled(false);
            device_info_phoneNumber_rl.setEnabled(false);
            device_info_sex_rl.setEnabled(false);
            device_info_birth_rl.setEnabled(false);
            device_info_grade_rl.setEnabled(false);
            device_info_shortnum_rl.setEnabled(false);
            headViewImg.setClickable(false);
            device_info_name_rl.setClickable(false);
            device_info_phoneNumber_rl.setClickable(false);
            device_info_sex_rl.setClickable(false);
            device_info_birth_rl.setClickable(false);
            device_info_grade_rl.setClickable(false);
            device_info_shortnum_rl.setClickable(false);

            arrow1.setVisibility(View.GONE);
            arrow2.setVisibility(View.GONE);
            arrow4.setVisibility(View.GONE);
            arrow5.setVisibility(View.GONE);
            arrow6.setVisibility(View.GONE);
            arrow7.setVisibility(View.GONE);
            arrow8.setVisibility(View.GONE);

        }
        device_info_model_name_tv.setText(globalVariablesp.getString("Type", ""));
        // Needs mGradeItemData, which init fills.
        initCustomOptionPicker();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i("babyinfo", "isShared=" + globalVariablesp.getBoolean("IsShared", false));

        if (!globalVariablesp.getBoolean("IsShared", false)) {
            ShareList();
        }

        getDeviceInfo();
    }

    @Override
    public void initListener() {
        // After the user picks a picture, the path, bitmap and Base64 text are stored and saved
        // with modifyVelue true, so the device list is told to refresh.
        pictureUtil.setOnActivityResult(new PictureUtil.OnActivityResult() {
            @Override
            public void onActivityResult(String path, Bitmap photo, String ImageBase64String) {
                BabyInfoActivity.this.path = path;
                BabyInfoActivity.this.photo = photo;
                BabyInfoActivity.this.ImageBase64String = ImageBase64String;
                saveModifyInfo(true);
            }
        });
        dateTimePickDialogUtil.setonDateTimeSelectListener(new DateTimePickDialogUtil.DateTimeSelectListener() {
            @Override
            public void onDateTimeSelectListener(String DateTimeString, int type) {
                // Today is formatted in the same pattern that isDateOneBigger parses; a date after
                // today is rejected with a tip, and today itself is accepted.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String date = sdf.format(new java.util.Date());
                if (isDateOneBigger(DateTimeString, date)) {
                    Toast.makeText(context, R.string.device_info_birthday_check_info, Toast.LENGTH_SHORT).show();
                } else {
                    birth = DateTimeString;
                    deviceInfoBirthTv.setText(DateTimeString);
                    saveModifyInfo(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_info;
    }

    @OnClick({R.id.headView_img, R.id.device_info_name_rl, R.id.device_info_phoneNumber_rl,
            R.id.device_info_sex_rl, R.id.device_info_birth_rl, R.id.device_info_grade_rl, R.id.device_info_shortnum_rl, R.id.unBind_btn,
            R.id.lt_main_title_left, R.id.lt_main_title_right, R.id.device_info_callPhone_tv, R.id.device_info_sendMessage_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headView_img:
                // PictureUtil runs the picking flow; its result comes back through
                // onActivityResult and reaches the listener set in initListener.
                pictureUtil.setHeadImg(context);
                break;
            case R.id.device_info_name_rl:
                Intent intent = new Intent(context, BabyInfoModifyActivity.class);
                intent.putExtra("title", R.string.device_info_name);
                intent.putExtra("content", deviceInfoNameTv.getText().toString().trim());
                // The edit screen returns the new name under "content"; onActivityResult saves it
                // with modifyVelue true.
                startActivityForResult(intent, NAME);
                break;
            case R.id.device_info_phoneNumber_rl:
                int deviceModel = globalVariablesp.getInt("DeviceModel", -1);
                // When the stored device model equals UrlKit.DEVICE_MODEL_VALUE, the phone editor
                // opens at once; for any other model, a confirmation dialog opens it instead.
                if (deviceModel == UrlKit.DEVICE_MODEL_VALUE) {
                    invokeEditPhoneActivity(R.string.device_info_phone);
                } else {
                    String title = context.getResources().getString(R.string.applyfor_bind_title);
                    String message = context.getResources().getString(R.string.babyinfo_phone_edit_tip);
                    DialogUtil dialogUtil = new DialogUtil().showDialog(context, R.layout.dialog_modify_phone, message, title);
                    dialogUtil.setOnClickListener(new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            invokeEditPhoneActivity(R.string.device_info_phone);
                        }
                    });
                }
                break;
            case R.id.device_info_shortnum_rl:
                invokeEditPhoneActivity(R.string.device_info_shortnum);
                break;
            case R.id.device_info_sex_rl:
                // Passes the current gender so the matching radio button starts checked.
                showGenderDialog(mGender);
                break;
            case R.id.device_info_birth_rl:
                // A new picker is built on each tap, starting from the current birth string.
                dateTimePickDialogUtil = new DateTimePickDialogUtil(context, birth, 0);
                break;
            case R.id.device_info_grade_rl:
                if (mGradeOptions != null) {
                    // Preselects the stored grade only when it is in the list; otherwise the
                    // picker keeps its own default position.
                    int index = mGradeItemData.indexOf(grade);
                    if (index != -1) {
                        mGradeOptions.setSelectOptions(index);
                    }
                    mGradeOptions.show();
                }
                break;
            case R.id.device_info_callPhone_tv:
                callPhone();
                break;
            case R.id.device_info_sendMessage_tv:
                Intent intent4 = new Intent(context, NewHomeChatActivity.class);
                intent4.putExtra("HomeChatActivity", 1);
                startActivity(intent4);
                break;
            case R.id.unBind_btn:
                // In EDIT mode, an admin with at least one other user on the device gets the
                // transfer popup; a shared user, or an admin alone, gets the unbind confirmation.
                if (mark == EDIT) {
                    if (!globalVariablesp.getBoolean("IsShared", false)) {
                        if (shareList.size() >= 1) {
                            showPopView();
                        } else
                            showUnbindDialog();
                    } else
                        showUnbindDialog();
                } else if (mark == ADD) {
                    // Completion in ADD mode first checks each character of the name with
                    // AppKit.isChinese and stops at the first failing one; an empty name passes
                    // because the loop never runs.
                    String str = deviceInfoNameTv.getText().toString();
                    for (int i = 0; i < str.length(); i++) {
                        if (!AppKit.isChinese(str.charAt(i))) {
                            Toast.makeText(context, R.string.device_info_name_tips, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    Intent intent5 = new Intent(context, NewMainActivity.class);
                    intent5.putExtra("isFirst", true);
                    // With CLEAR_TOP, if NewMainActivity is already in the task, the activities
                    // above it are closed rather than a second copy being stacked.
                    intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent5);
                }
                break;
            case R.id.lt_main_title_left:
                finishAct();
                break;
            case R.id.lt_main_title_right:
                // The QR screen gets the avatar URL, nickname and IMEI loaded by updateView.
                Intent qrIntent = new Intent(context, QRcodeActivity.class);
                qrIntent.putExtra("HeadImage", AvatarUrl);
                qrIntent.putExtra("NickName", nickName);
                qrIntent.putExtra("IMEI", imei);
                startActivity(qrIntent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Applies the same name check as the completion button, so back does nothing but show the
        // tip until every character passes.
        String str = deviceInfoNameTv.getText().toString();
        for (int i = 0; i < str.length(); i++) {
            if (!AppKit.isChinese(str.charAt(i))) {
                Toast.makeText(context, R.string.device_info_name_tips, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        finishAct();
    }

    /**
     * ADD mode returns to the main screen flagged as first run before closing; EDIT just closes;
     * any other mark value leaves the screen open.
     */
    private void finishAct() {
        switch (mark) {
            case ADD:
                Intent intent = new Intent(context, NewMainActivity.class);
                intent.putExtra("isFirst", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case EDIT:
                finish();
                break;
        }
    }

    private void callPhone() {
        // phoneNumber comes from the server's Sim value or from the phone editor; when it is
        // empty, only a tip is shown.
        if ("".equals(phoneNumber)) {
            Toast.makeText(context, R.string.LocationFragment_SIM_Null, Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_CALL dials straight away, which Android allows only with the CALL_PHONE
            // permission.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }

    /**
     * Sends user id, token and device id, and hands the returned item to updateView; the progress
     * view is hidden on both success and failure.
     */
    private void getDeviceInfo() {
        babyInfoRequestModel.UserId = globalVariablesp.getInt("UserID", -1);
        babyInfoRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        babyInfoRequestModel.DeviceId = DeviceId;
        progressView.show();
        // Also called after every save, so the screen always shows what the server holds after an
        // edit.
        NetApi.getDeviceInfo(babyInfoRequestModel, new JsonCallback<BabyInfoModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                progressView.hide();
            }

            @Override
            public void onResponse(BabyInfoModel response, int id) {
                progressView.hide();
                updateView(response.Item);
            }
        });
    }

    /**
     * Prefers the server avatar URL, with a default icon on load error; without one it shows the
     * local Base64 image, and if both are empty the current picture stays.
     */
    private void updateView(BabyInfoModel.ItemBean item) {
        if (!item.Avatar.isEmpty()) {
            Glide.with(context).load(item.Avatar).error(R.drawable.app_head_default_icon).into(headViewImg);
            AvatarUrl = item.Avatar;
        } else if (!ImageBase64String.isEmpty()) {
            headViewImg.setImageBitmap(ToolsClass.getBitmap(ImageBase64String));
        }

        headViewNameTv.setText(item.Nickname);
        if (mark == ADD) {
            // The IMEI key depends on the mode, because a device being added is stored under
            // CheckIMEI.
            imei = globalVariablesp.getString("CheckIMEI", "");
        } else {
            imei = globalVariablesp.getString("IMEI", "");
        }
        deviceInfoNameTv.setText(item.Nickname);
        deviceInfoPhoneNumberTv.setText(item.Sim);
        showGender(item.Gender);
        // Only the first ten characters, the yyyy-MM-dd part, are displayed, so Birthday must be
        // at least that long.
        birth = item.Birthday.substring(0, 10);
        deviceInfoBirthTv.setText(birth.substring(0, 10));
        deviceInfoGradeTv.setText(item.Grade);
        deviceInfoShortNumTv.setText(item.ShortPhoneNum);
        deviceInfoSnImeiTv.setText(imei);
        // Syncs the local copies with the server; birth ends up holding the full server string,
        // which is what the next save and the birthday picker receive.
        nickName = item.Nickname;
        phoneNumber = item.Sim;
        mGender = item.Gender;
        birth = item.Birthday;
        grade = item.Grade;
        shortnum = item.ShortPhoneNum;
    }

    /**
     * Maps 0 to female and 1 to male and stores the value in mGender; any other value shows empty
     * text and leaves mGender unchanged.
     */
    private void showGender(int gender) {
        String sex = "";
        if (gender == 0) {
            sex = context.getResources().getString(R.string.baby_info_SexFemale);
            mGender = 0;
        } else if (gender == 1) {
            sex = context.getResources().getString(R.string.baby_info_SexMale);
            mGender = 1;
        }
        deviceInfoSexTv.setText(sex);
    }

    /**
     * Builds the gender dialog at screen width minus a third of it, so a 1080-pixel-wide screen
     * gives a 720-pixel dialog.
     */
    public void showGenderDialog(int gender) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        builder.setCancelable(true);
        final AlertDialog dialog;

        View view = View.inflate(context, R.layout.dialog_gender_select, null);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
        WindowManager wm = context.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width - width / 3;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params1 = window.getAttributes();

        params.dimAmount = 0.3f;
        window.setAttributes(params1);

        RadioButton radio_man = (RadioButton) view.findViewById(R.id.radio_man);
        // Either radio button updates the displayed gender and mGender through showGender, saves,
        // and closes the dialog.
        radio_man.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((RadioButton) v).setChecked(true);
                showGender(1);
                saveModifyInfo(false);
                dialog.dismiss();
            }
        });
        RadioButton radio_woman = (RadioButton) view.findViewById(R.id.radio_woman);
        radio_woman.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((RadioButton) v).setChecked(true);
                showGender(0);
                saveModifyInfo(false);
                dialog.dismiss();
            }
        });
        // Preselects the button for the passed gender; 2 or any other value leaves both unchecked.
        switch (gender) {
            case 0:
                radio_woman.setChecked(true);
                break;
            case 1:
                radio_man.setChecked(true);
                break;
            case 2:
                break;
        }
    }

    /**
     * Builds the transfer popup over the share list: tapping a row selects it, tapping the same
     * row again toggles it, and the set button transfers admin to the selected user.
     */
    private void showPopView() {
        //设置contentView
        View popupWindowView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_sharelist, null, true);
        ListView ShareList_Lv = (ListView) popupWindowView.findViewById(R.id.ShareList_Lv);
        TextView ShareList_cancel = (TextView) popupWindowView.findViewById(R.id.ShareList_cancel);
        TextView ShareList_set = (TextView) popupWindowView.findViewById(R.id.ShareList_set);

        ShareList_Lv.setAdapter(shareListAdapter);
        ShareList_Lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // currentPosition follows every tap, even one that deselects, so only isCheck
                // tells whether a row is really chosen.
                currentPosition = i;
                if (lastPosition == i) {
                    if (isCheck) {
                        shareList.get(i).IsEdit = false;
                        isCheck = false;
                        shareListAdapter.notifyDataSetChanged();
                    } else {
                        shareList.get(i).IsEdit = true;
                        isCheck = true;
                        shareListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Clears the previously selected row first, so at most one entry has IsEdit
                    // true.
                    if (lastPosition != -1) {
                        shareList.get(lastPosition).IsEdit = false;
                    }
                    shareList.get(i).IsEdit = true;
                    lastPosition = i;
                    isCheck = true;
                    shareListAdapter.notifyDataSetChanged();
                }
                Log.i("Baby", "currentPosition=" + currentPosition);
            }
        });
        ShareList_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ShareList_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a selected row only a tip is shown; with one, the request names that
                // row's user as the new admin and the current user as the old one.
                if (isCheck) {
                    changeMasterUserRequestModel.setDeviceId(DeviceId);
                    changeMasterUserRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
                    changeMasterUserRequestModel.setNewUserId(shareList.get(currentPosition).UserId);
                    changeMasterUserRequestModel.setUserId(globalVariablesp.getInt("UserID", -1));
                    ChangeMasterUser();
                } else {
                    Toast.makeText(BabyInfoActivity.this.context, BabyInfoActivity.this.context.getResources().getString(R.string.sharelist_NoCheck), Toast.LENGTH_SHORT).show();
                }
            }
        });
        //创建PopupWindow对象
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // Shown centred in the window; ltMainTitle only supplies the window token.
        popupWindow.showAtLocation(ltMainTitle, Gravity.CENTER, 0, 0);
    }

    /**
     * The message places the device name in quotes between two string resources; confirming fills
     * removeShareModel from the stored ids and token, then calls unBind.
     */
    private void showUnbindDialog() {
        String message = "";
        message = context.getString(R.string.device_info_unbind_Tips1) + "\"" + deviceInfoNameTv.getText().toString().trim() + "\"" + context.getString(R.string.device_info_unbind_Tips2);
        DialogUtil dialogUtil = new DialogUtil().showDialog(context
                , R.layout.dialog_bind_device,
                message, getString(R.string.device_info_unbind_dialog_title));
        dialogUtil.setOnClickListener(new DialogUtil.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeShareModel.DeviceId = DeviceId;
                removeShareModel.UserId = globalVariablesp.getInt("UserID", -1);
                removeShareModel.UserGroupId = globalVariablesp.getInt("UserGroupId", -1);
                removeShareModel.Token = globalVariablesp.getString("Access_Token", "");
                unBind();
            }
        });

    }

    /**
     * On State_0, replaces the list contents with the returned items, removes the admin entries,
     * and refreshes the adapter; any other state leaves the list as it was.
     */
    private void ShareList() {
        NetApi.shareList(shareListRequestModel, new JsonCallback<ShareListReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(BabyInfoActivity.this.context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ShareListReturnModel response, int id) {
                if (response.State == Constant.State_0) {
                    shareList.clear();
                    shareList.addAll(response.Items);
                    for (int i = 0; i < shareList.size(); i++) {
                        if (shareList.get(i).IsAdmin) {
                            shareList.remove(i);
                        }
                    }
                    shareListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * On success the current user is stored as shared and the popup closes; initView reads
     * IsShared only when the screen is built, so the rows stay enabled until the screen is opened
     * again.
     */
    private void ChangeMasterUser() {
        progressView.show();
        NetApi.changeMasterUser(changeMasterUserRequestModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == Constant.State_0) {
                    globalVariablesp.putBoolean("IsShared", true);
                    Toast.makeText(context, R.string.sharelist_TransferSuccess, Toast.LENGTH_SHORT).show();
                    popupWindow.dismiss();
                } else {
                    Toast.makeText(context, R.string.sharelist_TransferFailure, Toast.LENGTH_SHORT).show();
                }
                progressView.hide();
            }
        });
    }

    /**
     * Removes the user's binding to the device; on success it updates local counters and flags,
     * notifies other screens, and closes this screen.
     */
    private void unBind() {
        progressView.show();
        NetApi.unBindDevice(removeShareModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == Constant.State_0) {
                    // Decrements the stored device count; a missing count reads as -1 and is
                    // stored as -2.
                    int deviceCount = globalVariablesp.getInt("DeviceCount", -1);
                    globalVariablesp.putInt("DeviceCount", deviceCount - 1);
                    // Clears three per-device flags whose keys are the DeviceID preference plus
                    // "1", "0" and "2"; for DeviceID 57 those keys are "571", "570" and "572".
                    globalVariablesp.putBoolean(globalVariablesp.getInt("DeviceID", -1) + "1", false);
                    globalVariablesp.putBoolean(globalVariablesp.getInt("DeviceID", -1) + "0", false);
                    globalVariablesp.putBoolean(globalVariablesp.getInt("DeviceID", -1) + "2", false);
                    // Posted events let listening screens reload the device list and messages
                    // after the device is gone.
                    EventBus.getDefault().post(new GetDeviceListEvent(true, false));
                    EventBus.getDefault().post(new MessageEvent(""));
                    finish();
                    Toast.makeText(context, R.string.device_info_unbind_Success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.device_info_unbind_Failure, Toast.LENGTH_SHORT).show();
                }
                progressView.hide();
            }
        });
    }

    /**
     * Sends every local field in one request; modifyVelue true, used for name and avatar changes,
     * also posts a device-list refresh event.
     */
    private void saveModifyInfo(boolean modifyVelue) {
        //            保存信息到服务器
        saveBabyInfoModel.Item.DeviceID = DeviceId;
        saveBabyInfoModel.Item.UserId = globalVariablesp.getInt("UserID", -1);
        saveBabyInfoModel.Token = globalVariablesp.getString("Access_Token", "");
        saveBabyInfoModel.Item.Gender = mGender;
        saveBabyInfoModel.Item.Birthday = birth;
        saveBabyInfoModel.Item.Avatar = ImageBase64String;
        saveBabyInfoModel.Item.Nickname = nickName;
        saveBabyInfoModel.Item.Sim = phoneNumber;
        saveBabyInfoModel.Item.Grade = grade;
        saveBabyInfoModel.Item.ShortPhoneNum = shortnum;
        progressView.show();
        NetApi.saveDeviceInfo(saveBabyInfoModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                // Runs on any server response, whatever its State value, and then reloads the
                // profile through getDeviceInfo.
                if (modifyVelue) {
                    EventBus.getDefault().post(new GetDeviceListEvent(true, true));
                }

                getDeviceInfo();
                progressView.hide();
                // Shared users get no success tip.
                if (!globalVariablesp.getBoolean("IsShared", false)) {
                    Toast.makeText(context, R.string.PersonalInformation_Success, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Gender code used by saves and the gender dialog: 0 female, 1 male; it stays 0 until the
     * profile loads.
     */
    private int mGender;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to PictureUtil first, because the avatar flow also comes back through
        // this callback.
        pictureUtil.onActivityResult(context, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            // Only results with data and code 200 from the edit screen are handled; the returned
            // "content" replaces the field chosen by request code, and a save follows even for an
            // unknown request code.
            if (resultCode == 200) {
                boolean modifyVelue = false;
                switch (requestCode) {
                    case PHONE_NUMBER:
                        phoneNumber = data.getStringExtra("content");
                        break;
                    case NAME:
                        nickName = data.getStringExtra("content");
                        modifyVelue = true;
                        break;
                    case GRADE:
                        grade = data.getStringExtra("content");
                        break;
                    case REQUEST_SHORTNUM:
                        shortnum = data.getStringExtra("content");
                    default:
                        break;
                }
                saveModifyInfo(modifyVelue);
            }

        }
    }

    /**
     * Opens one shared editor for both numbers; the title id picks both the prefilled text and the
     * request code, so device_info_shortnum gives the short-number text and REQUEST_SHORTNUM, and
     * any other id gives the phone text and PHONE_NUMBER.
     */
    private void invokeEditPhoneActivity(int titleId) {
        Intent intent2 = new Intent(context, BabyInfoModifyActivity.class);
        intent2.putExtra("title", titleId);
        intent2.putExtra("content", (titleId == R.string.device_info_shortnum) ? deviceInfoShortNumTv.getText().toString().trim() : deviceInfoPhoneNumberTv.getText().toString().trim());
        startActivityForResult(intent2, (titleId == R.string.device_info_shortnum) ? REQUEST_SHORTNUM : PHONE_NUMBER);
    }

    /**
     * Builds the grade picker as a dialog with a custom layout; the selected first-level index is
     * mapped through mGradeItemData, stored as grade, and saved.
     */
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        //选项选择器
        mGradeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mGradeItemData.get(options1);
                grade = tx;
                saveModifyInfo(false);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current selection to the select listener
                                // above, which saves; cancel only dismisses.
                                mGradeOptions.returnData();
                                mGradeOptions.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mGradeOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .build();
        // A single-level picker over the grade strings loaded in init.
        mGradeOptions.setPicker(mGradeItemData);
    }
}
