/*
 * Request parameters for fetching a device's ME listen time list; the constructor fills Language
 * and AppId, so callers set only Token, UserId and DeviceId.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * @program: KidsWatch
 * @description: 获取ME时间列表数据
 */
public class GetMEListenModel {

    public String Token;
    public int UserId;
    public String Language;
    public String AppId;
    public int DeviceId;

    public GetMEListenModel() {
        this.Language = new ToolsClass().GetLanguage();
        AppId = "83";
    }


}
