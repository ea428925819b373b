/*
 * One page of official messages: state, page number, total count and items each holding a title,
 * content, picture URL, watch type and read flag.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

/**
 * @program: KidsWatch
 * @description: 官方消息列表
 */
public class OfficialMessageListResult {

    public int State;
    public int Page;
    public int Total;
    public List<ItemsBean> Items;

    public static class ItemsBean {

        public String CreateTime;
        public boolean IsRead;
        public int Id;
        public String WatchType;
        public String Content;
        public String TitlePicUrl;
        public String Title;
    }
}
