/*
 * Request for a device's command list, sent with the token, language and app id.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class CommandListRequestModel {

    public int DeviceId;
    public String Token;
    public String Language= ToolsClass.GetLanguage();
    public String AppId = "83";

}
