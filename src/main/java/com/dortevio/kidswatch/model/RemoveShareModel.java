/*
 * Request holder whose constructor fills Language from ToolsClass.GetLanguage() and AppId with
 * "83"; UserId, DeviceId and UserGroupId start at 0.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class RemoveShareModel {
    public RemoveShareModel() {
        new ToolsClass();
        Language = ToolsClass.GetLanguage();
        AppId = "83";
    }

    public int UserId;
    public int DeviceId;
    public String Token;
    public String Language;
    public String AppId;
    public int UserGroupId;
}
