/*
 * Holds a reply made of a State code and one Item giving a child's profile: phone numbers, name,
 * body measures, address, avatar, birthday and age.
 */
package com.dortevio.kidswatch.model;

public class BabyInfoModel {

    public int State;
    public ItemBean Item;

    /**
     * Static nested, so it can be created without an outer BabyInfoModel instance.
     */
    public static class ItemBean {

        public int UserId;
        public int DeviceID;
        public String Sim;
        public String CellPhone;
        public String CellPhone2;
        public String ShortPhoneNum;
        public String Nickname;
        public int Gender;
        public String Grade;
        public String Breed;
        public int Height;
        public String IDnumber;
        public double Weight;
        public String BloodType;
        public String Address;
        public String Remark;
        public int MarkerColor;
        public String Avatar;
        public String Birthday;
        public int Age;
        public String UpdateTime;
    }
}
