/*
 * Lets the user add one phone contact to the currently selected watch. init fills a ContactModel
 * from shared preferences (token, device id, IMEI), and the listeners then add the name, phone
 * number, optional short number and optional photo. Pressing the add button checks the fields and
 * posts the model through NetApi.addContact, and a success closes the screen. The name comes
 * either from a free-text field or from a relationship picker, depending on the stored
 * DeviceModel, and the short-number row appears only for the "UF3" type. Photo and picker results
 * both arrive through onActivityResult, which routes them by request code.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.ContactModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.net.UrlKit;
import com.dortevio.kidswatch.utils.AppKit;
import com.dortevio.kidswatch.utils.PictureUtil;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.CircleImageView;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

/**
 * 添加联系人
 */

public class AddContactPersonActivity extends XActivity {
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.headView_img)
    CircleImageView headViewImg;
    @BindView(R.id.addcontactperson_add_btn)
    Button addcontactpersonAddBtn;
    @BindView(R.id.addcontactperson_name_et)
    EditText addcontactpersonNameEt;
    @BindView(R.id.addcontactperson_name_tv1)
    TextView addcontactpersonNameTv;
    @BindView(R.id.addcontactperson_phoneNumber_et)
    EditText addcontactpersonPhoneNumberEt;
    @BindView(R.id.addcontactperson_shortnum_et)
    EditText addcontactpersonShortnumEt;
    /**
     * Row that opens the relationship picker; it only gets a click listener when the stored device
     * model differs from UrlKit.DEVICE_MODEL_VALUE.
     */
    @BindView(R.id.addcontactperson_name_rl)
    RelativeLayout mAcpNameRelation = null;
    @BindView(R.id.addcontactperson_shortnum_layout)
    LinearLayout mAcpShortNumLayout = null;

    private SharedPref globalVariablesp;
    private ProgressView progressView;
    private PictureUtil pictureUtil;
    private ContactModel contactModel;
    /**
     * Request code for the relationship picker; onActivityResult sends every other code to
     * pictureUtil.
     */
    private static final int RELATION_REQUEST = 10001;
    private Bitmap photo;
    private String path;
    /**
     * Base64 form of the chosen photo, which is also copied into contactModel.
     */
    private String ImageBase64String = "";


    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        pictureUtil = new PictureUtil();
        contactModel = new ContactModel();
        // Values missing from preferences fall back to "" for strings and -1 for the device id,
        // and the request is still built with them.
        contactModel.setToken(globalVariablesp.getString("Access_Token", ""));
        // Id 0, update type 3 and contact type 1 are the same fixed values for every request made
        // from this screen.
        contactModel.setId(0);
        contactModel.setDeviceId(globalVariablesp.getInt("DeviceID", -1));
        contactModel.setIMEI(globalVariablesp.getString("IMEI", ""));
        contactModel.setUpdateType(3);
        contactModel.setContactType(1);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_contact_person;
    }

    @Override
    public void initView() {
        super.initView();
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.AddContacPerson_Title));
        ltMainTitle.setVisibility(View.VISIBLE);

        addcontactpersonNameEt.setFilters(new InputFilter[]{filter});
        addcontactpersonNameTv.setFilters(new InputFilter[]{filter});
        // An unset DeviceModel reads as -1. Matching models type the name freely, and all others
        // pick a relationship label into the read-only TextView.
        int deviceModel = globalVariablesp.getInt("DeviceModel", -1);
        if (deviceModel == UrlKit.DEVICE_MODEL_VALUE) {
            addcontactpersonNameEt.setVisibility(View.VISIBLE);
            addcontactpersonNameTv.setVisibility(View.GONE);
        } else {
            addcontactpersonNameTv.setVisibility(View.VISIBLE);
            addcontactpersonNameEt.setVisibility(View.GONE);
        }
        // 设备为UF3时显示短号码输入框
        String strType = globalVariablesp.getString("Type", "");
        if (!TextUtils.isEmpty(strType) && strType.equals("UF3")) {
            mAcpShortNumLayout.setVisibility(View.VISIBLE);
        }
        else {
            mAcpShortNumLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rejects a whole inserted chunk if any character fails AppKit.isChinese. Returning "" drops
     * the input and shows a hint, and returning null keeps it unchanged. For example, if one of
     * three pasted characters fails the check, none of the three is inserted.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!(AppKit.isChinese(source.charAt(i)))) {
                    Toast.makeText(context, R.string.device_info_name_tips, Toast.LENGTH_SHORT).show();
                    return "";
                }
            }
            return null;
        }
    };


    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public void initListener() {
        super.initListener();
        ltMainTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headViewImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picture helper runs the pick flow, and its result comes back through
                // onActivityResult and the callback registered just below.
                pictureUtil.setHeadImg(context, 100, 100, true);
            }
        });

        // Must be registered before a picture result is delivered, since onActivityResult hands
        // non-relation results to pictureUtil, which reports through this callback.
        pictureUtil.setOnActivityResult(new PictureUtil.OnActivityResult() {//图片回调
            @Override
            public void onActivityResult(String path, Bitmap photo, String Strbase64) {
                AddContactPersonActivity.this.path = path;
                AddContactPersonActivity.this.photo = photo;
                AddContactPersonActivity.this.ImageBase64String = Strbase64;
                contactModel.setImgBase64Data(ImageBase64String);
                // The preview is decoded from the Base64 string, so the image shown matches what
                // is sent.
                headViewImg.setImageBitmap(ToolsClass.getBitmap(ImageBase64String));

            }
        });
        int deviceModel = globalVariablesp.getInt("DeviceModel", -1);
        if (deviceModel != UrlKit.DEVICE_MODEL_VALUE) {
            mAcpNameRelation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    it.setClass(context, ChooseRelationshipActivity.class);
                    // Passes the current label so the picker can start from it.
                    it.putExtra("cra_relation_content", addcontactpersonNameTv.getText().toString());
                    startActivityForResult(it, RELATION_REQUEST);
                }
            });
        }
        addcontactpersonAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strName = null;
                // Re-read on each click so the name is taken from whichever field initView made
                // visible.
                int deviceModel = globalVariablesp.getInt("DeviceModel", -1);
                if (deviceModel != UrlKit.DEVICE_MODEL_VALUE) {
                    strName = addcontactpersonNameTv.getText().toString();
                } else {
                    strName = addcontactpersonNameEt.getText().toString();
                }
                // Checks run in order, name then phone; only the first failing one shows a toast,
                // and nothing is sent.
                if (TextUtils.isEmpty(strName)) {
                    Toast.makeText(context, context.getResources().getString(R.string.AddContacPerson_Name_Empty), Toast.LENGTH_SHORT).show();
                } else if ("".equals(addcontactpersonPhoneNumberEt.getText().toString())) {
                    Toast.makeText(context, context.getResources().getString(R.string.AddContacPerson_Phone_Empty), Toast.LENGTH_SHORT).show();
                } else {
                    contactModel.setName(strName);
                    contactModel.setPhoneNum(addcontactpersonPhoneNumberEt.getText().toString());
                    // 设备为UF3且填写了短号码时一并提交
                    String strType = globalVariablesp.getString("Type", "");
                    // setShortPhoneNum is called only when the device type is UF3 and the field is
                    // non-empty; otherwise it is not called at all.
                    if (!TextUtils.isEmpty(strType) && strType.equals("UF3") && !TextUtils.isEmpty(addcontactpersonShortnumEt.getText().toString())) {
                        contactModel.setShortPhoneNum(addcontactpersonShortnumEt.getText().toString());
                    }
                    AddContact();
                }
            }
        });
    }

    private void AddContact() {
        NetApi.addContact(contactModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    // Wrapped so that an exception from hide cannot stop the network-error toast
                    // below.
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                // State 0 (Constant.State_0) closes the screen. States 2 and 3 map to their own
                // messages, and any other state gets a general failure message; in all three of
                // those cases the screen stays open so the user can retry.
                if (response.getState() == Constant.State_0) {
                    finish();
                    Toast.makeText(context, context.getResources().getString(R.string.AddContacPerson_Success), Toast.LENGTH_SHORT).show();
                } else if (response.getState() == 2) {
                    Toast.makeText(context, context.getResources().getString(R.string.AddContacPerson_Out), Toast.LENGTH_SHORT).show();
                } else if (response.getState() == 3) {
                    Toast.makeText(context, context.getResources().getString(R.string.AddContacPerson_Exist), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.AddContacPerson_Failure), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relation results are taken only with RESULT_OK and non-null data, so a cancelled picker
        // leaves the label as it was.
        if (requestCode == RELATION_REQUEST) {
            if (resultCode == RESULT_OK && data != null) {
                addcontactpersonNameTv.setText(data.getStringExtra("contact_relation"));
            }
        } else {
            // All other request codes, such as those from the photo flow, go to pictureUtil, which
            // ends in the callback set in initListener.
            pictureUtil.onActivityResult(context, requestCode, resultCode, data);
        }
    }
}
