/*
 * Callbacks for room events: entering, quitting, disconnecting and endpoint updates, where
 * failures report a result code and message, plus the room id for enter and quit.
 */
package com.dortevio.kidswatch.viewinterface;

public interface IRoomView {
    void onEnterRoom();

    void onQuitRoomSuccess();

    void onEnterRoomFailed(String roomId, int resultCode, String message);

    void onQuitRoomFailed(String roomId, int resultCode, String message);

    void onRoomDisconnect(int resultCode, String message);

    boolean onEndpointsUpdateInfo(int eventCode,final String[] endpointIds);
}
