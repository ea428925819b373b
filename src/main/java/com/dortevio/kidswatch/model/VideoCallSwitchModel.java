/*
 * Request body with the same fields as VideoCallNormalModel plus a Type string. The constructor
 * fills Language through ToolsClass.GetLanguage and a fixed AppId.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class VideoCallSwitchModel {
	public String SerialNumber;
	public String Type;
	public String Token;	
	public String Language;
	
	public String UserId;
	public String DeviceId;
	public String UniqueId;
	public String AppId;
	
	public VideoCallSwitchModel() {
		ToolsClass toolsClass = new ToolsClass();
		Language = ToolsClass.GetLanguage();
		AppId = "83";
	}
	
}
