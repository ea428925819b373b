/*
 * Request holder for a DeviceId with public fields and getter/setter pairs that only read or
 * assign them. Language is taken from AppKit.GetLanguage() at construction and AppId starts as
 * "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

public class ShareListRequestModel {
	public int DeviceId;
	public String Token;
	/**
	 * Fixed when the object is built; setLanguage replaces it for this request.
	 */
	public String Language = AppKit.GetLanguage();
	public String AppId = "83";

	public ShareListRequestModel() {
	}

	public int getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(int deviceId) {
		DeviceId = deviceId;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getLanguage() {
		return Language;
	}

	public void setLanguage(String language) {
		Language = language;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

}
