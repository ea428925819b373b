package com.dortevio.kidswatch.model;

import java.util.UUID;

/*
POST方式提交参数包括：
    pageno	页面
          默认：1
    pagesize	每页多少条，取值“10”“20”“30”“40”“50”之一。默认：10
    client_key	服务方提供的client_key，用来区分不同的客户
    rand	随机数，每次提交不相同。
    subjectid	小学科目id
    gradeid	小学年级id
    editionid	出版社id
    modelCode Z50A：学习机专用型号
    machine_no	设备编号
          -String字符串，学习机MAC。ID
*/

public class ChinBookModel {
    public int pageno;
    public int pagesize;
    public String client_key;
    public String rand;
    public int subjectid;
    public int gradeid;
    public int editionid;
    public String modelCode;
    public String machine_no;


    public ChinBookModel() {
        // Pages start at 1.
        pageno = 1;
        // The server accepts only 10, 20, 30, 40 or 50 for pagesize; 10 is its default.
        pagesize = 10;
        client_key = "YOUR_CLIENT_KEY";
        rand = UUID.randomUUID().toString();
    }
}
