/*
 * Request for unread files of the device given by Imei, filtered by FileType; the constructor sets
 * Language through ToolsClass and AppId to "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * 未读文件列表请求
 */
public class FileListNoReadModel {

    /**
     * 设备串号
     */
    public String Imei;
    /**
     * 用户的token
     */
    public String Token;
    /**
     * 用户的Language
     */
    public String Language;
    /**
     * 用户的AppId
     */
    public String AppId;
    /*SOS:0，电话:1，语音:2，短信:3*/
    public int FileType;
    /**
     * FromImei is a second device identifier that stays null unless the caller sets it.
     */
    public String FromImei;

    public FileListNoReadModel() {
        ToolsClass toolsClass = new ToolsClass();
        Language = toolsClass.GetLanguage();
        AppId = "83";
    }
}
