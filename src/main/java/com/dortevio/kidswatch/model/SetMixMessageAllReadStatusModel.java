/*
 * Request holder with UserId, DeviceId and MessageType, which starts at 0. The constructor sets
 * Language from ToolsClass.GetLanguage() and AppId to "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class SetMixMessageAllReadStatusModel {
    public SetMixMessageAllReadStatusModel() {
        new ToolsClass();
        Language = ToolsClass.GetLanguage();
        AppId = "83";
    }


    public int UserId;
    public int DeviceId;
    public int MessageType = 0;
    public String Token;
    public String AppId;
    public String Language;

}
