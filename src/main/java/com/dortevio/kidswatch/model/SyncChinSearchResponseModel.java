/*
 * Response holder with a status string and a value. The value holds a total, a modelType and a
 * dataArray of items with catalog and tut names, ids and an index number.
 */
package com.dortevio.kidswatch.model;

public class SyncChinSearchResponseModel {

    public SyncChinSearchInfo value;
    public String status;

    public class SyncChinSearchInfo {
        public int total;
        public int modelType;
        public SyncChinSearchItem[] dataArray;
    }
    public class SyncChinSearchItem {
        public String catalogName;
        /**
         * catalogId and tutId are long, while indexNo and total are int.
         */
        public long catalogId;
        public long tutId;
        public String tutName;
        public int indexNo;
    }
}
