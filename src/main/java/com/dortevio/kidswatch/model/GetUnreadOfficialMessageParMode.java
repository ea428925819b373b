/*
 * Request parameters for counting unread official messages; the constructor presets Language and
 * AppId, leaving Token, UserId and DeviceId for the caller.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * @program: KidsWatch
 * @description: 获取未读官方消息参数对象
 */
public class GetUnreadOfficialMessageParMode {


    public String Token;
    public String Language;
    public String AppId;
    public int UserId;
    public int DeviceId;


    public GetUnreadOfficialMessageParMode() {
        this.Language = new ToolsClass().GetLanguage();
        AppId = "83";
    }


}
