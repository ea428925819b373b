/*
 * Request to delete SMS records for a watch serial number, giving the user, operation type, SMS
 * type and message ids.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

import java.util.ArrayList;

/**
 * 删除短信列表
 */
public class DelSmsRecordModel {

    public int UserId;	// 当前用户Id
    public int OperType;	// 操作类型
    public int SmsType	=  0; // 默认0
    public String SerialNumber; // 手表序列号
    public String Token;//  TOKEN验证
    /**
     * Starts null; the caller must create the list before adding ids.
     */
    public ArrayList<Integer> SmsIdItem;	//  要删除的短信Id列表
    public String Language= ToolsClass.GetLanguage();
    public String AppId="83";

}
