/*
 * One page of a mixed message list: state, page number, total count and the items.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

/**
 * @program: KidsWatch
 * @description: 综合消息列表返回结果
 */
public class MixMessageListResult {

    public int State;
    public int Page;
    public int Total;
    public List<ItemsBean> Items;

    public static class ItemsBean {

        public String Message;
        public String CreateTime;
        public int MessageType;
        public boolean IsRead;
        /**
         * isDate and isDel are lower-case and start false, unlike the capitalised fields that
         * mirror the reply.
         */
        public boolean isDate = false;
        public boolean isDel = false;
        public int MessageId;
        public int VarCode;
    }
}
