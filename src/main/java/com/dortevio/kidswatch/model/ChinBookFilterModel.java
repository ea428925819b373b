package com.dortevio.kidswatch.model;

import java.util.UUID;

public class ChinBookFilterModel {

    /*
        client_key	服务方提供的client_key，用来区分不同的客户
        rand	随机数，每次提交不相同。
        modelCode Z50A：学习机专用型号
        subjectid	小学科目id
        machine_no	设备编号
        -String字符串，学习机MAC。ID
        */
    public String client_key;
    public String rand;
    public String modelCode;
    public int subjectid;
    public String machine_no;

    public ChinBookFilterModel() {
        // The key is a placeholder literal and must be supplied for real requests.
        client_key = "YOUR_CLIENT_KEY";
        // Each instance gets a fresh random UUID for rand, so reusing an instance repeats the same
        // value.
        rand = UUID.randomUUID().toString();
    }
}
