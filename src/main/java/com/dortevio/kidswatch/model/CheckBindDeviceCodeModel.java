/*
 * Request that checks a device binding code, sending the code with the device id, token, language
 * and app id.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * 校验绑定设备验证码
 */
public class CheckBindDeviceCodeModel {

    public String ValidateCode ;
    public int DeviceId;
    public String Token;
    public String Language= new ToolsClass().GetLanguage();
    public String AppId="83";

}
