/*
 * Login request; Name and Pass start as empty strings rather than null, and Language and AppId are
 * filled when the object is created.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.AppKit;

/**
 * <p>功能描述：</p>
 * <p> 登录Model</p>
 */

public class LoginModel {
    public String Name = "";
    public String Pass = "";
    public String AppId = "83";
    public int LoginType;
    public String Language = AppKit.GetLanguage();
}
