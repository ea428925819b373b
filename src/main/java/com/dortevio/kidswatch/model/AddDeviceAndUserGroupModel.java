/*
 * Holds one request that links a device to a user group by device id, relation name and phone
 * number.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 *  用户创建组
 */

public class AddDeviceAndUserGroupModel {

    public String RelationName;	           // 关系名称
    public String RelationPhone;	    //亲情号码
    public int DeviceId;                                  //设备ID
    public String Token;
    public String Info;
    public int UserId;
    /**
     * Read once, through a fresh ToolsClass instance, when this object is built.
     */
    public String Language= new ToolsClass().GetLanguage();
    public String AppId="83";

}
