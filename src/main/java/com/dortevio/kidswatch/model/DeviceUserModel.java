/*
 * Request naming a device by serial and ID plus a user ID and Token; the constructor fills
 * Language from ToolsClass and fixes AppId at "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class DeviceUserModel {
    public String SerialNumber;
    public String Token;
    public int UserId;
    public int DeviceId;
    public String Language;
    public String AppId;

    public DeviceUserModel() {
        ToolsClass toolsClass = new ToolsClass();
        this.Language = toolsClass.GetLanguage();
        AppId = "83";
    }
}
