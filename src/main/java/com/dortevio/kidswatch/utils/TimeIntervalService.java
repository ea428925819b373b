/*
 * Background service that sends a broadcast repeatedly on a Timer. The start intent supplies an
 * interval and a loop count. The Timer thread posts a message to a Handler, and the Handler sends
 * the broadcast on the thread that created it. After the counted loops run out, the timer is
 * rebuilt with the 10-second default period and keeps firing until the service is destroyed, where
 * both timer and task are cancelled.
 */
package com.dortevio.kidswatch.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description：调用广播(发送自定义广播，在注册广播中接收广播数据)
 */

public class TimeIntervalService extends Service {

    private SharedPreferences globalVariablesp;
    /**
     * Period used whenever loopTime is 0, both from the start and after a counted run ends.
     */
    private static final int DEFAULT_INTERRUPT = 10000;//默认时间间隔（毫秒）
    private Timer timer;
    private TimerTask task;
    private Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        globalVariablesp = getSharedPreferences("globalvariable", Context.MODE_PRIVATE);
        context = this;
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        try {
            // Defaults are 1000 ms and 0 loops; a null intent throws here, the exception is
            // swallowed, and no timer starts.
            TimeInterval = intent.getIntExtra("TimeInterval", 1000);
            loopTime = intent.getIntExtra("looptime", 0);
            createTimeTask();
        } catch (Exception ex) {
        }

    }

    @Override
    public void onDestroy() {
        try {
            // Wrapped in try because timer and task stay null if onStart never created them.
            timer.cancel();
            task.cancel();
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * 时间间隔（毫秒，循环次数为0时使用默认间隔）
     */
    private int TimeInterval = 1000;
    /**
     * 循环次数
     */
    private int loopTime = 0;

    private void createTimeTask() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;

                handler.sendMessage(message);
                // Counts down the loops; with looptime 3 and 1000 ms, broadcasts fire at 0, 1000
                // and 2000 ms, then a new timer fires at once and every 10000 ms after that.
                if (loopTime > 0) {
                    loopTime -= 1;
                    if (loopTime <= 0) {
                        loopTime = 0;
                        timer.cancel();
                        task.cancel();
                        createTimeTask();
                    }
                }
            }
        };

        // The first run has no delay; the period is TimeInterval only while a loop count remains.
        timer.schedule(task, 0, loopTime == 0 ? DEFAULT_INTERRUPT : TimeInterval);
    }

    /**
     * Created without a Looper, so it is bound to the thread that built the service, and the
     * broadcast is sent there instead of on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    Intent intent = new Intent();
                    // The action is "TimeIntervalService_Action" followed by the value from
                    // ToolsClass.GetPackageName, which receivers must match.
                    intent.setAction("TimeIntervalService_Action" + new ToolsClass().GetPackageName(context));
                    sendBroadcast(intent);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
