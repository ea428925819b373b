/*
 * Runs both directions of a video call through RoomHelper, which reports back through the
 * IRoomView callbacks. For an outgoing call initData signs in with createRoomFlag "1", the login
 * callback creates a room with the random roomId, and onEnterRoom then asks the server to ring the
 * watch with that room and uniqueId. For an incoming call the push supplies the watch's room and
 * ids, and only the answer button leads to login and joinRoom. A hang-up, a failure, the watch
 * leaving or a hang-up push while the screen is open all go through roomHelper.quitRoom, and both
 * quit callbacks finish the activity.
 */
package com.dortevio.kidswatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.model.ResponseDeviceVideoCallModel;
import com.dortevio.kidswatch.model.StateModel;
import com.dortevio.kidswatch.model.VideoCallModel;
import com.dortevio.kidswatch.model.VideoCallNormalModel;
import com.dortevio.kidswatch.model.VideoCallSwitchModel;
import com.dortevio.kidswatch.model.VideoLoginModel;
import com.dortevio.kidswatch.model.VideoLoginResponseModel;
import com.dortevio.kidswatch.net.JsonCallback;
import com.dortevio.kidswatch.net.NetApi;
import com.dortevio.kidswatch.utils.RoomHelper;
import com.dortevio.kidswatch.viewinterface.IRoomView;
import com.tencent.ilivesdk.view.AVRootView;
import com.xiaochao.lcrapiddeveloplibrary.base.XActivity;

