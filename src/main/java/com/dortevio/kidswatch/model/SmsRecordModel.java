/*
 * Request holder whose constructor sets Language from ToolsClass.GetLanguage(), AppId to "83", and
 * both SmsType and State to 0.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * 请求短信记录实体
 */
public class SmsRecordModel {
    public int UserId;
    public String SerialNumber;
    /**
     * 消息记录分页查询的状态
     */
    public int State;

    public String Token;
    public String Language;
    public String AppId;
    /**
     * 消息记录分页查询的类型
     */
    public int SmsType;

    public SmsRecordModel() {
        new ToolsClass();
        Language = ToolsClass.GetLanguage();
        AppId = "83";
        // 0 matches the int default, so removing these two assignments would not change the
        // starting values.
        SmsType = 0;
        State = 0;
    }


}
