package com.dortevio.kidswatch.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.droidlover.xdroidbase.cache.SharedPref;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dortevio.kidswatch.Constant;
import com.dortevio.kidswatch.R;
import com.dortevio.kidswatch.event.GetDeviceListEvent;
import com.dortevio.kidswatch.event.MessageUnreadEvent;
import com.dortevio.kidswatch.model.JpushModel;
import com.dortevio.kidswatch.utils.DialogUtil;
import com.dortevio.kidswatch.utils.ToolsClass;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiverService extends Service {
    private JpushModel jpushModel ;
    private String dataType ;
    private SharedPref sharedPref ;
    private Gson gson;
    private DialogUtil mDialogUtil = null ;
    private Intent jumpIntent ;
    private String mStrContent = null ;

    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        processIntentData(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 处理推送过来的实体类 ，根据不同的dataType跳转到不同的页面
     */
    private void processIntentData(Intent it) {
        if (it != null) {
            sharedPref = SharedPref.getInstance(this);
            gson = new Gson();
            Intent intent = it.getParcelableExtra("intent_data");
            Bundle bundle = intent.getExtras();
            mDialogUtil = new DialogUtil();
            String str = printBundle(bundle) ;
            Log.i("JPush", "接收推送数据receiver=" + str);
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.i("JPush", "[MyReceiver] 接收Registration Id : " + regId);
                stopSelf();
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.i("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                stopSelf();
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.i("JPush", "[MyReceiver] 接收到推送下来的通知" + bundle.getString(JPushInterface.EXTRA_EXTRA));

                Log.i("JPush", "[MyReceiver] 接收到推送下来的通知:" + bundle.getString(JPushInterface.EXTRA_ALERT));
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Log.i("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                jpushModel =  gson.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), JpushModel.class) ;
                dataType = jpushModel.DataType ;
                Log.i("JPush",
                        "[MyReceiver] 接收到推送下来的通知" + dataType);

                switch (dataType) {
                    case "1":
                        if ("5".equals(jpushModel.Ex)) {
                            sharedPref.putBoolean(String.valueOf(jpushModel.DeviceID+"2"), true);
                            EventBus.getDefault().post(new MessageUnreadEvent(0));
                        }
                        break;
                    case "2":
                    case "4":
                    case "10":
                        if ("3".equals(jpushModel.T)) {
                            sharedPref.putBoolean(String.valueOf(jpushModel.DeviceID+"1"), true);
                            EventBus.getDefault().post(new MessageUnreadEvent(1));
                        } else if ("6".equals(jpushModel.T)) {
                            sharedPref.putBoolean(jpushModel.DeviceID+"0", true);
                            EventBus.getDefault().post(new MessageUnreadEvent(0));
                        } else if ("8".equals(jpushModel.T)) {
                            EventBus.getDefault().post(new MessageUnreadEvent(3));
                        }
                        break;
                    case "3":
                        mStrContent = bundle.getString(JPushInterface.EXTRA_ALERT);
                        EventBus.getDefault().post(new MessageUnreadEvent(5));
                        break;
                    case "9":
                        EventBus.getDefault().post(new MessageUnreadEvent(3));
                        break;
                    case "7":
                        EventBus.getDefault().post(new MessageUnreadEvent(4));
                        break;
                    case "11":
                    case "12":
                    case "13":
                        if(dataType.equals("13"))
                        {
                            if(!ToolsClass.isForeground(this,VideoCallActivity.class.getName()))
                            {
                                return;
                            }
                        }
                        String strContent = bundle.getString(JPushInterface.EXTRA_EXTRA);
                        String strC = "";
                        try {
                            JSONObject jo = new JSONObject(strContent);
                            if(jo.has(Constant.EXTRA_VIDEO_C))
                            {
                                strC = jo.getString(Constant.EXTRA_VIDEO_C);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if(!TextUtils.isEmpty(strC))
                        {
                            long tc = 0 ;
                            try
                            {
                                tc = Long.parseLong(strC);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            // 超过45秒的视频通话推送视为过期
                            long tcc = tc + 45*1000;
                            if(tcc < System.currentTimeMillis())
                            {
                                return;
                            }
                        }
                        Intent it_video = new Intent();
                        it_video.setClass(this, VideoCallActivity.class);
                        it_video.putExtra(Constant.EXTRA_VIDEO_CONTENT,strContent);
                        it_video.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(it_video);
                        break;
                    case "15":
                    case "16":
                        EventBus.getDefault().post(new MessageUnreadEvent(7));
                        break;
                }

                if (dataType.equals("3")) {

                    mDialogUtil.showServiceDialog(this, R.layout.dialog_bind_device, mStrContent, null);
                    mDialogUtil.setOnClickListener(new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mStrContent.contains(getResources().getString(R.string.NewFriend_Agree))) {
                                EventBus.getDefault().post(new GetDeviceListEvent(true, false));
                            }
                            else {
                                processDataType(0);
                            }
                        }
                    });
                    mDialogUtil.setOnDissListener(new DialogUtil.OnDissListener() {
                        @Override
                        public void diss() {
                            stopSelf();
                        }
                    });
                }
                else{
                    stopSelf();
                }

            }
            else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                jpushModel =  gson.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), JpushModel.class) ;
                dataType = jpushModel.DataType ;
                Log.i("JPush",
                        "[MyReceiver] 接收到推送下来的通知" + dataType);
                processDataType(1);
            }



        }

    }

    /**
     * 根据DataType 跳转不同的界面，type不为0时关闭service
     */
    private void processDataType(int type){
        switch (dataType) {
            case "1":
                if ("5".equals(jpushModel.Ex)) {  //SOS救援推送
                    jumpIntent = new Intent(this, MessageActivity.class);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    jumpIntent.putExtra("title", R.string.message_sos_title);
                    jumpIntent.putExtra("ExceptionListActivity", 0);
                    jumpIntent.putExtra("jump_intent", true);
                    jumpIntent.putExtra("jump_DeviceID",Integer.parseInt(jpushModel.DeviceID)) ;
                    startActivity(jumpIntent);
                    sharedPref.putBoolean(jpushModel.DeviceID+"2", false);
                    EventBus.getDefault().post(new MessageUnreadEvent(0));

                } else {
                    jumpIntent = new Intent(this, MessageActivity.class);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);   //告警通知推送
                    jumpIntent.putExtra("title", R.string.message_alert_title);
                    jumpIntent.putExtra("ExceptionListActivity", 1);
                    jumpIntent.putExtra("jump_DeviceID",Integer.parseInt(jpushModel.DeviceID)) ;
                    startActivity(jumpIntent);
                }
                break;
            case "2":
            case "4":
            case "10":
                if ("3".equals(jpushModel.T)) {   //聊天消息推送直接跳转到聊天列表界面
                    jumpIntent = new Intent(this, NewHomeChatActivity.class);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    jumpIntent.putExtra("HomeChatActivity", 2);
                    jumpIntent.putExtra("jump_intent", true);
                    jumpIntent.putExtra("jump_DeviceID", Integer.parseInt(jpushModel.DeviceID));
                    jumpIntent.putExtra("jump_imei", jpushModel.IMEI);
                    startActivity(jumpIntent);
                    sharedPref.putBoolean(jpushModel.DeviceID+"1", false);
                    EventBus.getDefault().post(new MessageUnreadEvent(0));
                } else if ("6".equals(jpushModel.T)) {
                    jumpIntent = new Intent(this, NewHomeChatActivity.class);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    jumpIntent.putExtra("HomeChatActivity", 1);
                    jumpIntent.putExtra("jump_intent", true);
                    jumpIntent.putExtra("jump_DeviceID", Integer.parseInt(jpushModel.DeviceID));
                    jumpIntent.putExtra("jump_imei", jpushModel.IMEI);
                    startActivity(jumpIntent);
                    sharedPref.putBoolean(jpushModel.DeviceID+"0", false);
                    EventBus.getDefault().post(new MessageUnreadEvent(0));
                } else if ("8".equals(jpushModel.T)) {
                    jumpIntent = new Intent(this, TakePicturesActivity.class);
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(jumpIntent);
                }
                break;
            case "3":
                jumpIntent = new Intent(this, MessageActivity.class);
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(jumpIntent);
                break;
            case "7":   //运营商推送
                jumpIntent = new Intent(this, PhoneBillInquiryActivity.class);
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(jumpIntent);
                break;
            case "9":  //拍照
                jumpIntent = new Intent(this, TakePicturesActivity.class);
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(jumpIntent);
                break;
            case "8":     //官方动态推送
                jumpIntent = new Intent(this, OfficialMessageActivity.class);
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(jumpIntent);
                break;
            case "15":   //视频监听
                jumpIntent = new Intent(this, VideoSurveillanceOnActivity.class);
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(jumpIntent);
                break;
        }
        if(type!=0)
            stopSelf();
    }
}