import java.util.Random;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * A video call with the watch in an iLive room. Opened without extras it calls the current watch:
 * it signs in to the video server, creates a room and asks the watch to join it. Opened by a push
 * (Constant.EXTRA_VIDEO_CONTENT: the push's JSON with IMEI, DeviceID, RoomId and UniqueId) the watch
 * is calling: answering signs in and joins the watch's room, hanging up declines. A push of type
 * "13" means the watch hung up.
 */
public class VideoCallActivity extends XActivity implements IRoomView {
    /** The iLive member events: someone entered or left the room. */
    public static final int MEMBER_IN = 1;
    /**
     * These codes are compared with eventCode in onEndpointsUpdateInfo; any other code is ignored
     * there.
     */
    public static final int MEMBER_OUT = 2;

    private SharedPref globalVariablesp;
    /**
     * Created in init with this activity as its IRoomView, so room results come back to
     * onEnterRoom, onQuitRoomSuccess and the other callbacks.
     */
    private RoomHelper roomHelper;
    private TextView statusTv;
    private Button answerBtn;
    private Button switchBtn;
    /**
     * Set once in init: true when the intent carries the push extra.
     */
    private boolean incoming;
    /**
     * Set when the user answers, so hangUp then leaves the room without sending a decline.
     */
    private boolean answered;
    /**
     * True while the own camera is on; switchCamera flips it and sends the matching Type.
     */
    private boolean camera = true;
    /**
     * IMEI and device id default to the stored current watch; an incoming push overrides them.
     */
    private String imei;
    private String deviceId;
    /**
     * Carried by every call request to the server; a fresh random UUID for an outgoing call,
     * replaced by the push's UniqueId for an incoming one.
     */
    private String uniqueId = UUID.randomUUID().toString();
    /**
     * nextInt(900000) gives 0 to 899999, so the room number is 100000 to 999999; it names the room
     * an outgoing call creates and is replaced by RoomId from an incoming push.
     */
    private int roomId = 100000 + new Random().nextInt(900000);

    /**
     * Shared by the answer, decline, camera-switch and cancel requests; both results are dropped,
     * so none of them shows an error.
     */
    private final JsonCallback<StateModel> ignore = new JsonCallback<StateModel>() {
        @Override
        public void onFail(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(StateModel response, int id) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_call;
    }

    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);
        // Created here, before initView hands it the video root view.
        roomHelper = new RoomHelper(this);
        imei = globalVariablesp.getString("IMEI", "");
        // Kept as a string because every request model takes it that way; a missing stored id
        // becomes "-1".
        deviceId = "" + globalVariablesp.getInt("DeviceID", -1);
        String push = getIntent().getStringExtra(Constant.EXTRA_VIDEO_CONTENT);
        // Any push content marks the call incoming, even if its JSON fails to parse below; the
        // stored IMEI and device id and the random room and UUID then stay in use.
        incoming = push != null;
        if (incoming) {
            try {
                JSONObject jo = new JSONObject(push);
                // optString and optInt keep the current value when a key is missing, so a partial
                // push overrides only what it carries.
                imei = jo.optString("IMEI", imei);
                deviceId = jo.optString("DeviceID", deviceId);
                uniqueId = jo.optString("UniqueId", uniqueId);
                roomId = jo.optInt("RoomId", roomId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {
        statusTv = (TextView) findViewById(R.id.video_call_status);
        answerBtn = (Button) findViewById(R.id.video_call_answer_btn);
        switchBtn = (Button) findViewById(R.id.video_call_switch_btn);
        roomHelper.setRootView((AVRootView) findViewById(R.id.video_call_av_root));
        answerBtn.setVisibility(incoming ? View.VISIBLE : View.GONE);
        statusTv.setText(incoming ? R.string.talk_call_incoming : R.string.talk_call_calling);
        answerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set first so that a later hang-up does not also send a decline.
                answered = true;
                answerBtn.setVisibility(View.GONE);
                // Accepts on the server, then signs in and joins the watch's room; login is sent
                // right away and does not wait for the answer's response.
                respond("1");
                login();
            }
        });
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });
        findViewById(R.id.video_call_hangup_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A push that already is a hang-up closes the screen without signing in; an incoming call
        // waits for the answer button, so only an outgoing call signs in here.
        if (isHangUpPush(getIntent())) {
            finish();
        } else if (!incoming) {
            login();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A hang-up push while the screen is open ends the call through quitRoom, whose callbacks
        // close the activity; other new intents are ignored, so the fields read from the first
        // push stay.
        if (isHangUpPush(intent)) {
            Toast.makeText(context, R.string.talk_call_ended, Toast.LENGTH_SHORT).show();
            roomHelper.quitRoom();
        }
    }

    private boolean isHangUpPush(Intent intent) {
        try {
            // Any exception while reading the extra, such as content that is not JSON, returns
            // false.
            return "13".equals(new JSONObject(intent.getStringExtra(Constant.EXTRA_VIDEO_CONTENT)).optString("DataType"));
        } catch (Exception e) {
            return false;
        }
    }

    /** Signs in to the video server, then creates the room (calling) or joins the watch's. */
    private void login() {
        VideoLoginModel model = new VideoLoginModel();
        model.account = globalVariablesp.getString("LoginName", "");
        model.pwd = globalVariablesp.getString("Access_Token", "");
        model.fromUser = "" + globalVariablesp.getInt("UserID", -1);
        model.timestamp = System.currentTimeMillis();
        model.encrypt_flag = "0";
        // "1" only for an outgoing call, where this side creates the room; an incoming call joins
        // the watch's room instead.
        model.createRoomFlag = incoming ? "0" : "1";
        NetApi.videoLogin(model, new JsonCallback<VideoLoginResponseModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                fail(R.string.app_NetworkError);
            }

            @Override
            public void onResponse(VideoLoginResponseModel response, int id) {
                // Any msgCode other than 0 is a failed sign-in and ends the call.
                if (response.msgCode != 0) {
                    fail(R.string.talk_call_failure);
                } else if (incoming) {
                    roomHelper.joinRoom(roomId);
                } else {
                    roomHelper.createRoom(roomId);
                }
            }
        });
    }

    @Override
    public void onEnterRoom() {
        // For an incoming call, entering the watch's room completes the connection; only an
        // outgoing call must still ring the watch.
        if (incoming) {
            statusTv.setText(R.string.talk_call_connected);
            return;
        }
        VideoCallModel model = new VideoCallModel();
        model.SerialNumber = imei;
        model.RequestId = "" + globalVariablesp.getInt("UserID", -1);
        model.RequestName = globalVariablesp.getString("UserName", "");
        model.Type = "1";
        model.RoomId = "" + roomId;
        model.Token = globalVariablesp.getString("Access_Token", "");
        model.UserId = "" + globalVariablesp.getInt("UserID", -1);
        model.DeviceId = deviceId;
        // The same uniqueId is sent later with the answer, switch and cancel requests.
        model.UniqueId = uniqueId;
        NetApi.videoCallRequestWatch(model, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                fail(R.string.app_NetworkError);
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.getState() == Constant.State_0) {
                    // The watch has been asked; the call shows as connected only once the watch
                    // enters the room (MEMBER_IN).
                    statusTv.setText(R.string.talk_call_waiting);
                } else {
                    fail(R.string.talk_call_failure);
                }
            }
        });
    }

    @Override
    public boolean onEndpointsUpdateInfo(int eventCode, String[] endpointIds) {
        // Returns true for every code.
        if (eventCode == MEMBER_IN) {
            statusTv.setText(R.string.talk_call_connected);
        } else if (eventCode == MEMBER_OUT) {
            Toast.makeText(context, R.string.talk_call_ended, Toast.LENGTH_SHORT).show();
            // The watch leaving the room ends the call on this side too.
            roomHelper.quitRoom();
        }
        return true;
    }

    /** Tells the server whether the call from the watch is taken ("1") or declined ("0"). */
    private void respond(String x) {
        ResponseDeviceVideoCallModel model = new ResponseDeviceVideoCallModel();
        model.UniqueId = uniqueId;
        model.DeviceId = deviceId;
        model.SerialNumber = imei;
        model.X = x;
        model.UserId = "" + globalVariablesp.getInt("UserID", -1);
        model.Token = globalVariablesp.getString("Access_Token", "");
        // Sent with the ignore callback, so a failed answer or decline is not reported.
        NetApi.appResponseVideoCall(model, ignore);
    }

    /** Turns the own camera off (a voice call, Type "0") or on again (Type "1"). */
    private void switchCamera() {
        // Flipped first so the camera, the button text and the Type sent all agree: from camera
        // on, one tap turns it off, shows the talk_call_video text and sends Type "0".
        camera = !camera;
        roomHelper.enableCamera(0, camera);
        switchBtn.setText(camera ? R.string.talk_call_voice : R.string.talk_call_video);
        VideoCallSwitchModel model = new VideoCallSwitchModel();
        model.SerialNumber = imei;
        model.Type = camera ? "1" : "0";
        model.Token = globalVariablesp.getString("Access_Token", "");
        model.UserId = "" + globalVariablesp.getInt("UserID", -1);
        model.DeviceId = deviceId;
        model.UniqueId = uniqueId;
        NetApi.appSwitchVideoCall(model, ignore);
    }

    private void hangUp() {
        // An outgoing call is cancelled on the server; an incoming call not yet answered is
        // declined; an answered incoming call only leaves the room.
        if (!incoming) {
            VideoCallNormalModel model = new VideoCallNormalModel();
            model.SerialNumber = imei;
            model.Token = globalVariablesp.getString("Access_Token", "");
            model.UserId = "" + globalVariablesp.getInt("UserID", -1);
            model.DeviceId = deviceId;
            model.UniqueId = uniqueId;
            NetApi.appCancelVideoCall(model, ignore);
        } else if (!answered) {
            respond("0");
        }
        // Leaving the room closes the screen through onQuitRoomSuccess or onQuitRoomFailed.
        roomHelper.quitRoom();
    }

    /**
     * Shared failure path: shows the reason, then leaves the room, which closes the screen.
     */
    private void fail(int tip) {
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        roomHelper.quitRoom();
    }

    @Override
    public void onQuitRoomSuccess() {
        finish();
    }

    @Override
    public void onQuitRoomFailed(String roomId, int resultCode, String message) {
        // A failed quit still closes the screen.
        finish();
    }

    @Override
    public void onEnterRoomFailed(String roomId, int resultCode, String message) {
        // Covers both creating the outgoing room and joining the watch's room.
        fail(R.string.talk_call_failure);
    }

    @Override
    public void onRoomDisconnect(int resultCode, String message) {
        fail(R.string.talk_call_ended);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it hangs up like the button so the server is
        // told, and the quit callback then finishes the activity.
        hangUp();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to RoomHelper after the activity's own handling; onResume does the
        // same for resume.
        roomHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        roomHelper.onResume();
    }
}
