/*
 * One photo or file record in a time-ordered list, carrying the file id, serial number, URL,
 * creation time, source and type codes, content, sender avatar and user, and location data. Every
 * field is public and also has a bean accessor, so field-based and bean-based mappers see the same
 * values.
 */
package com.dortevio.kidswatch.model;

public class PhotoFileListByTimeModel {

    public int FileId;
    public String SerialNumber;
    public String FileUrl;
    public String Created;
    public int SourceType;
    public int Type;
    public String Content;
    /**
     * A field named Long obscures java.lang.Long by its simple name inside this class, so code
     * here must write java.lang.Long to reach the type.
     */
    public int Long;
    public boolean IsRead;
    public String IdentityID;
    public String Avatar;
    public int UserId;
    /**
     * Coordinates are kept as strings; Lat and Lng form one pair and OLat and OLng another, and
     * nothing here converts between them.
     */
    public String Lat;
    public String Lng;

    public String OLat;
    public String OLng;
    public String Address;

    public int getFileId() {
        return FileId;
    }

    public void setFileId(int FileId) {
        this.FileId = FileId;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String SerialNumber) {
        this.SerialNumber = SerialNumber;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String FileUrl) {
        this.FileUrl = FileUrl;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String Created) {
        this.Created = Created;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int SourceType) {
        this.SourceType = SourceType;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getLong() {
        return Long;
    }

    public void setLong(int Long) {
        this.Long = Long;
    }

    /**
     * Getter named isIsRead, so bean introspection pairs it with setIsRead under the property name
     * isRead.
     */
    public boolean isIsRead() {
        return IsRead;
    }

    public void setIsRead(boolean IsRead) {
        this.IsRead = IsRead;
    }

    public String getIdentityID() {
        return IdentityID;
    }

    public void setIdentityID(String IdentityID) {
        this.IdentityID = IdentityID;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public String getOLat() {
        return OLat;
    }

    public void setOLat(String OLat) {
        this.OLat = OLat;
    }

    public String getOLng() {
        return OLng;
    }

    public void setOLng(String OLng) {
        this.OLng = OLng;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
