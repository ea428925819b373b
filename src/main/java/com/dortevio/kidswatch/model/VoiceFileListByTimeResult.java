/*
 * Result holding a State code and a list of PhotoFileListByTimeModel items.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

public class VoiceFileListByTimeResult {
	public int State;
	public List<PhotoFileListByTimeModel> Items;
	
}
