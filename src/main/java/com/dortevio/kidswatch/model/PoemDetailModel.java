/*
 * Request parameters for a poem list; each new object gets a fresh random UUID in rand, a fixed
 * client_key string and page 1 of 10, while modelCode and machine_no are left for the caller.
 */
package com.dortevio.kidswatch.model;

import java.util.UUID;

/**
 * @program: KidsWatch
 * @description: 诗词接口参数
 */
public class PoemDetailModel {
    /**
     * UUID
     */
    public String rand;

    /**
     * 固件型号
     */
    public String modelCode;
    // 24bit DES(machine_no)
    public String machine_no;
    /**
     * 固定值
     */
    public String client_key;

    public int pageno;
    public int pagesize;

    public PoemDetailModel() {
        this.client_key = "YOUR_CLIENT_KEY";
        this.rand = UUID.randomUUID().toString();
        this.pageno = 1;
        this.pagesize = 10;
    }
}
