package com.dortevio.kidswatch.model;

/*
response: json字符串，格式为：
{
    "status": "0",         00成功 -01密钥错误
    "value": {              //status为1时，无此字段
        "books": [{
            "coverurl": "该教材的徽标url", //status为02时有，01时为‘’
            "edition": {
                "id": 18,    //出版社id
                "name": "沪教版" //出版社名称
            },
            "grade": {       //status为01时此字段永远为null
                "id": 1,    //年级id
                "name": "一年级" //年级名称
            },
            "name": "小学一年级语文（试用版）上册", //教材名
            "subject": {    //status为02时有，01时为null
                "id": 34,    //科目id
                "name": "小学语文"  //科目名称
            },
            "term": {         //status为01时此字段永远为null
                "id": 1,    //教材id
                "name": "上册"  //上下册，教材名称
            },
            "tutorialid": 62223  服务方专用，不用管
        }],
        "pageno": 2,          //页码
        "totalCount": 42,     //教材总数
        "pageCount": 3,          //每页记录数
        "moduleType": "01"
    }
}
*/
public class ChinBookResponseModel {

    /**
     * status is compared as a string; "00" is success and "01" is a key error.
     */
    public String status;
    public ChinBookInfo value;

    public class ChinBookInfo {
        public ChinBookItem[] books;
        public int pageno;
        public int totalCount;
        /**
         * pageCount is the number of records per page, not the number of pages; 42 books at a size
         * of 20 gives 3 pages.
         */
        public int pageCount;
        public String moduleType;
    }

    public class ChinBookItem {
        public String coverurl;
        public BookInfo edition;
        /**
         * grade and term are always null when status is 01, so check them before use.
         */
        public BookInfo grade;
        public String name;
        public BookInfo subject;
        public BookInfo term;
        /**
         * tutorialid is held as a long and only the service itself uses it.
         */
        public long tutorialid;
    }

    public class BookInfo {
        public int id;
        public String name;
    }
}
