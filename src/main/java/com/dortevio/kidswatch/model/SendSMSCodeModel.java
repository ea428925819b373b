/*
 * Request holder in which Phone, VildateSence, Token, Language and AppId have getter/setter pairs,
 * while SimCard can only be reached as a public field. Language comes from AppKit.GetLanguage() at
 * construction and AppId starts as "83".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

/**
 * 发送短信验证码的实体
 */

public class SendSMSCodeModel {


	public String Phone;
	public String SimCard;
	public String Token;
	public String Language = AppKit.GetLanguage();
	public String AppId = "83";
	public int VildateSence;

	public SendSMSCodeModel() {
	}

	public String getPhone() {
		return Phone;
	}

	/**
	 * The parameter shares the field's name, so the setter needs "this." to assign the field
	 * instead of assigning the parameter to itself.
	 */
	public void setPhone(String Phone) {
		this.Phone = Phone;
	}

	public int getVildateSence() {
		return VildateSence;
	}

	public void setVildateSence(int VildateSence) {
		this.VildateSence = VildateSence;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String Token) {
		this.Token = Token;
	}

	public String getLanguage() {
		return Language;
	}

	public void setLanguage(String Language) {
		this.Language = Language;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String AppId) {
		this.AppId = AppId;
	}

}
