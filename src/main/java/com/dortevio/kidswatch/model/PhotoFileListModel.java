/*
 * Request parameters for a paged photo list, 10 per page from page 1, with Language and AppId set
 * in the constructor and the rest left to the caller.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class PhotoFileListModel {

    public int UserId;
    public int Type;
    public int PageSize = 10;
    public int PageNo = 1;
    public String Language;
    public String AppId;
    public String DelTime;
    public String Imei;
    public String MapType;
    public String Token;

    public PhotoFileListModel() {
        this.Language = new ToolsClass().GetLanguage();
        this.AppId = "83";
    }
}
