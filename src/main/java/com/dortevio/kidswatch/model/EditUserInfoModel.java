package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

/**
 * Request for User/EditUserInfo. Fields left null are not sent; an empty LoginName or Avatar
 * means unchanged. UpdateType 1 marks a short number update.
 */
public class EditUserInfoModel {

    public int UserId;
    public String Token;
    public String Username;
    public String LoginName;
    public String Avatar;
    public String ShortPhoneNum;
    public int UpdateType;
    public String Language = AppKit.GetLanguage();
    public String AppId = "83";

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public void setShortPhoneNum(String shortPhoneNum) {
        ShortPhoneNum = shortPhoneNum;
    }

    public void setUpdateType(int updateType) {
        UpdateType = updateType;
    }
}
