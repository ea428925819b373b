/*
 * Paged response of alert messages: State, Total and Page at the top level, then one ItemsBean per
 * message with device, fence, location, text and time fields.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

public class ExceptionMessageListModel {

    public int State;
    public int Total;

    public int Page;

    public List<ItemsBean> Items;

    public static class ItemsBean {

        public String ModelName;
        public String Nickname;
        public String Avatar;
        public int GeoFenceID;
        public String GeoName;
        public String ExceptionName;
        public String SerialNumber;
        public String CreateDate;
        public int ExceptionID;
        public int NotificationType;
        public int FenceNo;
        public String Message;
        public String DeviceDate;
        public String Address;
        public double Lng;
        public double Lat;
        public double OLat;
        public double OLng;
        public int Deleted;
        public String DeviceName;
        public int DeviceID;
        /**
         * isDelete is the only field with an initializer, so it starts false on each new item and
         * stays false when the response omits it.
         */
        public boolean isDelete = false;
    }
}
