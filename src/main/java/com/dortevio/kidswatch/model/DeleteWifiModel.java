/*
 * Request body for deleting a WiFi entry by name and MAC for one device and user; Language is
 * filled from AppKit and AppId is fixed at "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

/**
 * 删除 WiFi 请求
 */

public class DeleteWifiModel {

    /**
     * 设备ID
     */
    public int DeviceId;
    /**
     * 用户id
     */
    public int UserId;

    public String Token;

    public String WifiName;
    public String WifiMac;

    public String Language = AppKit.GetLanguage();
    public String AppId = "83";

}
