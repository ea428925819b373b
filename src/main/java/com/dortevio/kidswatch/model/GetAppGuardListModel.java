/*
 * Request for a device's app guard list by user and device ID; the constructor sets Language via
 * AppKit and AppId.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

public class GetAppGuardListModel {
    public int UserId;
    public int DeviceId;
    public String Token;
    public String Language;
    public String AppId;

    public GetAppGuardListModel() {
        Language = AppKit.GetLanguage();
        AppId = "83";
    }
}
