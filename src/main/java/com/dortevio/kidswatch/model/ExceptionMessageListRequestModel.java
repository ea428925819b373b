package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * {
 * DataCode; // 0 0=全部，4=SOS，5=低电，6=拆卸，7=备用电池低电压，8=关机，9=解绑，10=出界，11=入界
 * Id;
 * Token;
 * UserID;
 * Language;
 * // "TypeID":  消息分类ID：0=全部消息  1=未读消息   2=历史消息，当为 0 时， DataCode 为 实际值，  为 1时 DataCode 为 0 和 Exclude 为 0
 * TypeID;
 * PageNo; // 默认 1
 * PageCount; // 默认 10
 * Exclude; // 默认 空, 当 TypeID 为  0 有效
 * AppId;
 * }
 */

public class ExceptionMessageListRequestModel {

    public String Token;
    public int UserID;
    /**
     * PageNo starts at 1 and PageCount at 10, matching the defaults in the class comment.
     */
    public int PageNo = 1;

    public int Id;
    public String Language;
    public int TypeID;
    /**
     * DataCode and Exclude are Strings, so a value the caller never sets stays null instead of
     * becoming 0.
     */
    public String DataCode;
    public String Exclude;
    public int PageCount = 10;
    public String AppId;


    public ExceptionMessageListRequestModel() {
        ToolsClass toolsClass = new ToolsClass();
        Language = toolsClass.GetLanguage();
        AppId = "83";
    }
}
