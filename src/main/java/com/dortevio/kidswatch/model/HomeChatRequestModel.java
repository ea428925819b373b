/*
 * Request parameters for fetching IM messages, with paging preset to page 1 of 10 items and
 * Language and AppId set in the constructor.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * <p>功能描述：</p>
 * <p>获取im消息请求实体类</p>
 */
public class HomeChatRequestModel {

    public int UserId;
    public String Imei;
    public String Start;
    public String End;
    public int FileType;
    public boolean GetTop;
    public int Type;
    /**
     * Lower-case pageNo and pageCount here, unlike the PageNo and PageCount fields of the other
     * request models.
     */
    public int pageNo = 1;
    public int pageCount = 10;
    public String Token,Language,AppId;

    public HomeChatRequestModel() {
        this.Language = new ToolsClass().GetLanguage();
        this.AppId = "83";
    }
}
