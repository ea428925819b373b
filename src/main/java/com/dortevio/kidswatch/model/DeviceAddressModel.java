/*
 * Request body keyed by a device serial number; the constructor fills Language through a new
 * ToolsClass instance and sets AppId to "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class DeviceAddressModel {
    public String SerialNumber;
    public String Token;
    public String Language;
    public String AppId;

    public DeviceAddressModel() {
        ToolsClass toolsClass = new ToolsClass();
        Language = toolsClass.GetLanguage();
        AppId = "83";
    }
}
