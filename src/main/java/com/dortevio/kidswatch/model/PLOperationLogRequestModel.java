/*
 * Request naming a fence by RequestId and an operation-log action by TypeId; Token is set by the
 * caller, while Language and AppId are filled when the object is created. Public fields and bean
 * accessors read and write the same values.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

/**
 * @program: KidsWatch
 * @description: 围栏操作日志实体类
 */
public class PLOperationLogRequestModel {


    /**
     * 围栏id
     */
    public String RequestId;
    /**
     * 处理类型：1 删除操作日志，2 取消操作日志删除
     */
    public int TypeId;
    public String Token;
    /**
     * Read from AppKit once per instance at construction, so later language changes need
     * setLanguage.
     */
    public String Language= AppKit.GetLanguage();
    public String AppId="83";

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
