/*
 * Holds one contact entry for a device: name, Base64 avatar, phone and short number, IMEI, a usage
 * type, an update type and a sort number. Each public field also has a getter and setter that read
 * or write it directly, without range checks. Language is fetched when the object is built.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * 通信录信息
 */
public class ContactModel {
    public String Name = "" ;// 亲情号码称呼
    public String ImgBase64Data = "" ;// 亲情号码头像
    public int Id ; // 号码Id
    public int DeviceId ;// 设备Id
    public String PhoneNum = "" ;// 手机号码
    /**
     * Starts as null, unlike Name, ImgBase64Data and PhoneNum, which start as empty text.
     */
    public String ShortPhoneNum ;// 短号号码
    public String CreateTime ;// 创建时间
    public String IMEI ;// 手表IMEI
    public int ContactType ;// 用途：0 亲情号码，1 SOS号码，2 爸爸号码，3 妈妈号码，4 监听号码
    public int UpdateType ;// 更新方法：-1删除，0新增，1修改
    public int No ;// 用于排序的编号，每次传递时，一定要重新排号
    public String Token;// TOKEN验证
    public String Language= new ToolsClass().GetLanguage();
    public String AppId="83";


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImgBase64Data() {
        return ImgBase64Data;
    }

    public void setImgBase64Data(String imgBase64Data) {
        ImgBase64Data = imgBase64Data;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(int deviceId) {
        DeviceId = deviceId;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getIMEI() {
        return IMEI;
    }

    /**
     * The parameter has the same name as the field, so "this." is needed to reach the field.
     */
    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public int getContactType() {
        return ContactType;
    }

    /**
     * Any int is accepted; only 0 to 4 are described on the field.
     */
    public void setContactType(int contactType) {
        ContactType = contactType;
    }

    public int getUpdateType() {
        return UpdateType;
    }

    /**
     * Any int is accepted; only -1, 0 and 1 are described on the field.
     */
    public void setUpdateType(int updateType) {
        UpdateType = updateType;
    }

    public int getNo() {
        return No;
    }

    /**
     * Stores the value as given; renumbering the whole list before each send is left to the
     * caller.
     */
    public void setNo(int no) {
        No = no;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }
}
