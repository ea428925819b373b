/*
 * Request parameters for paging official messages; the constructor presets Language, AppId and the
 * first page of 10 items, leaving the token and user and device ids to the caller.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * @program: KidsWatch
 * @description: 获取官方消息参数对象
 */
public class GetOfficialMessageParModel {
    public String Token;
    public String Language;
    public String AppId;
    public int UserId;
    public int DeviceId;
    public int PageNo;
    public int PageCount;

    public GetOfficialMessageParModel() {
        this.Language = new ToolsClass().GetLanguage();
        AppId = "83";
        PageNo = 1;
        PageCount = 10;
    }


}
