/*
 * Response with a device address, building fields, two coordinate pairs as doubles, a UTC time
 * string, and State and DataType codes.
 */
package com.dortevio.kidswatch.model;

public class DeviceAddressResult {
    public String Address;
    public String Bfloor;
    public String Bldg;
    public String BldgName;
    public double BaiduLng;
    public double BaiduLat;
    public double Lng;
    public double Lat;
    public String DeviceUtcTime;
    public int State;
    public int DataType;
}
