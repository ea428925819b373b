/*
 * Holds a sound reply: a status plus one unit with its unintid, its tutId and an array of audios
 * carrying an index, a URL and a numeric or text id.
 */
package com.dortevio.kidswatch.model;

public class SyncSoundResponseModel {
	public String status;
	public SyncSoundInfo value;

	public static class SyncSoundInfo {
		public String unintid;
		public long tutId;
		public SyncSoundItem[] audios;
	}

	public static class SyncSoundItem {
		public int indexNo;
		public String url;
		public long cId;
		public String eId;
	}
}
