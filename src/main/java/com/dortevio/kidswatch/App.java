package com.dortevio.kidswatch;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: one instance, reachable from anywhere, which switches the push service on
 * after login and off on sign-out.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else runs. getInstance returns null until here, and Constant reads
        // it the first time that class loads.
        instance = this;
    }

    /** Starts (or resumes) the push service that brings the watch's messages. */
    public void setPush() {
        JPushInterface.init(this);
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
    }

    public void stopJPush() {
        JPushInterface.stopPush(this);
    }
}
