package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * Request for Files/PhotoFileListByTime: one page of the photos a watch took, newest first, with
 * the address of where each was taken (MapType picks the coordinate system).
 */
public class PhotoFileListByTimeRequestModel {
    public int UserId;
    public String Imei;
    public String Token;
    public String MapType;
    public int PageNo = 1;
    public int PageSize = 10;
    public String Language = ToolsClass.GetLanguage();
    public String AppId = "83";
}
