// Plain stand-in for the Tencent iLive SDK (video calls, not rebuilt): rooms always open; it keeps the room, camera and mic state, and a test can fire member and disconnect events.
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.view.AVRootView;

public class ILiveRoomManager {
    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();

    private int roomId = -1;
    private ILiveRoomOption option;
    private boolean camera;
    private boolean mic;
    private boolean paused;
    private AVRootView rootView;

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    public int createRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        return enter(roomId, option, callBack);
    }

    public int joinRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        return enter(roomId, option, callBack);
    }

    private int enter(int id, ILiveRoomOption o, ILiveCallBack callBack) {
        roomId = id;
        option = o;
        camera = o.autoCamera;
        mic = o.autoMic;
        succeed(callBack);
        return 0;
    }

    public int quitRoom(ILiveCallBack callBack) {
        roomId = -1;
        option = null;
        camera = false;
        mic = false;
        succeed(callBack);
        return 0;
    }

    @SuppressWarnings("unchecked")
    private void succeed(final ILiveCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(null);
            }
        });
    }

    public int enableCamera(int cameraId, boolean enable) {
        camera = enable;
        return 0;
    }

    public int enableMic(boolean enable) {
        mic = enable;
        return 0;
    }

    public void initAvRootView(AVRootView view) {
        rootView = view;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    // For tests: the state, and what the other end does.

    /** The room entered, or -1 when in none. */
    public int getRoomId() {
        return roomId;
    }

    public ILiveRoomOption getRoomOption() {
        return option;
    }

    public boolean isCameraEnabled() {
        return camera;
    }

    public boolean isMicEnabled() {
        return mic;
    }

    public boolean isPaused() {
        return paused;
    }

    public AVRootView getAvRootView() {
        return rootView;
    }

    public boolean fireEndpointsUpdate(int event, String[] ids) {
        return option != null && option.memberStatusListener != null && option.memberStatusListener.onEndpointsUpdateInfo(event, ids);
    }

    public void fireRoomDisconnect(int errCode, String errMsg) {
        if (option != null && option.disconnectListener != null) {
            option.disconnectListener.onRoomDisconnect(errCode, errMsg);
        }
    }
}
