// Plain stand-in for the Tencent iLive SDK (video calls, not rebuilt): rooms always open; it keeps the room and camera state, and a test can fire member events.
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

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    public int createRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        return enter(roomId, option, callBack);
    }

    public int joinRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        return enter(roomId, option, callBack);
    }

    /**
     * Always succeeds, later on the main looper, unlike iLive, which contacts its servers and may
     * call onError.
     */
    private int enter(int id, ILiveRoomOption o, ILiveCallBack callBack) {
        roomId = id;
        option = o;
        camera = o.autoCamera;
        succeed(callBack);
        return 0;
    }

    public int quitRoom(ILiveCallBack callBack) {
        roomId = -1;
        option = null;
        camera = false;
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
        return 0;
    }

    public void initAvRootView(AVRootView view) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    // For tests: the state, and what the other end does.

    /** The room entered, or -1 when in none. */
    public int getRoomId() {
        return roomId;
    }

    public boolean isCameraEnabled() {
        return camera;
    }

    public boolean fireEndpointsUpdate(int event, String[] ids) {
        return option != null && option.memberStatusListener != null && option.memberStatusListener.onEndpointsUpdateInfo(event, ids);
    }
}
