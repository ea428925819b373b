/*
 * Wraps the ILiveRoomManager singleton for one audio and video room and reports the outcomes to an
 * IRoomView. createRoom and joinRoom differ only in role: both turn off IM support, open the
 * camera and mic automatically, and register this object for exception, disconnect and member
 * status events. Each room call returns the manager's immediate status code, and the final result
 * arrives later through callbacks forwarded to the view. onPause and onResume pass Activity
 * lifecycle events on to the same manager.
 */
package com.dortevio.kidswatch.utils;

import com.dortevio.kidswatch.viewinterface.IRoomView;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveMemStatusLisenter;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.imcore.MemberInfo;

import java.util.HashMap;

public class RoomHelper implements ILiveRoomOption.onExceptionListener, ILiveRoomOption.onRoomDisconnectListener, ILiveMemStatusLisenter {

    private IRoomView roomView;

    private HashMap<String, MemberInfo> members = new HashMap<>();


    public RoomHelper(IRoomView roomView){
        this.roomView = roomView;
    }
    public void setRootView(AVRootView rootView) {
        // Gives the video root view to the singleton manager so room streams have a view to render
        // into.
        ILiveRoomManager.getInstance().initAvRootView(rootView);
    }

    /**
     * Creates the room with the "LiveMaster" role; success calls onEnterRoom and failure
     * onEnterRoomFailed, the same view calls joinRoom uses.
     */
    public int createRoom(final int roomId) {
        ILiveRoomOption roomOption = new ILiveRoomOption<>()
                .imsupport(false)
                .exceptionListener(this)
                .roomDisconnectListener(this)
                .controlRole("LiveMaster")
                .autoCamera(true)
                .autoMic(true)
                .setRoomMemberStatusLisenter(this);
        int ret = ILiveRoomManager.getInstance().createRoom(roomId, roomOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                roomView.onEnterRoom();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                roomView.onEnterRoomFailed(module, errCode, errMsg);
            }
        });
        return ret;
    }

    /**
     * Joins an existing room with the "Guest" role and the same options; the view gets identical
     * callbacks, so it cannot tell a join from a create.
     */
    public int joinRoom(int roomId){
        ILiveRoomOption roomOption = new ILiveRoomOption<>()
                .imsupport(false)
                .exceptionListener(this)
                .roomDisconnectListener(this)
                .controlRole("Guest")
                .autoCamera(true)
                .autoMic(true)
                .setRoomMemberStatusLisenter(this);
        int ret = ILiveRoomManager.getInstance().joinRoom(roomId, roomOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                roomView.onEnterRoom();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                roomView.onEnterRoomFailed(module, errCode, errMsg);
            }
        });
        return ret;
    }

    public int quitRoom() {
        // The return value is the manager's immediate code; the final outcome reaches the view
        // through onQuitRoomSuccess or onQuitRoomFailed.
        int ret = ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                roomView.onQuitRoomSuccess();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                roomView.onQuitRoomFailed(module, errCode, errMsg);
            }
        });
        return ret;
    }

    public int enableCamera(int cameraId, boolean isEnable) {
        // Passes the camera id and flag straight to the manager and returns its status code
        // unchanged.
        return ILiveRoomManager.getInstance().enableCamera(cameraId, isEnable);
    }


    public int enableMic(boolean isEnable) {
        return ILiveRoomManager.getInstance().enableMic(isEnable);
    }


    @Override
    public void onException(int exceptionId, int errCode, String errMsg) {
        // Only printed; the view is not told about exceptions.
        System.out.println(errMsg);
    }

    @Override
    public void onRoomDisconnect(int errCode, String errMsg) {
        // Unlike exceptions, disconnects are also passed on to the view.
        System.out.println(errMsg);
        roomView.onRoomDisconnect(errCode, errMsg);
    }


    public void onPause() {
        // Call from the hosting Activity's matching lifecycle methods.
        ILiveRoomManager.getInstance().onPause();
    }

    public void onResume() {
        ILiveRoomManager.getInstance().onResume();
    }

    @Override
    public boolean onEndpointsUpdateInfo(int event, String[] updateList) {
        // The view's boolean is returned to the SDK unchanged.
        return roomView.onEndpointsUpdateInfo(event, updateList);
    }
}
