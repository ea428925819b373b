/*
 * Request marking a fence enter or exit event as handled or not handled; it has the same fields as
 * PLOperationLogRequestModel, and only the meaning of TypeId differs. Token is set by the caller.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

/**
 * @program: KidsWatch
 * @description: 围栏进入退出事件实体类
 */
public class PLProcessRequestModel {


    /**
     * 围栏id
     */
    public String RequestId;
    /**
     * 处理类型：1 处理，2 取消处理
     */
    public int TypeId;
    public String Token;
    /**
     * Read from AppKit once when the object is made; AppId is a fixed string.
     */
    public String Language= AppKit.GetLanguage();
    public String AppId= "83";

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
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
