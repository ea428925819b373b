package com.dortevio.kidswatch.model;

/**
 * 防打版
 */

public class CheckDeviceModel {

    /**
     * Defaults of empty strings and -1 show that the field was never filled in.
     */
    public String SerialNumber =""; //    手表序列号
    public int UserId =-1;    // 用户ID
    public String Token =""; //   TOKEN验证

}
