/*
 * Holds a device command request: DeviceId, DeviceModel, a CmdCode with its Params string, plus
 * UserId and Token. Each field also has a getter/setter pair that only reads or assigns it.
 * Language is taken from AppKit.GetLanguage() at construction and AppId starts as "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

public class SendCommandModel {
	public int DeviceId;
	public String DeviceModel;
	public String CmdCode;
	/**
	 * A single String. Nothing here parses or checks what it contains.
	 */
	public String Params;
	public int UserId;
	public String Token;
	public String Language = AppKit.GetLanguage();
	public String AppId = "83";

	public SendCommandModel() {
	}

	public int getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(int deviceId) {
		DeviceId = deviceId;
	}

	public String getDeviceModel() {
		return DeviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		DeviceModel = deviceModel;
	}

	public String getCmdCode() {
		return CmdCode;
	}

	public void setCmdCode(String cmdCode) {
		CmdCode = cmdCode;
	}

	public String getParams() {
		return Params;
	}

	public void setParams(String params) {
		Params = params;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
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

	/**
	 * Lists all eight fields as "Name : value" pairs joined by single spaces, and null strings
	 * print as null. For example, DeviceId 5 and CmdCode "A" with nothing else set gives "DeviceId
	 * : 5 DeviceModel : null CmdCode : A Params : null UserId : 0 ...".
	 */
	@Override
	public String toString() {
		return "DeviceId : " + DeviceId + " " + "DeviceModel : " + DeviceModel
				+ " " + "CmdCode : " + CmdCode + " " + "Params : " + Params
				+ " " + "UserId : " + UserId + " " + "Token : " + Token + " "
				+ "Language : " + Language + " " + "AppId : " + AppId;
	}

}
