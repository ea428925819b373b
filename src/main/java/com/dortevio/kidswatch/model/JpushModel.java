/*
 * Holds the fields of a push message, each kept as a string whatever its content.
 */
package com.dortevio.kidswatch.model;

/**
 * <p>功能描述：</p>
 * <p>极光推送实体类</p>
 */
public class JpushModel {

    public String T;
    public String IMEI;
    public String Voice;
    public String Ex;
    public String FileId;
    public String DataType;
    public String DeviceID;
}
