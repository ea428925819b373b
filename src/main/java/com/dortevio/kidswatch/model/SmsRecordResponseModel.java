/*
 * Response holder with State, Message and an Item list of records. Each record carries ids, a
 * serial number, from and to numbers, a body, timestamps kept as Strings, a State and two flags.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

public class SmsRecordResponseModel {

    public int State;
    public String Message;
    public List<SmsRecordItemBean> Item;


    public static class SmsRecordItemBean {
        public int SmsID;
        public int SMSTypeId;
        public String SerialNumber;
        public String FromPhoneNumber;
        public String ToPhoneNumber;
        public String SMSBody;
        public String CreateTime;
        public String UpdateTime;
        public int State;
        public boolean isCheck;
        public boolean Deleted;
    }
}
