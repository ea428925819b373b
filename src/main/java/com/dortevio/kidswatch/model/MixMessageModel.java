/*
 * Request parameters for the mixed message list; MessageType 0, page 1 and 10 per page are the
 * defaults, and the constructor sets Language and AppId.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * @program: KidsWatch
 * @description: 获取综合消息入参对象
 */
public class MixMessageModel {
    public int MessageType = 0;
    public String Token;
    public int UserId;
    public String Language;
    public String AppId;
    public int DeviceId;
    public int PageNo=1;
    public int PageCount=10;

    public MixMessageModel() {
        this.Language = new ToolsClass().GetLanguage();
        AppId = "83";
    }


}
