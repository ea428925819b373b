/*
 * Request body for a voice upload. Its text fields start empty, Language and AppId are set in the
 * constructor, and Token starts null.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class VoiceUploadModel {
	public String SerialNumber = "";
	public int Long;
	public String VoiceTime = "";
	public String Command = "";
	public String IdentityID = "";
	public int UserId;
	public int ChatType;
	
	
	public int ContentType;
	public String Token;	
	public String Language;
	public String AppId;
	
	
	public VoiceUploadModel() {
		ToolsClass toolsClass = new ToolsClass();
		Language = ToolsClass.GetLanguage();
		AppId = "83";
	}


	/**
	 * Prints every field except Command, whose content is swapped for fixed text so it never
	 * appears in the output. Token and all the other fields print as they are.
	 */
	@Override
	public String toString() {
		return "VoiceUploadModel{" +
				"SerialNumber='" + SerialNumber + '\'' +
				", Long=" + Long +
				", VoiceTime='" + VoiceTime + '\'' +
				", Command='太长不给你看'" +
				", IdentityID='" + IdentityID + '\'' +
				", UserId=" + UserId +
				", ChatType=" + ChatType +
				", ContentType=" + ContentType +
				", Token='" + Token + '\'' +
				", Language='" + Language + '\'' +
				", AppId='" + AppId + '\'' +
				'}';
	}
}
