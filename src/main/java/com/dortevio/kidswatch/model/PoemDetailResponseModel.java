/*
 * Poem list reply: a status string and a value holding the module type, paging counts and an array
 * of poem items.
 */
package com.dortevio.kidswatch.model;

/**
 * @program: KidsWatch
 * @description: 诗词详情响应参数
 */
public class PoemDetailResponseModel {

    public String status;
    public PoemDetailInfo value;

    /**
     * Both inner classes are non-static, so each instance needs an enclosing
     * PoemDetailResponseModel to exist.
     */
    public class PoemDetailInfo {

        public String moduleType;
        public int pageCount;
        public int pageno;
        public int totalCount;
        public PoemDetailItem[] poetry;

    }

    public class PoemDetailItem {

        public int id;
        public String title;
        public int no;
        public String author;
    }
}
