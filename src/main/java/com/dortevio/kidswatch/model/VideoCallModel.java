/*
 * Request body for a video call, naming the device, user and room. The constructor sets Language
 * from ToolsClass.GetLanguage and a fixed AppId, and leaves every other field null.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class VideoCallModel {
	public String SerialNumber;
	public String RequestId;
	public String Type;
	public String RequestName;
	public String Token;
	public String RoomId;	
	public String Language;
	
	public String UserId;
	public String DeviceId;
	public String UniqueId;
	public String AppId;
	
	public VideoCallModel() {
		ToolsClass toolsClass = new ToolsClass();
		Language = ToolsClass.GetLanguage();
		AppId = "83";
	}
	
}
