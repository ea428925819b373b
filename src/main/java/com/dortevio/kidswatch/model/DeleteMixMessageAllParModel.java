/*
 * Request to delete all messages of one user on one device, sent with the token, language and app
 * id.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 *  删除某用户的所有留言
 */
public class DeleteMixMessageAllParModel {

    public int DeviceId;	           // 当前设备ID号
    public int UserId;                                 // 用户ID
    public String Token;                               //  TOKEN验证
    public String Language= new ToolsClass().GetLanguage();
    public String AppId="83";
}
