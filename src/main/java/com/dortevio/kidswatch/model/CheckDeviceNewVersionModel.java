/*
 * Request that checks for a newer watch version, sending user and device ids with the token.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/*
 * 检测手表新版本
 */
public class CheckDeviceNewVersionModel {

    public int UserId ;
    public int DeviceId;
    public String Token;
    public String Language= new ToolsClass().GetLanguage();
    public String AppId="83";

}
