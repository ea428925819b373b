/*
 * Serializable contact entry combining contact fields such as ID, name, avatar, phone numbers,
 * order number and type with user and device identifiers and an admin flag. Every field is public
 * and paired with a getter and setter that only read or write it.
 */
package com.dortevio.kidswatch.model;

import java.io.Serializable;

/**
 * 多亲情电话实体
 */

public class GetContactsListModel implements Serializable {


//    Id, 联系人ID
//    Name, 联系人名称
//    AvatarImage, 头像图片地址
//    PhoneNum, 电话号码
//    No 联系人序号
//    Type 类型：1=亲情，2=白名单

    public int Id;
    public String Name;
    public String AvatarImage;
    public String PhoneNum;
    /**
     * ShortPhoneNum is kept next to PhoneNum; nothing here derives one from the other.
     */
    public String ShortPhoneNum;
    public int No;
    public int Type;

    /**
     * The fields from UserId on are not in the field list noted above; they default to 0, null or
     * false when the source omits them.
     */
    public int UserId;
    public int DeviceId;
    public String Nickname;
    public String IMEI;
    public int UserGroupId;
    public boolean IsAdmin;


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAvatarImage() {
        return AvatarImage;
    }

    public void setAvatarImage(String avatarImage) {
        AvatarImage = avatarImage;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public String getShortPhoneNum() {
        return ShortPhoneNum;
    }

    public void setShortPhoneNum(String shortPhoneNum) {
        ShortPhoneNum = shortPhoneNum;
    }

    public int getNo() {
        return No;
    }

    public void setNo(int no) {
        No = no;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(int deviceId) {
        DeviceId = deviceId;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getIMEI() {
        return IMEI;
    }

    /**
     * Uses this.IMEI because the parameter has the same name as the field; the other setters use
     * lowercase parameter names instead.
     */
    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public int getUserGroupId() {
        return UserGroupId;
    }

    public void setUserGroupId(int userGroupId) {
        UserGroupId = userGroupId;
    }

    /**
     * Named getIsAdmin rather than isIsAdmin, unlike the boolean getters in DeviceListModel.
     */
    public boolean getIsAdmin() {
        return IsAdmin;
    }

    /**
     * The parameter is named admin, so the assignment needs no this prefix.
     */
    public void setIsAdmin(boolean admin) {
        IsAdmin = admin;
    }
}
