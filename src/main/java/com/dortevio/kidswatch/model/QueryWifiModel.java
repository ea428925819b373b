/*
 * Request holder whose Language is read from AppKit.GetLanguage() once at construction and whose
 * AppId starts as "83"; UserId and DeviceId default to 0.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

public class QueryWifiModel {
	public int UserId;
	public int DeviceId;
	public String DeviceModel;
	public String Token;
	public String Language = AppKit.GetLanguage();
	public String AppId = "83";

	public QueryWifiModel() {
	}

}
