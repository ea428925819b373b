/*
 * Result holding a State code, a FileUrl, and files grouped under Date strings, each group a list
 * of PhotoFileListByTimeModel.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

public class VoiceFileListNoReadResult {
	public int State;
	public String FileUrl;
	public List<DayVoiceFile> Items;
	
	public class DayVoiceFile {
		public String Date;
		public List<PhotoFileListByTimeModel> Items;
	}
	
}
