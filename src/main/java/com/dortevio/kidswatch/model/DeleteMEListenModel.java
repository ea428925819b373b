/*
 * Request to delete one listening item, identified by user, device and item ids, with the token.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * 删除 在线收听资料
 */

public class DeleteMEListenModel {

    public int UserId;	         // 用户Id
    public int DeviceId;	 // 设备Id
    public int MEListenId;	  //资料ID
    public String Token;          //Token
    public String Language= new ToolsClass().GetLanguage();
    public String AppId="83";
}
