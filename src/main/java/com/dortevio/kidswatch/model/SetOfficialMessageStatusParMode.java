/*
 * Request holder for a DeviceId, UserId and a list of Integer Items. The constructor sets Language
 * from ToolsClass.GetLanguage() and AppId to "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

import java.util.ArrayList;

public class SetOfficialMessageStatusParMode {
    public SetOfficialMessageStatusParMode() {
        new ToolsClass();
        Language = ToolsClass.GetLanguage();
        AppId = "83";
    }

    public int DeviceId;
    public String Token;
    public String Language;
    public String AppId;
    public int UserId;
    /**
     * Null until the caller assigns a list.
     */
    public ArrayList<Integer> Items;
}
