/*
 * Started service that plays one voice clip per start request and posts the String
 * NoticeVoiceService_End on EventBus when playback finishes or a step fails. The intent carries
 * URL, IdentityID and VoiceType. LocalFile plays URL as a path, while URL plays it and also
 * downloads it into the current device's voice folder as IdentityID.amr. Playback goes through the
 * static MediaPlayerManager, which onDestroy releases.
 */
package com.dortevio.kidswatch.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import cn.droidlover.xdroidbase.cache.SharedPref;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class NoticeVoiceService extends Service {

    /**
     * Overwritten by each start request; downLoadVoice reads these values when it is called.
     */
    private String URL = "";
    private String IdentityID = "";
    private SharedPref globalVariablesp;

    @Override
    public void onCreate() {
        super.onCreate();
        globalVariablesp = SharedPref.getInstance(getApplicationContext());
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent throws here, so the end event is posted and nothing plays.
        try {
            Log.i("URL", intent.getStringExtra("URL") + "");
            URL = intent.getStringExtra("URL");
            IdentityID = intent.getStringExtra("IdentityID");
        } catch (Exception e1) {
            Log.i("mediaPlayer", "Exception1");
            EventBus.getDefault().post("NoticeVoiceService_End");
            return;
        }
        try {
            // A missing VoiceType throws NullPointerException, which is swallowed below, so
            // nothing plays and no end event is posted; unknown values also play nothing.
            if (intent.getStringExtra("VoiceType").equals("LocalFile")) {
                MediaPlayerManager.playSound(URL, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        EventBus.getDefault().post("NoticeVoiceService_End");
                    }
                });
            } else if (intent.getStringExtra("VoiceType").equals("URL")) {
                MediaPlayerManager.playSound(URL, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        EventBus.getDefault().post("NoticeVoiceService_End");
                    }
                });
                // The download starts right after playback begins. It saves to IdentityID.amr
                // under the folder for the stored DeviceID, or -1 if none is stored.
                downLoadVoice();
            }
        } catch (Exception e) {

        }
    }

    private void downLoadVoice() {
        String voicePath = ToolsClass.getVoiceFilePath(globalVariablesp.getInt("DeviceID", -1) + "");
        String voiceName = IdentityID + ".amr";
        Log.i("123", "网络获取保存文件路径=" + voicePath + voiceName);
        OkHttpUtils.get().url(URL).build().execute(new FileCallBack(voicePath, voiceName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                    Log.e("OkHttpUtils", "onError :" + e.getMessage());
                    // A failed download also posts the end event, even while playback may still be
                    // running.
                    EventBus.getDefault().post("NoticeVoiceService_End");

            }

            @Override
            public void onResponse(File response, int id) {
                    // Success only logs the saved path.
                    Log.e("OkHttpUtils", "onResponse :" + response.getAbsolutePath());

            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player when the service is destroyed.
        MediaPlayerManager.release();
    }
}
