/*
 * Shorter video call request body with a serial number, a token and ids. Its constructor sets
 * Language through ToolsClass.GetLanguage and a fixed AppId.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class VideoCallNormalModel {
	public String SerialNumber;
	public String Token;	
	public String Language;
	
	public String UserId;
	public String DeviceId;
	public String UniqueId;
	public String AppId;
	
	public VideoCallNormalModel() {
		ToolsClass toolsClass = new ToolsClass();
		Language = ToolsClass.GetLanguage();
		AppId = "83";
	}
	
}
