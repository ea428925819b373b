/*
 * Request body for a combined search: a fresh random rand for each instance, a keyword, a page
 * number, and a page size of 10 unless changed.
 */
package com.dortevio.kidswatch.model;

import java.util.UUID;

public class SyncSearchAllModel {
	public String client_key = "YOUR_CLIENT_KEY";
	public String rand = UUID.randomUUID().toString();

	public String modelCode;
	public String keyword;
	public int pageNo;
	public int pageSize = 10;
	public String machine_no;
}
