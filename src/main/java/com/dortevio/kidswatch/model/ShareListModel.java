/*
 * Share entry in which every field starts with a non-null default: the eleven strings are empty,
 * the three ids are -1 and the three flags are false. An entry not yet filled in therefore yields
 * no nulls, and an unset id can be told apart from 0.
 */
package com.dortevio.kidswatch.model;

public class ShareListModel {
    public String Nickname = "";
    public int UserId = -1;
    public int UserGroupId = -1;
    public int DeviceId = -1;
    public String GroupName = "";
    public String RelationName = "";
    public String RelationPhone = "";
    public String LoginName = "";
    public String Username = "";
    public String DeviceName = "";
    public String SerialNumber = "";
    public String Avatar = "";
    public boolean IsAdmin = false;
    public boolean IsSos = false;
    public String Phone = "";
    public String Token = "";
    public boolean IsEdit = false;
}
