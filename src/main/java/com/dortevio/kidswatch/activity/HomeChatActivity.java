/*
 * A chat screen for one watch device, in either single chat or group chat. init reads the device,
 * user and token from preferences (or from push-intent extras) and builds the request models that
 * every network call reuses. initView picks one of two input bars, creates the member popup and
 * the emoji pager, and starts the member-list fetch. initListener then wires the listeners, and
 * initData loads the first history page. Loaded pages and newly sent text, emoji, voice or image
 * messages all go into the one items list, which is pushed to HomeChatAdapter after each change.
 * Pulling the list and EventBus unread events both move the page number and reload.
 */
package com.dortevio.kidswatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.bumptech.glide.Glide;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.adapter.HomeChatAdapter;
import com.dortevio.kidswatch.adapter.HomeMemberAdapter;
import com.dortevio.kidswatch.event.MessageUnreadEvent;
import com.dortevio.kidswatch.model.DelChatLogModel;
import com.dortevio.kidswatch.model.DeleteFileByIdsModel;
import com.dortevio.kidswatch.model.DeviceListModel;
import com.dortevio.kidswatch.model.HomeChatModel;
import com.dortevio.kidswatch.model.HomeChatRequestModel;
import com.dortevio.kidswatch.model.ShareListModel;
import com.dortevio.kidswatch.model.ShareListRequestModel;
import com.dortevio.kidswatch.model.ShareListReturnModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.model.VoiceUploadModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.DialogUtil;
import com.dortevio.kidswatch.utils.GetDeviceListUtil;
import com.dortevio.kidswatch.utils.MediaPlayerManager;
import com.dortevio.kidswatch.utils.PictureUtil;
import com.dortevio.kidswatch.utils.ToolsClass;
import com.dortevio.kidswatch.utils.VoiceTimeUtil;
import com.dortevio.kidswatch.view.AudioRecorderButton;
import com.dortevio.kidswatch.view.CustomToolbar;
import com.dortevio.kidswatch.view.HomeChatInputIndicator;
import com.dortevio.kidswatch.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.container.AliFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.AliHeader;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeChatActivity extends XActivity implements SpringView.OnFreshListener {
    private static final String TAG = "HomeChatActivity";
    public static final String IMAGE_FILE_NAME = "clip_temp.jpg";

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.home_chat_left_img)
    ImageView homeChatLeftImg;
    @BindView(R.id.home_chat_right_img)
    ImageView homeChatRightImg;
    @BindView(R.id.home_chat_text_edt)
    EditText homeChatTextEdt;
    @BindView(R.id.lt_main_title)
    TextView ltMainTitle;
    @BindView(R.id.lt_main_title_Img)
    ImageView ltMainTitleImg;
    @BindView(R.id.lt_main_title_right_Img)
    ImageView ltMainTitleRightImg;
    @BindView(R.id.lt_main_title_left)
    TextView ltMainTitleLeft;
    @BindView(R.id.home_chat_recorder_button)
    AudioRecorderButton homeChatRecorderButton;
    @BindView(R.id.home_chat_indicator)
    HomeChatInputIndicator mIndicator;
    @BindView(R.id.home_chat_pager)
    ViewPager mViewPager;
    @BindView(R.id.home_chat_emotion_ib)
    ImageButton mEmotionTabBtn;
    @BindView(R.id.home_chat_voice_ib)
    ImageButton mVoiceTabBtn;
    @BindView(R.id.home_chat_del_ib)
    ImageButton mEmojiDelIb;
    @BindView(R.id.home_chat_layout)
    RelativeLayout mInputLayout;
    @BindView(R.id.home_chat_pager_layout)
    RelativeLayout mPagerLayout;
    @BindView(R.id.home_chat_voice_layout)
    RelativeLayout mVoiceLayout;
    @BindView(R.id.home_chat_new_layout)
    LinearLayout mInputNewLayout;
    @BindView(R.id.home_chat_new_text_edt)
    EditText mNetEt;
    @BindView(R.id.home_chat_voice_button)
    AudioRecorderButton homeChatVoiceButton;
    private GetDeviceListUtil getDeviceListUtil;
    /**
     * Holds SingleChat or GroupChat, taken from the intent's MARK extra, or -1 when the extra is
     * absent. With -1, none of the title branches or right-icon actions apply.
     */
    private int chatType;
    public static final int SingleChat = 1;
    public static final int GroupChat = 2;
    public static final String MARK = "HomeChatActivity";
    /**
     * Messages in display order. Newly sent messages are appended at the end, and older history
     * pages are inserted at index 0. The list is handed to HomeChatAdapter at construction and
     * passed to it again after every change.
     */
    private List<HomeChatModel.ItemsBean> items = new ArrayList<>();
    private HomeChatAdapter homeChatAdapter;
    /**
     * Carries Type, Imei, UserId, Token and pageNo. onRefresh, onLoadmore, the unread event and
     * the failure rollback all change pageNo on this single object before getHomeChatList reads
     * it.
     */
    private HomeChatRequestModel homeChatRequestModel;
    private int userID;
    private int deviceID;
    private DialogUtil dialogUtil;
    private String imei;
    public static final String JPUSH_INTENT = "jump_intent";
    /**
     * True when the screen was opened from a push. In that case deviceID and imei come from the
     * intent, and in single chat the title is looked up from the device list.
     */
    private boolean isJpushIntent;
    public static final String JUMP_DEVICEID = "jump_DeviceID";
    public static final String JUMP_IMEI = "jump_imei";
    private ShareListRequestModel shareListRequestModel;
    private ArrayList<ShareListModel> shareList;
    private HomeMemberAdapter homeMemberAdapter;
    private PopupWindow popupWindow;
    /**
     * Tracks whether the member popup is up. clickRightImg flips it, and the popup's dismiss
     * listener sets it back to false, so a later tap on the icon opens the popup again.
     */
    private boolean isShowHomeMemberDialog;
    private DelChatLogModel delChatLogModel;
    private DeleteFileByIdsModel deleteFileByIdsModel;
    private SharedPref globalVariablesp;
    /**
     * One request body shared by sendText, upLoadVoiceFile and upLoadImageFile. Each call
     * overwrites the content fields before posting, while Token, SerialNumber and UserId are set
     * only once, in init.
     */
    private VoiceUploadModel voiceUploadModel;
    private String base64Voice;
    private ToolsClass toolsClass;
    private ProgressView progressView;
    private VoiceTimeUtil voiceTimeUtil;
    /**
     * Becomes true only after a header pull asks for an older page. onLoadmore, the unread event
     * and every successful send reset it to false. Other code reads it through isLoad().
     */
    private boolean isLoad;

    @Override
    public void init() {
        // Preferences supply the device id, IMEI, user id and access token that the request models
        // below are built from.
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        voiceTimeUtil = new VoiceTimeUtil();
        dialogUtil = new DialogUtil();
        getDeviceListUtil=new GetDeviceListUtil(context);
        toolsClass=new ToolsClass();
        shareList = new ArrayList<>();
        Intent intent = getIntent();
        // A missing extra gives -1, which matches neither chat type.
        chatType = intent.getIntExtra(HomeChatActivity.MARK, -1);
        isJpushIntent = intent.getBooleanExtra(JPUSH_INTENT, false);
        deviceID = globalVariablesp.getInt("DeviceID", -1);
        imei = globalVariablesp.getString("IMEI", "");
        // A push launch overrides the stored device. A missing JUMP_DEVICEID gives -1, and a
        // missing JUMP_IMEI gives null rather than the stored IMEI.
        if (isJpushIntent) {
            deviceID = intent.getIntExtra(JUMP_DEVICEID, -1);
            imei = intent.getStringExtra(JUMP_IMEI);
        }

        // Each request model is built once here. Later code changes only its paging or content
        // fields.
        homeChatRequestModel = new HomeChatRequestModel();
        homeChatRequestModel.Type = chatType;
        homeChatRequestModel.Imei = imei;
        userID = globalVariablesp.getInt("UserID", -1);
        homeChatRequestModel.UserId = userID;
        homeChatRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        voiceUploadModel = new VoiceUploadModel();
        voiceUploadModel.Token = globalVariablesp.getString("Access_Token", "");
        voiceUploadModel.SerialNumber = imei;
        voiceUploadModel.UserId = globalVariablesp.getInt("UserID", -1);

        shareListRequestModel = new ShareListRequestModel();
        // Members are requested by device id, while the chat calls identify the device by IMEI.
        shareListRequestModel.setDeviceId(deviceID);
        shareListRequestModel.setToken(globalVariablesp.getString("Access_Token", ""));
        delChatLogModel = new DelChatLogModel();
        delChatLogModel.Token = globalVariablesp.getString("Access_Token", "");
        delChatLogModel.Imei = imei;
        delChatLogModel.UserId = globalVariablesp.getInt("UserID", -1);
        delChatLogModel.Type = chatType;
        // FileIds is filled in per deletion by delSingleChatLog.
        deleteFileByIdsModel = new DeleteFileByIdsModel();
    }

    @Override
    public void initView() {
        ltMainTitleLeft.setVisibility(View.VISIBLE);
        ltMainTitle.setVisibility(View.VISIBLE);
        ltMainTitleRightImg.setVisibility(View.VISIBLE);

        // A stored Type of exactly "UF3" selects the newer input bar with mNetEt. Any other or
        // empty Type selects the older bar, which toggles between text and recording.
        String strType = globalVariablesp.getString("Type", "");
        if (!TextUtils.isEmpty(strType) && strType.equals("UF3")) {
            mInputLayout.setVisibility(View.GONE);
            mInputNewLayout.setVisibility(View.VISIBLE);
        } else {
            mInputNewLayout.setVisibility(View.GONE);
            mInputLayout.setVisibility(View.VISIBLE);
        }

        //不能输入表情
        InputFilter emojiFilter = new InputFilter() {
            // Any character outside the allowed class makes the whole inserted chunk be rejected.
            // Returning "" drops the insertion, and returning null keeps the text as typed. For
            // example, pasting three characters of which one falls outside the class inserts
            // nothing and shows a toast.
            Pattern emoji = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]"); //允许输入字母、汉字、数字
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    Toast.makeText(HomeChatActivity.this,"不支持输入表情", Toast.LENGTH_SHORT).show();
                    return "";
                }
                return null;
            }
        };
        InputFilter[] emojiFilters = new InputFilter[]{emojiFilter};
        // Caps the older text box at 40 characters. setFilters replaces the filter array the view
        // had before.
        homeChatTextEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});

        // Group chat gets a fixed title and a member-list icon. Single chat gets the device name
        // and a delete icon.
        if (chatType == HomeChatActivity.GroupChat) {
            ltMainTitle.setText(context.getResources().getString(R.string.message_home));
            ltMainTitleRightImg.setImageResource(R.drawable.appsetting_personalinformation);
        } else if (chatType == HomeChatActivity.SingleChat && !isJpushIntent) {
            // Single chat opened inside the app: the title is the stored NickName, or the stored
            // Name when NickName is empty.
            String nickName = globalVariablesp.getString("NickName", "");
            String name=globalVariablesp.getString("Name","");
            if (nickName.isEmpty()){
                ltMainTitle.setText(name);
            }else {
                ltMainTitle.setText(nickName);
            }
            String imgUrl = globalVariablesp.getString("HeadImage", "");
            ltMainTitleRightImg.setImageResource(R.drawable.home_chat_delete);
        } else if (chatType == HomeChatActivity.SingleChat && isJpushIntent) {
            // Single chat opened from a push: the device list arrives asynchronously, and the
            // entry whose id equals deviceID fills in the title and avatar. If no entry matches,
            // the title is left unchanged.
            getDeviceListUtil.personDeviceList().setOnDeviceListListener(new GetDeviceListUtil.OnDeviceListListener() {
                @Override
                public void deviceList(List<DeviceListModel.ItemsBean> deviceList) {
                    for (int i = 0; i < deviceList.size(); i++) {
                        if (deviceID == deviceList.get(i).getId()) {
                            DeviceListModel.ItemsBean device = deviceList.get(i);
                            if (device.NickName.isEmpty()){
                                ltMainTitle.setText(device.getName());
                            }else {
                                ltMainTitle.setText(device.getNickName());
                            }
                            // Glide shows the default head icon when the avatar fails to load.
                            Glide.with(((Activity) context)).load(device.getAvatar()).error(R.drawable.app_head_default_icon).into(ltMainTitleImg);
                        }
                    }
                }
            });

        }

        //设置RecyclerView
        springView.setType(SpringView.Type.FOLLOW);
        // Both header and footer are attached, so pulling down triggers onRefresh and pulling up
        // triggers onLoadmore.
        springView.setHeader(new AliHeader(context, false));
        springView.setFooter(new AliFooter(context, false));
        springView.setListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        // The adapter receives the shared items list and the chat type.
        homeChatAdapter = new HomeChatAdapter(recyclerView, context, items);
        homeChatAdapter.setHomeChatTpye(chatType);
        homeChatAdapter.openLoadMore(true);
        recyclerView.setAdapter(homeChatAdapter);

        // setHomeMemberDialog has to create popupWindow before initListener attaches a dismiss
        // listener to it. getShareList fills the popup's members later, when its response arrives.
        initViewPager();
        setHomeMemberDialog();
        getShareList();
    }


    private EmojiViewPagerAdapter mEmojiViewPagerAdapter;

    /**
     * The pager has four fixed emoji pages. The indicator is sized to match and starts at page 0,
     * and the page-change listener in initListener keeps it in step.
     */
    private void initViewPager() {
        int nPageCount = 4;
        Log.v("justin","pagecount : " + nPageCount);
        mEmojiViewPagerAdapter = new EmojiViewPagerAdapter(nPageCount);
        mViewPager.setAdapter(mEmojiViewPagerAdapter);
        mIndicator.setMaxScreens(nPageCount);
        mIndicator.setLevel(0);
    }

    /**
     * Builds one page of emoji strings from consecutive Unicode code points starting at 0x1F601.
     * Pages before the last hold 21 entries, which is three rows of the seven-column grid, and the
     * last page holds 12. An index outside 0..nPageCount-1 gives an empty list.
     */
    private ArrayList<Map<String,String>> getEmojiData(int index,int nPageCount) {
        ArrayList<Map<String,String>> emojiData = new ArrayList<>();
        int pageItemCont = 0;
        if (index < nPageCount && index >= 0) {
            if (index == nPageCount - 1) {
                pageItemCont = 12;
            } else {
                pageItemCont = 21;
            }
        }
        for (int i = 0; i < pageItemCont; i++) {
            Map<String,String> map = new HashMap<>();
            int v = i;
            // On the last page, every entry after the first skips four code points. With 4 pages,
            // page 3 entry 0 is 0x1F601+63 = 0x1F640, entry 1 is 0x1F601+63+5 = 0x1F647, and entry
            // 11 is 0x1F601+63+15 = 0x1F64F.
            if (index == nPageCount -1 && i != 0) {
                v = v + 4;
            }
            // These are supplementary code points, so Character.toChars returns a surrogate pair
            // and each value is a two-char string. For example, page 1 entry 0 is 0x1F601+21 =
            // 0x1F616.
            map.put("emoji",String.valueOf(Character.toChars(0x1F601 + index * 21 + v)));
            emojiData.add(map);
        }
        return emojiData;
    }

    @Override
    public void initListener() {
        // A long press asks for confirmation, then deletes the message by its FileId at the
        // pressed position.
        homeChatAdapter.setViewLongClickListener(new HomeChatAdapter.ViewLongClickListener() {
            @Override
            public void viewLongClickListener(int position) {
                showDelSingleChatLogDialog(String.valueOf(items.get(position).FileId), position);
            }
        });
        // There is one recorder per input bar, and both upload the same way. The float duration is
        // truncated, so 3.9 seconds is sent as 3.
        homeChatRecorderButton.setFinishRecorderCallBack(new AudioRecorderButton.AudioFinishRecorderCallBack() {
            @Override
            public void onFinish(float seconds, String filePath) {
                upLoadVoiceFile((int) seconds, new File(filePath));
            }
        });
        homeChatVoiceButton.setFinishRecorderCallBack(new AudioRecorderButton.AudioFinishRecorderCallBack() {
            @Override
            public void onFinish(float seconds, String filePath) {
                upLoadVoiceFile((int) seconds, new File(filePath));
            }
        });
        // Touching the message list hides the keyboard. Returning false leaves scrolling and item
        // clicks to the list.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeInput();
                return false;
            }
        });
        homeChatTextEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the older bar's send button disabled whenever its text box is empty.
                if (s.toString().isEmpty()) {
                    homeChatRightImg.setClickable(false);
                    homeChatRightImg.setEnabled(false);
                } else {
                    homeChatRightImg.setClickable(true);
                    homeChatRightImg.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        homeChatTextEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the last message. The size check avoids scrolling to position -1 on
                // an empty list.
                if (items.size() > 0) {
                    recyclerView.smoothScrollToPosition(items.size() - 1);
                }
            }
        });
        // Restores full window opacity and the flag however the popup closes, so clickRightImg's
        // toggle stays in step.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowHomeMemberDialog = false;
                backgroundAlpha(1f);
            }
        });
        ltMainTitleRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRightImg();
                closeInput();
            }
        });
        mNetEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the newer text box gains focus, the voice and emoji panels close and both
                // tab icons return to their normal images.
                if(hasFocus) {
                    mVoiceLayout.setVisibility(View.GONE);
                    mPagerLayout.setVisibility(View.GONE);
                    mVoiceTabBtn.setImageResource(R.drawable.qq_skin_aio_panel_ptt_nor);
                    mEmotionTabBtn.setImageResource(R.drawable.qq_skin_aio_panel_emotion_nor);
                }
            }
        });
        // Keeps the dot indicator on the page the pager has settled on.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setLevel(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads the first page. init never sets pageNo, so the request starts from the model's
        // initial value.
        getHomeChatList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_chat;
    }

    /**
     * A single handler serves both input bars' buttons. Ids that are listed here but have no case
     * do nothing.
     */
    @OnClick({R.id.home_chat_right_img, R.id.home_chat_left_img, R.id.lt_main_title_left,
            R.id.home_chat_voice_ib, R.id.home_chat_emotion_ib,
            R.id.home_chat_new_right_img, R.id.home_chat_new_text_edt, R.id.home_chat_new_voice_img,
            R.id.home_chat_new_pic_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lt_main_title_left:
                finish();
                break;
            case R.id.home_chat_left_img:
                // Toggles the older bar between typing and hold-to-record. isShowEdt starts true,
                // so the first tap switches to recorder mode.
                isShowEdt = !isShowEdt;
                if (isShowEdt) {
                    homeChatLeftImg.setImageResource(R.drawable.home_chat_type_press);
                    homeChatRightImg.setImageResource(R.drawable.home_chat_send_press);
                    homeChatRightImg.setVisibility(View.VISIBLE);
                    homeChatTextEdt.setVisibility(View.VISIBLE);
                    homeChatRecorderButton.setVisibility(View.GONE);
                    // toggleSoftInput flips the keyboard's state, so hiding it first makes the
                    // toggle that follows show it.
                    homeChatTextEdt.requestFocus();
                    closeInput();
                    openInput();
                }else {
                    homeChatLeftImg.setImageResource(R.drawable.home_chat_type);
                    homeChatRightImg.setImageResource(R.drawable.home_chat_send);
                    homeChatRightImg.setVisibility(View.INVISIBLE);
                    homeChatTextEdt.setVisibility(View.GONE);
                    homeChatRecorderButton.setVisibility(View.VISIBLE);
                    closeInput();
                }
                break;
            case R.id.home_chat_right_img:
            case R.id.home_chat_new_right_img:
                // The empty argument makes sendText read whichever text box matches the device
                // Type.
                sendText("");
                break;
            case R.id.home_chat_voice_ib:
                // The voice and emoji panels exclude each other. Tapping the tab that is already
                // shown does nothing, and opening either tab clears mNetEt's focus and hides the
                // keyboard.
                if (mVoiceLayout.getVisibility() != View.VISIBLE) {
                    mNetEt.clearFocus();
                    closeInput();
                    mPagerLayout.setVisibility(View.GONE);
                    mVoiceLayout.setVisibility(View.VISIBLE);
                    mVoiceTabBtn.setImageResource(R.drawable.qq_skin_aio_panel_ptt_press);
                    mEmotionTabBtn.setImageResource(R.drawable.qq_skin_aio_panel_emotion_nor);
                }
                break;
            case R.id.home_chat_emotion_ib:
                if (mPagerLayout.getVisibility() != View.VISIBLE) {
                    mNetEt.clearFocus();
                    closeInput();
                    mVoiceTabBtn.setImageResource(R.drawable.qq_skin_aio_panel_ptt_nor);
                    mEmotionTabBtn.setImageResource(R.drawable.qq_skin_aio_panel_emotion_press);
                    mVoiceLayout.setVisibility(View.GONE);
                    mPagerLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    public void openInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The second argument, 2, is InputMethodManager.HIDE_NOT_ALWAYS, used as the hide flag of
        // the toggle.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 2);
    }

    public void closeInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Every view in the activity shares one window, so this token hides the keyboard whichever
        // bar is in use.
        imm.hideSoftInputFromWindow(homeChatTextEdt.getWindowToken(), 2);
    }

    @Override
    public boolean useEventBus() {
        // Turns on EventBus delivery for the two onMessageEvent subscribers below, both of which
        // run on the main thread.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // A plain string event. Only "NoticeVoiceService_End" stops the adapter's animation, and
        // any other string is ignored.
        if (event.equals("NoticeVoiceService_End")) {
                homeChatAdapter.stopAnimation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageUnreadEvent event) {
        // Clears the unread flag stored under the device id followed by "1" for group chat or "0"
        // for single chat. With deviceID 42, a flag-1 event in group chat writes false under
        // "421". An event for the other chat type leaves preferences alone but still reloads.
        if (event.getFlag() == 1 && chatType == HomeChatActivity.GroupChat) {
            globalVariablesp.putBoolean(String.valueOf(deviceID) + "1", false);
        } else if (event.getFlag() == 0 && chatType == HomeChatActivity.SingleChat) {
            globalVariablesp.putBoolean(String.valueOf(deviceID) + "0", false);
        }
        // Resetting to page 1 makes the response replace the whole list. The isFinishing check
        // skips the network call on a closing screen.
        if (!isFinishing()) {
            isLoad = false;
            homeChatRequestModel.pageNo = 1;
            getHomeChatList();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shared playback is paused and resumed with the screen and released when the screen is
        // destroyed.
        MediaPlayerManager.pause(); //暂停播放
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaPlayerManager.resume();//恢复播放
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaPlayerManager.release();
    }

    /**
     * Single chat opens the clear-log dialog. Group chat toggles the member popup under the
     * toolbar and dims the window to 60% while it shows. Any other chatType does nothing.
     */
    private void clickRightImg() {
        Log.i("123",""+"chatType="+chatType);
        switch (chatType) {
            case HomeChatActivity.SingleChat:  //单聊
                showClearChatLogDialog();
                break;
            case HomeChatActivity.GroupChat:   //群聊
                isShowHomeMemberDialog = !isShowHomeMemberDialog;
                if (isShowHomeMemberDialog) {
                    popupWindow.showAsDropDown(toolbar);  //弹出PopupWindow
                    backgroundAlpha(0.6f);      //设置屏幕透明度(背景)
                } else {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Deletes one message on the server. On State_0 it removes the local row at the position
     * captured when the long press happened. The bounds check skips the removal if the list has
     * since shrunk, for example after a reload.
     */
    private void delSingleChatLog(final String fileIds, final int position) {
        deleteFileByIdsModel.FileIds = fileIds;
        NetApi.deleteFileByIds(deleteFileByIdsModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == Constant.State_0) {      //访问成功
                    int size = items == null ? 0 : items.size();
                    if (position >= 0 && position < size) {
                        items.remove(position);  //删除本地记录
                        homeChatAdapter.upData(items);
                    }
                }
            }
        });

    }

    /**
     * The confirm action runs only after the user accepts the dialog. Until then neither the
     * server nor the list changes.
     */
    private void showDelSingleChatLogDialog(final String fileIds, final int position) {
        dialogUtil.showDialog(context, R.layout.dialog_bind_device, getString(R.string.home_chat_delSingleChatLog), "")
                .setOnClickListener(new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delSingleChatLog(fileIds, position);
                    }
                });
    }

    /**
     * Reached from the single-chat icon and from the popup's clear button.
     */
    private void showClearChatLogDialog() {
        dialogUtil.showDialog(context, R.layout.dialog_bind_device, getString(R.string.home_chat_clearChatLog), "")
                .setOnClickListener(new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearChatLog();
                    }
                });
    }

    /**
     * Builds the group member popup: a four-column grid bound to shareList, plus a clear-log
     * button. The PopupWindow is created once and reused on every toggle.
     */
    private void setHomeMemberDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) HomeChatActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupWindowView = layoutInflater.inflate(R.layout.popupwindow_home_member, null, false);
        RecyclerView popv_home_chat_RecyclerView = (RecyclerView) popupWindowView.findViewById(R.id.popv_home_chat_RecyclerView);
        popv_home_chat_RecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        popv_home_chat_RecyclerView.setHasFixedSize(true);
        Button popv_home_chat_clear_btn = (Button) popupWindowView.findViewById(R.id.popv_home_chat_clear_btn);
        homeMemberAdapter = new HomeMemberAdapter(R.layout.item_popv_home_chat, shareList);
        popv_home_chat_RecyclerView.setAdapter(homeMemberAdapter);
        popv_home_chat_clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearChatLogDialog();
            }
        });

        // The fourth argument makes the popup focusable, so it takes touch and key input while it
        // is shown.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//要为popupWindow设置一个背景才有效
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);


    }

    //设置屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Alpha 1 restores full opacity, and 0.6 dims the whole activity window behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Sends the Created time of the last message in the list as DelTime. With an empty list,
     * DelTime keeps whatever value the model already had. On State_0 the local list is emptied and
     * passed to the adapter.
     */
    private void clearChatLog() {
        if (items.size() > 0) {
            delChatLogModel.DelTime = items.get(items.size() - 1).Created;
        }
        progressView.show();
        NetApi.clearChatLog(delChatLogModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.hide();
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                progressView.hide();
                if (response.State == Constant.State_0) {      //访问成功
                    Toast.makeText(context, R.string.home_chat_clearChatLog_tips, Toast.LENGTH_SHORT).show();
                    items.clear();
                    homeChatAdapter.setNewData(items);
                }
            }
        });
    }

    /**
     * Fetches the page given by homeChatRequestModel.pageNo. The spinner shows only while the list
     * is empty, that is, on a first load. It is hidden under the same test, which runs before the
     * response is merged.
     */
    public void getHomeChatList() {
        if (items.size() == 0) {
            progressView.show();
        }
        NetApi.getHomeChat(homeChatRequestModel, new JsonCallback<HomeChatModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                if (items.size() == 0) {
                    progressView.hide();
                }
                finishFailedHomeChatFetch();
            }

            @Override
            public void onResponse(HomeChatModel response, int id) {
                if (items.size() == 0) {
                    progressView.hide();
                }
                if (response.State == Constant.State_0) {
                    // Page 1 replaces the whole list; any later page adds to what is already
                    // shown, so only a reset of pageNo to 1 (onLoadmore or a new message) clears older
                    // entries.
                    if (homeChatRequestModel.pageNo == 1) {
                        items.clear();
                    }
                    List<HomeChatModel.ItemsBean> chatList = response.Items;
                    // Each page is reversed and inserted ahead of the rows already loaded. A
                    // response [x, y, z] becomes [z, y, x] followed by the existing messages.
                    Collections.reverse(chatList);
                    items.addAll(0, chatList);
                    // Every row is re-tagged, not just the new ones: 1 when its UserId equals the
                    // current user, 0 otherwise.
                    for (int i = 0; i < items.size(); i++) {  //判断是否是自己发的消息
                        if (items.get(i).UserId == userID) {
                            items.get(i).setItemType(1);
                        } else {
                            items.get(i).setItemType(0);
                        }
                    }
                    // VoiceTimeUtil gets the merged list and the adapter, the same call the send
                    // paths use. The spring header and footer are then closed.
                    voiceTimeUtil.setVoiceTime(context,items,homeChatAdapter);
                    springView.onFinishFreshAndLoad();

                    //清除头像文件接缓存
                    File f_dir = new File(PictureUtil.DIR_TEMP);
                    // After each successful load, every file in PictureUtil.DIR_TEMP is deleted,
                    // and then the directory itself. The delete results are not checked.
                    if (f_dir != null && f_dir.exists()) {
                        File[] flist = f_dir.listFiles();
                        if (flist != null && flist.length > 0) {
                            for (File f: flist) {
                                if (f.exists()) {
                                    f.delete();
                                }
                            }
                        }
                        f_dir.delete();
                    }
                } else {
                    // A response whose State is not State_0 is handled like a network failure.
                    finishFailedHomeChatFetch();
                }


            }
        });
    }

    /**
     * Undoes the increment made by onRefresh, so the next pull asks for the same older page again.
     * For example, a failed pull at pageNo 3 returns it to 2. pageNo never goes below 1.
     */
    private void finishFailedHomeChatFetch() {
        if (homeChatRequestModel.pageNo > 1) {
            homeChatRequestModel.pageNo--;
        }
        springView.onFinishFreshAndLoad();
    }

    /**
     * Replaces the popup's members with the server list on State_0. On failure the previous list
     * stays.
     */
    private void getShareList() {
        NetApi.shareList(shareListRequestModel, new JsonCallback<ShareListReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ShareListReturnModel response, int id) {
                if (response.State == Constant.State_0) {      //访问成功
                    shareList.clear();
                    shareList.addAll(response.Items);
                    homeMemberAdapter.setNewData(shareList);
                }
            }
        });
    }

    /**
     * True while the older bar is in text mode. On that bar, sendText sends nothing when it is
     * false, including emoji taps.
     */
    private boolean isShowEdt=true;

    /**
     * A non-empty strText, such as a tapped emoji, is sent as is. Otherwise the trimmed text comes
     * from mNetEt when Type is "UF3" and from homeChatTextEdt when it is not. Empty content shows
     * a toast and sends nothing.
     */
    private void sendText(String strText) {
        boolean flag = false;
        String strType = globalVariablesp.getString("Type", "");
        if (!TextUtils.isEmpty(strType) && strType.equals("UF3")) {
            flag = true;
        }

        String strContent;
        if (TextUtils.isEmpty(strText)) {
            if (flag) {
                strContent = mNetEt.getText().toString().trim();
            } else {
                strContent = homeChatTextEdt.getText().toString().trim();
            }
        } else {
            strContent = strText;
        }
        if (TextUtils.isEmpty(strContent)) {
            Toast.makeText(context, getString(R.string.home_chat_no_empty_tip), Toast.LENGTH_SHORT).show();
        } else{
            // The "UF3" bar always sends. The older bar sends only in text mode.
            if(isShowEdt||flag){
                final String text = strContent;
                // A fresh UUID identifies this message in the request and in the local row added
                // on success.
                final String identityID = UUID.randomUUID().toString();

                voiceUploadModel.ChatType = chatType;
                voiceUploadModel.ContentType = 1;
                voiceUploadModel.Long = 0;
                voiceUploadModel.IdentityID = identityID;
                voiceUploadModel.Command = text;
                // The timestamp comes from the client's UTC clock.
                voiceUploadModel.VoiceTime = toolsClass.getUTCTimeStr();

                final boolean finalFlag = flag;
                NetApi.sendText(voiceUploadModel, new JsonCallback<StateModel>() {
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(StateModel response, int id) {
                        if (response.State == Constant.State_0) {      //访问成功
                            // Only text typed into a box is cleared on success, so sending an
                            // emoji leaves the box untouched. The box that gets cleared follows
                            // the Type read at call time.
                            if (TextUtils.isEmpty(strText)) {
                                if (finalFlag) {
                                    mNetEt.setText("");
                                } else {
                                    homeChatTextEdt.setText("");
                                }
                            }

                            // The sent message is added locally rather than reloaded, as Type 2,
                            // marked read, with the client's UTC time as Created.
                            HomeChatModel.ItemsBean voiceModel = new HomeChatModel.ItemsBean();
                            voiceModel.IdentityID = identityID;
                            voiceModel.Created = toolsClass.getUTCTimeStr();
                            voiceModel.IsRead = true;
                            voiceModel.Type = 2;  //文本
                            voiceModel.Content = text;
                            voiceModel.UserId = globalVariablesp.getInt("UserID", -1);
                            voiceModel.Avatar = globalVariablesp.getString("UserHeadImage", "");
                            voiceModel.setItemType(1);  //设置为自己发出的消息

                            // Inserting at items.size() appends, placing the message after the
                            // newest loaded row.
                            items.add(items.size(), voiceModel);
                            voiceTimeUtil.setVoiceTime(context,items,homeChatAdapter);

                            isLoad = false;
                        }
                    }
                });
            }
        }
    }

    /*上传录音文件*/
    public void upLoadVoiceFile(final int time, final File file) {
        // Paths that are not regular files are ignored. The file's Base64 form goes into Command,
        // and the name before the first dot becomes IdentityID, so "abc.amr" gives "abc".
        // base64Voice and voiceUploadModel are shared with the other upload paths.
        if (file.isFile()) {
            base64Voice = toolsClass.VoiceToBase64String(file);
            voiceUploadModel.ChatType = chatType;
            voiceUploadModel.Long = time;
            voiceUploadModel.IdentityID = file.getName().split("\\.")[0];
            voiceUploadModel.Command = base64Voice;
            voiceUploadModel.VoiceTime = toolsClass.getUTCTimeStr();
            Log.i(MARK, voiceUploadModel.toString());
            // The spinner is shown only on a live activity, but both callbacks hide it regardless.
            if (!isFinishing() && !isDestroyed()) {
                progressView.show();
            }
            NetApi.upLoadRecordVoice(voiceUploadModel, new JsonCallback<StateModel>() {
                @Override
                public void onFail(Call call, Exception e, int id) {
                    progressView.hide();
                    Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(StateModel response, int id) {
                    progressView.hide();
                    if (response.State == Constant.State_0) {      //访问成功
                        // On success a local voice row of Type 1 is appended, carrying the
                        // truncated duration and the same IdentityID that was sent.
                        HomeChatModel.ItemsBean voiceModel = new HomeChatModel.ItemsBean();
                        voiceModel.IdentityID = file.getName().split("\\.")[0];
                        voiceModel.Long = time;
                        voiceModel.Created = toolsClass.getUTCTimeStr();
                        voiceModel.IsRead = true;
                        voiceModel.Type = 1;  //录音
                        voiceModel.Content = "";
                        voiceModel.UserId = globalVariablesp.getInt("UserID", -1);
                        voiceModel.Avatar = globalVariablesp.getString("UserHeadImage", "");
                        voiceModel.setItemType(1);  //设置为自己发出的消息
                        items.add(items.size(), voiceModel);
                        voiceTimeUtil.setVoiceTime(context,items,homeChatAdapter);
                        isLoad = false;
                    }
                }
            });
        }
    }

    /**
     * Follows upLoadVoiceFile's flow through the same upLoadRecordVoice call, but with Long 0 and
     * a local row of Type 0. It reuses the shared voiceUploadModel and base64Voice.
     */
    public void upLoadImageFile(File file) {
        if (file.isFile()) {
             base64Voice = toolsClass.VoiceToBase64String(file);
            voiceUploadModel.ChatType = chatType;
            voiceUploadModel.Long = 0;
            voiceUploadModel.IdentityID = file.getName().split("\\.")[0];
            voiceUploadModel.Command = base64Voice;
            voiceUploadModel.VoiceTime = toolsClass.getUTCTimeStr();
            Log.i(MARK, voiceUploadModel.toString());
            if (!isFinishing() && !isDestroyed()) {
                progressView.show();
            }
            NetApi.upLoadRecordVoice(voiceUploadModel, new JsonCallback<StateModel>() {
                @Override
                public void onFail(Call call, Exception e, int id) {
                    progressView.hide();
                    Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(StateModel response, int id) {
                    progressView.hide();
                    if (response.State == Constant.State_0) {      //访问成功
                        HomeChatModel.ItemsBean voiceModel = new HomeChatModel.ItemsBean();
                        voiceModel.IdentityID = file.getName().split("\\.")[0];
                        voiceModel.Long = 0;
                        voiceModel.Created = toolsClass.getUTCTimeStr();
                        voiceModel.IsRead = true;
                        voiceModel.Type = 0;  //图像
                        voiceModel.Content = "";
                        voiceModel.UserId = globalVariablesp.getInt("UserID", -1);
                        voiceModel.Avatar = globalVariablesp.getString("UserHeadImage", "");
                        voiceModel.setItemType(1);  //设置为自己发出的消息
                        items.add(items.size(), voiceModel);
                        voiceTimeUtil.setVoiceTime(context,items,homeChatAdapter);
                        isLoad = false;
                    }
                }
            });
        }
    }

    /**
     * Builds its own VoiceUploadModel, with ContentType 0, instead of the shared one. Its
     * SerialNumber comes from the stored IMEI, not from the push-supplied imei. On success the
     * local image row keeps the file path and the given bitmap p.
     */
    public void chatFileUpload(File file, Bitmap p) {
        if(!file.exists()||!file.isFile()){
            return;
        } else{
            final String base64Voice = toolsClass.VoiceToBase64String(file);
            VoiceUploadModel vum = new VoiceUploadModel();
            vum.SerialNumber = globalVariablesp.getString("IMEI", "");
            vum.ChatType = chatType;
            vum.Command = base64Voice;
            vum.ContentType = 0;
            vum.IdentityID = file.getName().split("\\.")[0];
            vum.Long = 0;
            vum.Token = globalVariablesp.getString("Access_Token", "");
            vum.UserId = globalVariablesp.getInt("UserID", -1);
            vum.VoiceTime = toolsClass.getUTCTimeStr();
            if (!isFinishing() && !isDestroyed()) {
                progressView.show();
            }
            NetApi.chatFileUpload(vum, new JsonCallback<StateModel>() {
                @Override
                public void onFail(Call call, Exception e, int id) {
                    progressView.hide();
                    Toast.makeText(context, R.string.app_NetworkError, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(StateModel response, int id) {
                    progressView.hide();
                    if (response.State == Constant.State_0) {      //访问成功
                        HomeChatModel.ItemsBean voiceModel = new HomeChatModel.ItemsBean();
                        voiceModel.IdentityID = file.getName().split("\\.")[0];
                        voiceModel.Long = 0;
                        voiceModel.Created = toolsClass.getUTCTimeStr();
                        voiceModel.IsRead = true;
                        voiceModel.Type = 0;  //图像
                        voiceModel.Content = "";
                        voiceModel.FileUrl=file.getAbsolutePath();
                        voiceModel.mBitmap=p;
                        voiceModel.UserId = globalVariablesp.getInt("UserID", -1);
                        voiceModel.Avatar = globalVariablesp.getString("UserHeadImage", "");
                        voiceModel.setItemType(1);  //设置为自己发出的消息
                        items.add(items.size(), voiceModel);
                        voiceTimeUtil.setVoiceTime(context,items,homeChatAdapter);
                        isLoad = false;
                    }
                }
            });
        }



    }

    /**
     * Reports whether the latest load came from a header pull for an older page.
     */
    public boolean isLoad(){
        return isLoad;
    }

    /**
     * A header pull asks for the next older page, for example pageNo 1 to 2. That response is
     * prepended instead of replacing the list, and a failure rolls pageNo back.
     */
    @Override
    public void onRefresh() {
        isLoad = true;
        homeChatRequestModel.pageNo++;
        getHomeChatList();
    }

    /**
     * A footer pull reloads page 1, replacing the list with the newest messages.
     */
    @Override
    public void onLoadmore() {
        isLoad = false;
        homeChatRequestModel.pageNo = 1;
        getHomeChatList();
    }


    // 表情适配器
    public class EmojiGridAdapter extends BaseAdapter {
        /**
         * Grid adapter for one emoji page. Each item is a map whose "emoji" key holds the text
         * shown in the cell.
         */
        private ArrayList<Map<String,String>> mData;
        public EmojiGridAdapter(ArrayList<Map<String,String>> data) {
            super();
            mData = data;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, and getItem returns null for any position outside the
            // list.
            return mData == null ?0: mData.size();
        }

        @Override
        public Object getItem(int position) {
            return (position < 0 || position >= getCount()) ? null:mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles cells: a new cell is inflated only when convertView is null, and its TextView
         * is cached in the tag for reuse.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyView myView;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_emoji_item_layout,null);
                myView = new MyView();
                myView.mtv = (TextView) convertView.findViewById(R.id.ei_tv);
                convertView.setTag(myView);
            } else {
                myView = (MyView) convertView.getTag();
            }
            myView.mtv.setText(mData.get(position).get("emoji"));
            return convertView;
        }

        class MyView {
            TextView mtv;
        }
    }

    /**
     * Pages are GridViews created on demand, and each page returns its own view as the key. That
     * is why isViewFromObject compares by identity.
     */
    public class EmojiViewPagerAdapter extends PagerAdapter {
        private int mPageCount;
        private ArrayList<Map<String,String>> mData;

        public EmojiViewPagerAdapter(int nPageCount) {
            super();
            mPageCount = nPageCount;
        }

        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Builds a seven-column grid for this page index and adds it to the container before
         * returning it, as PagerAdapter requires.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            GridView gridView = new GridView(context);
            gridView.setNumColumns(7);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setGravity(Gravity.CENTER);
            gridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.dp_8));
            gridView.setAdapter(new EmojiGridAdapter(getEmojiData(position,mPageCount)));
            container.addView(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // The page data is rebuilt rather than stored. getEmojiData gives the same
                    // list for the same position, so pos maps to the emoji shown in the cell.
                    ArrayList<Map<String,String>> currentData = getEmojiData(position,mPageCount);
                    if (pos >= 0 && pos < currentData.size()) {
                        String strEmojiText = currentData.get(pos).get("emoji");
                        // A tapped emoji is sent at once as a message of its own.
                        sendText(strEmojiText);
                    }
                }
            });
            return gridView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added.
            container.removeView((View) object);
        }
    }
    /**
     * Shows a toast when a MediaPlayer it is attached to finishes playing.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            Toast.makeText(HomeChatActivity.this, "播放完成了", Toast.LENGTH_SHORT).show();
        }
    }
}
