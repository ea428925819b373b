/*
 * Request holder whose constructor sets Language from ToolsClass.GetLanguage(), AppId to "83" and
 * Item to the numbers 1 through 7.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * 请求同步信息
 */

public class SyncDataModel {
    public SyncDataModel() {
        new ToolsClass();
        Language = ToolsClass.GetLanguage();
        AppId = "83";
        // A new array per instance, so changing one object's Item elements leaves other instances
        // untouched.
        Item = new int[]{1, 2, 3, 4, 5, 6, 7};
    }

    public int DeviceId;
    public String Token;
    public String Language;
    public String AppId;
    public int[] Item;

}
