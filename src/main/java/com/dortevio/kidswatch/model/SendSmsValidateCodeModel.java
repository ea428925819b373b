/*
 * Request holder for a DeviceId, Phone and SimCard. The constructor sets Language from
 * ToolsClass.GetLanguage() and AppId to "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class SendSmsValidateCodeModel {

    public int DeviceId;
    public String Phone;
    public String Token;
    public String Language ;
    public String AppId;
    public String SimCard;

    public SendSmsValidateCodeModel() {
        new ToolsClass();
        Language = ToolsClass.GetLanguage();
        AppId = "83";
    }
}
