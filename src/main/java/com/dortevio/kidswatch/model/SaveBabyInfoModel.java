/*
 * Request holder with Token, Language and AppId at the top level and the profile values in Item.
 * The constructor sets Language from ToolsClass.GetLanguage() and AppId to "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class SaveBabyInfoModel {
    public String Token;
    public String Language;
    public String AppId;
    /**
     * Created together with the outer object, so callers can set Item.Nickname and the other
     * values directly without building an ItemBean first.
     */
    public ItemBean Item = new ItemBean();

    public SaveBabyInfoModel() {
        new ToolsClass();
        Language = ToolsClass.GetLanguage();
        AppId = "83";
    }

    /**
     * Non-static inner class, so an ItemBean needs an enclosing SaveBabyInfoModel. Weight is its
     * only double, and Birthday and UpdateTime are plain Strings with no format checked here.
     */
    public class ItemBean {
        public int DeviceID;
        public String Nickname;
        public String Avatar;
        public int Gender;
        public int Age;
        public int Height;
        public double Weight;
        public String Grade;
        public String Birthday;
        public String UpdateTime;
        public int UserId;
        public String Address;
        public String IDnumber;
        public String BloodType;
        public String Breed;
        public String Remark;
        public String Sim;
        public String CellPhone;
        public String CellPhone2;
        public String ShortPhoneNum;
        public int MarkerColor;

    }
}
