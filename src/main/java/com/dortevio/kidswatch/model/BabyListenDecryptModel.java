/*
 * Plain holder of four reply fields: a numeric code, a message, a data string and a field string.
 */
package com.dortevio.kidswatch.model;

/**
 * 服务器返回的密文的json
 */
public class BabyListenDecryptModel {
    public int msgCode;
    public String message;
    public String data;
    public String field;

}
