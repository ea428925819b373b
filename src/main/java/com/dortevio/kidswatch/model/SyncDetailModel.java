/*
 * Request holder for a paged query: pagesize defaults to 10, rand gets a new random UUID string
 * per instance, and pageno, tutId and subjectid start at 0.
 */
package com.dortevio.kidswatch.model;

import java.util.UUID;

public class SyncDetailModel {

    public int pagesize = 10;
    public String client_key = "YOUR_CLIENT_KEY";
    public String rand=UUID.randomUUID().toString();

    public int pageno;

    public long tutId;

    public String modelCode;

    public String machine_no;

    public int subjectid;

}
