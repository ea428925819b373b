package com.dortevio.kidswatch.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to Location/History: the track points of a day. Time is UTC "yyyy-MM-dd HH:mm:ss".
 */
public class HistoryModel {

    public int State = -1;
    public List<ItemsBean> Items = new ArrayList<>();

    public int getState() {
        return State;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public static class ItemsBean {
        public double Lat;
        public double Lng;
        public String Time;
    }
}
