/*
 * Request body carrying FileId, Imei and FromImei. The constructor sets Language from
 * ToolsClass.GetLanguage and a fixed AppId, while Token starts empty.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class UpdateFileForReadModel {
	public int FileId;
	public String Imei;
	public String FromImei;
	public String Token = "";
	public String Language;
	public String AppId;
	
	public UpdateFileForReadModel() {
		ToolsClass toolsClass = new ToolsClass();
		Language = ToolsClass.GetLanguage();
		AppId = "83";
	}
	
	
}
