/*
 * Response holder with a status string and a value. The value's catalogs array lists entries, each
 * carrying no, id, name and type.
 */
package com.dortevio.kidswatch.model;

public class QueryMonCatalogResponseModel {

    public  String status;

    public QueryMonCatalogInfo value;

    public class QueryMonCatalogInfo{
        public QueryMonCatalogItemInfo[] catalogs;
    }

    public class QueryMonCatalogItemInfo{
        public int no;
        public int id;
        public String name;
        public int type;
    }

}
