/*
 * Holds one request to add a Wi-Fi entry for a device: name, password, MAC and model, with user,
 * token and language.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

/**
 *  添加模拟wifi
 */

public class AddWifiModel {

    public int UserId;	           // 当前登录用户的Id
    public int DeviceId;                                 //  设备的ID
    public String Token;                               //  TOKEN验证
    public String WifiName;
    public String WifiPassword;
    public String WifiMac;
    public String DeviceModel;
    /**
     * Fetched once per instance at construction.
     */
    public String Language= AppKit.GetLanguage();
    public String AppId="83";

}
