// Plain stand-in for the Tencent iLive SDK (video calls, not rebuilt): the options of a room.
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveMemStatusLisenter;

@SuppressWarnings("unchecked")
public class ILiveRoomOption<Self extends ILiveRoomOption<Self>> {
    /**
     * Only autoCamera and the member listener are stored; the other setters ignore their argument,
     * unlike the iLive SDK.
     */
    boolean autoCamera;
    ILiveMemStatusLisenter memberStatusListener;

    public Self imsupport(boolean v) {
        return (Self) this;
    }

    public Self exceptionListener(onExceptionListener l) {
        return (Self) this;
    }

    public Self roomDisconnectListener(onRoomDisconnectListener l) {
        return (Self) this;
    }

    public Self controlRole(String role) {
        return (Self) this;
    }

    public Self autoCamera(boolean v) {
        autoCamera = v;
        return (Self) this;
    }

    public Self autoMic(boolean v) {
        return (Self) this;
    }

    public Self setRoomMemberStatusLisenter(ILiveMemStatusLisenter l) {
        memberStatusListener = l;
        return (Self) this;
    }

    public interface onExceptionListener {
        void onException(int exceptionId, int errCode, String errMsg);
    }

    public interface onRoomDisconnectListener {
        void onRoomDisconnect(int errCode, String errMsg);
    }
}
