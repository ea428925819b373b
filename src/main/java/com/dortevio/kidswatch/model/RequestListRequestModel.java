/*
 * Request holder with public fields plus getters and setters that only read or assign them.
 * Language comes from AppKit.GetLanguage() at construction and AppId starts as "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

public class RequestListRequestModel {
	public int UserId;
	public int DeviceId;
	public String Imei;
	public String Token;
	/**
	 * Captured once when the object is built; setLanguage replaces it for this request only.
	 */
	public String Language = AppKit.GetLanguage();
	public String AppId = "83";

	public RequestListRequestModel() {
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public int getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(int deviceId) {
		DeviceId = deviceId;
	}

	public String getImei() {
		return Imei;
	}

	public void setImei(String imei) {
		Imei = imei;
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
