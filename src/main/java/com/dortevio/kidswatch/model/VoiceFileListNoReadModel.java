/*
 * Request body naming a device by Imei and FromImei. The constructor sets Language through
 * ToolsClass.GetLanguage and a fixed AppId, and leaves Token null.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class VoiceFileListNoReadModel {
	
	public String Imei;				//指定设备号
	public String Token;
	public String Language;
	public String AppId;
	public String FromImei;
	public VoiceFileListNoReadModel() {
		ToolsClass toolsClass = new ToolsClass();
		Language = ToolsClass.GetLanguage();
		AppId = "83";
	}
	
}
