/*
 * Shows one watch contact and edits it one field at a time, saving each change to the server
 * straight away. init reads the contact from the launching intent's extras, and initData shows it.
 * Each row opens a sub-screen for a result. onActivityResult stores the returned value in the
 * matching field and calls saveContact, which fills the shared ContactModel with stored
 * credentials and the current fields and sends it through NetApi.addContact. A head image picked
 * through PictureUtil is saved the same way from its callback, and a successful save reruns
 * initData to refresh the views.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.ContactModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.net.UrlKit;
import com.dortevio.kidswatch.utils.PictureUtil;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.view.CircleImageView;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import okhttp3.Call;

public class EdtContacPersonActivity extends XActivity {

    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.headView_img)
    CircleImageView headViewImg;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.headView_name_tv)
    TextView headViewNameTv;
    @BindView(R.id.edtcontacperson_name_rl)
    RelativeLayout edtcontacpersonNameRl;
    @BindView(R.id.edtcontacperson_name_et)
    TextView edtcontacpersonNameEt;
    @BindView(R.id.edtcontacperson_phoneNumber_tv)
    TextView edtcontacpersonPhoneNumberTv;
    @BindView(R.id.edtcontacperson_phoneNumber_rl)
    RelativeLayout edtcontacpersonPhoneNumberRl;
    @BindView(R.id.edtcontacperson_shortnum_tv)
    TextView edtcontacpersonShortNumberTv;
    @BindView(R.id.edtcontacperson_shortnum_layout)
    LinearLayout edtcontacpersonShortNumLayout;
    @BindView(R.id.edtcontacperson_save_btn)
    Button edtcontacpersonSaveBtn;
    /**
     * Preference store read for the access token, device id, IMEI, the shared flag, device type
     * and device model.
     */
    private SharedPref globalVariablesp;
    /**
     * Intent extra keys a caller must use to pass the contact being edited; init reads the strings
     * with an empty default and the ints with 0.
     */
    public static final String AVATAR = "avatar";
    public static final String NAME = "name";
    public static final String PHONENUM = "phonenum";
    public static final String SHORTNUM = "shortnum";
    public static final String ID = "id";
    public static final String NO = "NO";
    private String avatar;
    private String name;
    private String phone;
    private String shortnum;
    /**
     * id and no are never edited here; every save copies them unchanged into the request.
     */
    private int id;
    private int no;
    private String path;
    private Bitmap photo;
    private PictureUtil pictureUtil;
    private ContactModel contactModel;
    private ProgressView progressView;
    /**
     * Starts empty, so initData loads the avatar URL until a new picture is picked; after that
     * initData decodes and shows this string instead.
     */
    private String ImageBase64String = "";

    /**
     * Request codes that tell onActivityResult which field a sub-screen result belongs to; only
     * RELATION_REQUEST reads its value under a different extra key.
     */
    private final static int RELATION_REQUEST = 10001;
    private final static int NAME_REQUEST = 10002;
    private final static int PHONE_REQUEST = 10003;
    private final static int SHORT_PHONE_REQUEST = 10004;

    @Override
    public void init() {
        super.init();

        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        pictureUtil = new PictureUtil();
        contactModel = new ContactModel();
        Intent intent = getIntent();
        // The launching intent must carry an extras bundle; missing keys fall back to "" or 0.
        avatar = intent.getExtras().getString(AVATAR, "");
        name = intent.getExtras().getString(NAME, "");
        phone = intent.getExtras().getString(PHONENUM, "");
        shortnum = intent.getExtras().getString(SHORTNUM, "");
        id = intent.getExtras().getInt(ID, 0);
        no = intent.getExtras().getInt(NO, 0);
    }

    @Override
    public void initView() {
        super.initView();

        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setText(context.getResources().getString(R.string.EdtContacPerson_Title));
        ltMainTitle.setVisibility(View.VISIBLE);
        //   IsShared 为 true 时，设置不可点击
        if (globalVariablesp.getBoolean("IsShared", true)) {
            edtcontacpersonNameRl.setClickable(false);
            edtcontacpersonNameRl.setEnabled(false);
            edtcontacpersonPhoneNumberRl.setClickable(false);
            edtcontacpersonPhoneNumberRl.setEnabled(false);
            headViewImg.setClickable(false);
            headViewImg.setEnabled(false);
            // The short-number row has no bound field, so it is looked up by id for both calls.
            findViewById(R.id.edtcontacperson_shortnum_rl).setClickable(false);
            findViewById(R.id.edtcontacperson_shortnum_rl).setEnabled(false);
            edtcontacpersonSaveBtn.setVisibility(View.GONE);
        }
        String strType = globalVariablesp.getString("Type", "");
        // The short-number row is shown only when the stored Type is exactly "UF3"; any other
        // value, or none, hides it.
        if (!TextUtils.isEmpty(strType) && strType.equals("UF3")) {
            edtcontacpersonShortNumLayout.setVisibility(View.VISIBLE);
        } else {
            edtcontacpersonShortNumLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // Runs once PictureUtil has handled a picked image, and saves at once, so a new head image
        // is uploaded without pressing the save button.
        pictureUtil.setOnActivityResult(new PictureUtil.OnActivityResult() {
            @Override
            public void onActivityResult(String path, Bitmap photo, String ImageBase64String) {
                EdtContacPersonActivity.this.path = path;
                EdtContacPersonActivity.this.photo = photo;
                EdtContacPersonActivity.this.ImageBase64String = ImageBase64String;
                // saveContact never sets the image data, so the value set here stays on the reused
                // contactModel for later saves.
                contactModel.setImgBase64Data(EdtContacPersonActivity.this.ImageBase64String);
                headViewImg.setImageBitmap(ToolsClass.getBitmap(EdtContacPersonActivity.this.ImageBase64String));
                saveContact();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Also called with null from a successful save; Glide shows the default icon if the avatar
        // URL fails to load.
        if (ImageBase64String.isEmpty()) {
            Glide.with(context).load(avatar).error(R.drawable.app_head_default_icon).into(headViewImg);
        } else {
            headViewImg.setImageBitmap(ToolsClass.getBitmap(ImageBase64String));
        }
        // The name is shown both in the header and in the name row.
        headViewNameTv.setText(name);
        edtcontacpersonNameEt.setText(name);
        edtcontacpersonPhoneNumberTv.setText(phone);
        edtcontacpersonShortNumberTv.setText(shortnum);
    }

    private void saveContact() {
        // Credentials are read fresh on every save; a missing DeviceID is sent as -1, and a
        // missing token or IMEI as "".
        contactModel.setToken(globalVariablesp.getString("Access_Token", ""));
        contactModel.setDeviceId(globalVariablesp.getInt("DeviceID", -1));
        contactModel.setIMEI(globalVariablesp.getString("IMEI", ""));
        contactModel.setContactType(1);//通迅录
        contactModel.setId(id);
        contactModel.setNo(no);
        contactModel.setName(name);
        contactModel.setPhoneNum(phone);
        contactModel.setShortPhoneNum(shortnum);
        contactModel.setUpdateType(3); //修改
        // The request carries the current name, phone and short number, so after any single edit
        // all three are sent together.
        NetApi.addContact(contactModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                try {
                    progressView.hide();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                // State_0 refreshes the views from the fields, and state 3 shows the "already
                // exists" message. On any failure the views are not refreshed, but the fields keep
                // the new value, so the next save sends it again.
                if (response.getState() == Constant.State_0) {
                    initData(null);
                    Toast.makeText(context, context.getResources().getString(R.string.EdtContacPerson_Success), Toast.LENGTH_SHORT).show();
                } else if (response.getState() == 3) {
                    Toast.makeText(context, context.getResources().getString(R.string.AddContacPerson_Exist), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.EdtContacPerson_Failure), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // pictureUtil sees every result first so it can handle its own image requests before the
        // field switch below.
        pictureUtil.onActivityResult(context, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case RELATION_REQUEST:
                    // The relation chooser and the name editor both write to name; only the extra
                    // key differs.
                    name = data.getStringExtra("contact_relation");
                    break;
                case NAME_REQUEST:
                    name = data.getStringExtra(EdtContacPersonSaveActivity.CONTENT);
                    break;
                case PHONE_REQUEST:
                    phone = data.getStringExtra(EdtContacPersonSaveActivity.CONTENT);
                    break;
                case SHORT_PHONE_REQUEST:
                    shortnum = data.getStringExtra(EdtContacPersonSaveActivity.CONTENT);
                    break;
            }
            // Runs for any RESULT_OK result that carries data, whatever its request code.
            saveContact();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edt_contac_person;
    }


    @OnClick({R.id.lt_main_title_left, R.id.headView_img, R.id.edtcontacperson_name_rl, R.id.edtcontacperson_phoneNumber_rl, R.id.edtcontacperson_shortnum_rl, R.id.edtcontacperson_save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                this.finish();
                break;
            case R.id.headView_img:
                // The picked image comes back through onActivityResult and then the callback set
                // in initListener.
                pictureUtil.setHeadImg(context, 100, 100, true);
                break;
            case R.id.edtcontacperson_name_rl:
                // When the stored DeviceModel equals UrlKit.DEVICE_MODEL_VALUE, the name is free
                // text. Otherwise it is picked from a relationship list seeded with the header
                // name. A missing value reads as -1 and takes the list.
                int deviceModel = globalVariablesp.getInt("DeviceModel", -1);
                Log.v("devtag", "deviceModel : "+deviceModel);
                Intent intent = new Intent();
                int request_code = 0;
                if (deviceModel == UrlKit.DEVICE_MODEL_VALUE) {
                    intent.setClass(context, EdtContacPersonSaveActivity.class);
                    // TITLE is a string resource id; the editor uses it for its toolbar title and
                    // to pick its input filter and empty check.
                    intent.putExtra(EdtContacPersonSaveActivity.TITLE, R.string.AddContacPerson_Name);
                    intent.putExtra(EdtContacPersonSaveActivity.CONTENT, edtcontacpersonNameEt.getText().toString().trim());
                    request_code = NAME_REQUEST;
                } else {
                    intent.setClass(context, ChooseRelationshipActivity.class);
                    intent.putExtra("cra_relation_content", headViewNameTv.getText().toString());
                    request_code = RELATION_REQUEST;
                }
                startActivityForResult(intent, request_code);
                break;
            case R.id.edtcontacperson_phoneNumber_rl:
                Intent intent2 = new Intent(context, EdtContacPersonSaveActivity.class);
                intent2.putExtra(EdtContacPersonSaveActivity.TITLE, R.string.AddContacPerson_Phone);
                intent2.putExtra(EdtContacPersonSaveActivity.CONTENT, edtcontacpersonPhoneNumberTv.getText().toString().trim());
                startActivityForResult(intent2, PHONE_REQUEST);
                break;
            case R.id.edtcontacperson_shortnum_rl:
                Intent intent3 = new Intent(context, EdtContacPersonSaveActivity.class);
                intent3.putExtra(EdtContacPersonSaveActivity.TITLE, R.string.AddContacPerson_ShortNum);
                intent3.putExtra(EdtContacPersonSaveActivity.CONTENT, edtcontacpersonShortNumberTv.getText().toString().trim());
                startActivityForResult(intent3, SHORT_PHONE_REQUEST);
                break;
            case R.id.edtcontacperson_save_btn:
                // Only an exactly empty name is blocked; whitespace passes, and the phone number
                // is not checked here.
                if ("".equals(edtcontacpersonNameEt.getText().toString())) {
                    Toast.makeText(context, context.getResources().getString(R.string.AddContacPerson_Name_Empty), Toast.LENGTH_SHORT).show();
                    break;
                }
                saveContact();
                break;
        }
    }
}
