/*
 * Response holder shaped like the JSON sample below: a status string and a value whose
 * SyncDetailInfo carries paging counts and an unints array of SyncUnit entries. Both nested
 * classes are static, so they can be created without an outer instance. SyncDetailInfoDeserializer
 * builds SyncDetailInfo from JSON by hand.
 */
package com.dortevio.kidswatch.model;

public class SyncDetailResponseModel {

    /* {
    "status":"SUCCESS",
    "value":{
        "moduleType":3,
        "tutId":8805152,
        "totalCount":2,
        "pageCount":1,
        "pageno":1,
        "unints":[
            {
                "indexNo":0,
                "name":"同步课堂测试资源",
                "cId":8805154,
                "eId":"d07e0a13-28d8-4d3e-9143-acfc643b7582"
            },{
                "cId":8805155,
                "eId":"4ebde9be-6c70-44a0-846d-af188c8ff198",
                "indexNo":1,
                "name":"同步课堂测试资源1"
            }
            ]
    }
}*/

    public String status;
    /**
     * In the sample, totalCount 2 and pageCount 1 come with both units on page 1, at indexNo 0 and
     * 1.
     */
    public SyncDetailInfo value;

    public static class SyncDetailInfo{
        public int moduleType;
        public long tutId;
        public int totalCount;
        public int pageCount;
        public int pageno;
        public SyncUnit[] unints;
    }

    public static class SyncUnit{
        public int indexNo;
        public String name;
        /**
         * cId is a long and eId a String; in the sample, cId is 8805154 and eId a hyphenated text
         * id.
         */
        public long cId;
        public String eId;
    }

}
