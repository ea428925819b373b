/*
 * Holds one page of a listing: total and page counts, page number and size, and entries with
 * download url, image url, id and name.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

/**
 *云闹钟
 */
public class BabyLitenInfoChildModel {

   public int totalCount;
    public int pageNo;
    public int pageSize;
    public int count;
    public int totalPageCount;
    public List<CollectionBean> collection;

    public static class CollectionBean {
        /**
         * Prints the urls, id, name and selection mark, but leaves out isPlay.
         */
        @Override
        public String toString() {
            return "CollectionBean{" +
                    "fileDownloadUrl='" + fileDownloadUrl + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", itemSelectMark=" + itemSelectMark +
                    '}';
        }

        public String fileDownloadUrl;
        public String imgUrl;
        public String id;
        public String name;
        /**
         * Both flags start false for every new entry and are changed only by code outside this
         * class.
         */
        public boolean itemSelectMark = false;
        public boolean isPlay = false;

    }
}
