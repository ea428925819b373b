/*
 * Holds one page of a listing: paging counts plus entries carrying an image url, id, name and
 * parent id.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

/**
 *云闹钟
 */
public class BabyLitenInfoModel {

    public int totalCount;
    public int pageNo;
    public int pageSize;
    public int count;
    public int totalPageCount;
    public List<CollectionBean> collection;

    public static class CollectionBean {

        public String imgUrl;
        public String id;
        public String name;
        public String parentId;
    }
}
