package com.dortevio.kidswatch.model;

/*
response: json字符串，格式为：
    status：接收结果状态码, 0: 表示成功, -1：出现异常
    value: 返回参数
[
    "status": "0",
    "value": {
        "moduleType": "01"                  //模版类型
        "subjectid":35                          //科目ID
        "gradeList": [{                                 //年级列表
                "id": 1,                            //年级id
                "no": 1,                          //年级排序号
                "name": "一年级"                 //年级名称
        }],
        "editionList": [{                       //出版社列表
                "id": 36,                  //出版社id
                "no": 1,                  //出版社排序号
                "name": "语文版"       //出版社名称
        }],
        "editions": [{                      //出版社与年级筛选关系列表
                "gradeid": 2,           //年级id
                "editionids": [ 6, 4 ]  //出版社id集合
        }]
    }
]
*/

public class ChinBookFilterResponseModel {

    /**
     * status is a string, with "0" for success and "-1" for an exception.
     */
    public String status;
    public ChinBookFilterInfo value;

    /**
     * These classes are inner, not static, so parsing them depends on a library that can create
     * inner instances.
     */
    public class ChinBookFilterInfo {
        public String moduleType;
        public int subjectid;
        public EditionList[] editionList;
        public Editions[] editions;
        // 这里借用edition接收grade列表---改名gradeList
        public EditionList[] gradeList;
    }

    public class EditionList {
        public String name;
        public int no;
        public int id;

    }

    /**
     * Maps each grade id to the ids of the publishers that offer it.
     */
    public class Editions {
        public int gradeid;
        public int[] editionids;
    }
}
