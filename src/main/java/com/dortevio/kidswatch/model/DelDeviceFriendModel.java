/*
 * Request to delete a device friend, naming both watch IMEIs, both phone numbers and the token.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * 删除设备好友
 */
public class DelDeviceFriendModel {

    public String IMEI;	//   手表IMEI
    public String FriendsIMEI;	//   好友的IMEI
    public String Phone;	// 监护人手机号码
    public String FriendsPhone;	// 监护人的紧急手机号码
    public String Token;	//  TOKEN验证
    public String Language= ToolsClass.GetLanguage();
    public String AppId="83";

}
