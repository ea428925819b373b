/*
 * Request for a child's profile; both ids start at -1 and the token as empty text.
 */
package com.dortevio.kidswatch.model;

public class BabyInfoRequestModel {
    //手表ID
    public int DeviceId = -1;
    //用户ID
    public int UserId = -1;
    //TOKEN验证
    public String Token = "";
}
