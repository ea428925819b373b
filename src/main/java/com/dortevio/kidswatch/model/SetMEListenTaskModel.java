/*
 * Request holder whose constructor sets Language from ToolsClass.GetLanguage() and AppId to "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class SetMEListenTaskModel {
    public SetMEListenTaskModel() {
        new ToolsClass();
        Language = ToolsClass.GetLanguage();
        AppId = "83";

    }
    /**
     * Explicitly 0, the same as the int default. IsCompleted and Switch start false, and the
     * String fields start null until set.
     */
    public  int MEListenId=0;
    public int DeviceId;
    public int METype;
    public int Award;
    public boolean IsCompleted;
    public boolean Switch;
    public String CompletedTime;
    public String Token;
    public String ModifyFlag;
    public String Language;
    public String AppId;
    public String SourceID;
    public String StartTime;
    public int Duration;
    public int WeekDay;


}
