package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

/**
 * A request to follow a watch (AuthShare/RequestList item). The same object is posted back to
 * AuthShare/Process with Status and TypeId set (1 agree, 2 refuse) and the Token.
 * Status: 0 pending, 1 agreed, 2 refused, 3 processing. Created is UTC.
 */
public class RequestListModel {

    public int RequestId;
    public int UserId;
    public int DeviceId;
    public String UserName;
    public String Nickname;
    public String Avatar;
    public String Created;
    public String Info;
    public int Status;
    public int TypeId;
    public String Token;
    public String Language = AppKit.GetLanguage();
    public String AppId = "83";
    /**
     * Marked for deletion in the list's edit mode; client side only.
     */
    public boolean isDelete;

    public int getRequestId() {
        return RequestId;
    }

    public void setRequestId(int requestId) {
        RequestId = requestId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setDeviceId(int deviceId) {
        DeviceId = deviceId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getCreated() {
        return Created;
    }

    public int getStatus() {
        return Status;
    }
}
