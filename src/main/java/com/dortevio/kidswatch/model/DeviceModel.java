/*
 * Request body addressed by a device serial in Sn; the constructor sets Language through a new
 * ToolsClass and sets AppId to "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class DeviceModel {
    public String Sn;
    public String Token;
    public String Language;
    public String AppId;

    public DeviceModel() {
        ToolsClass toolsClass = new ToolsClass();
        Language = toolsClass.GetLanguage();
        AppId = "83";
    }
}
