/*
 * Request holder carrying a DeviceId, UserId and RelationName. The constructor sets Language from
 * ToolsClass.GetLanguage() and AppId to "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class SaveDeviceUsergroupParModel {
    public SaveDeviceUsergroupParModel() {
        new ToolsClass();
        Language = ToolsClass.GetLanguage();
        AppId = "83";
    }

    public int DeviceId;
    public int UserId;
    public String RelationName;
    public String Token;
    public String Language;
    public String AppId;

}
