/*
 * Serializable fence entity used inside fence list responses and as the Item of an add or edit
 * request. The constructor gives every field except UserId a default, so a new instance has radius
 * 500, type 1, alarm type 3 and InUse false.
 */
package com.dortevio.kidswatch.model;

import java.io.Serializable;

/***
 * 一个围栏实体
 */

public class GeoFenceModel implements Serializable {

    /**
     * 围栏ID
     */

    public int FenceId;
    /**
     * 围栏名称
     */
    public String FenceName;
    /**
     * 纬度
     */
    public String Latitude;
    /**
     * 经度
     */
    public String Longitude;
    /**
     * 半径
     */
    public int Radius;
    /**
     * 围栏类型： 1普通围栏   2  位置跟踪围栏
     */
    public int FenceType;
    /**
     * 报警类型： 0进入时，1出界时，2进出界，3禁止使用（默认）
     */
    public int AlarmType;
    /**
     * 是否是 当前设备的围栏 默认 红色
     */
    public Boolean IsDeviceFence;
    /**
     * 提示文字
     */
    public String Address;
    /**
     * 启用 开始时间格式  “hh:mm:ss”
     */
    public String StartTime;
    /**
     * 启用 结束时间格式  “hh:mm:ss”
     */
    public String EndTime;
    /**
     * 启用——true 禁用——false
     */
    public Boolean InUse;
    /**
     * 设备ID，选填
     */
    public int DeviceId;

    /**
     * UserId has no default in the constructor and stays 0 unless set.
     */
    public int UserId;

    public String Token;

    public GeoFenceModel() {
        this.FenceId = 0;

        this.FenceName = "";
        // Coordinates are strings, so the defaults are the text "0.0" rather than numbers.
        this.Latitude = "0.0";
        this.Longitude = "0.0";
        this.Radius = 500;
        this.FenceType = 1;
        this.AlarmType = 3;
        // The Boolean wrappers are set explicitly so they are never null on a new instance.
        this.IsDeviceFence = false;

        this.Address = "";

        this.StartTime = "";
        this.EndTime = "";
        this.InUse = false;

        // DeviceId defaults to -1 rather than 0.
        this.DeviceId = -1;

        this.Token = "";
    }
}
