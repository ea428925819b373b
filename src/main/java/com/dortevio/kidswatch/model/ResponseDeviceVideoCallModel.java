/*
 * Request holder in which every field is a String, including DeviceId and UserId. The constructor
 * sets Language from ToolsClass.GetLanguage() and AppId to "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class ResponseDeviceVideoCallModel {
    public ResponseDeviceVideoCallModel() {
        new ToolsClass();
        Language = ToolsClass.GetLanguage();
        AppId = "83";
    }

    public String UniqueId;
    public String DeviceId;
    public String SerialNumber;
    public String X;
    public String UserId;
    public String Token;
    public String Language;
    public String AppId;
}
