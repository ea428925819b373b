/*
 * Request to delete chat records for a watch IMEI; Type picks whether one record or all before
 * DelTime are removed.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/*
删除信息
 */
public class DelChatLogModel   {

    public int UserId;
    public String Token;
    //当前语言列表[zh-cn]中英文状态的缩写///zh-cn表示简体中文，en表示英文
    public String Language= ToolsClass.GetLanguage();
    //appid
    public String AppId="83";
    // 1--表示只删除当前 2--表示删除一段时间之前的所有聊天记录
    public int Type;
    //手表IMEI
    public String Imei;
    // 表示删除一段时间之前的所有聊天记录 --用DelTime存当前的时间
    public String DelTime;

}
