/*
 * Holds the reply of a combined search. Here value is an array of result groups, each with a model
 * type, a total and a page of items.
 */
package com.dortevio.kidswatch.model;

public class SyncSearchAllResponseModel {
	public String status;
	public SyncSearchAllInfo[] value;

	public static class SyncSearchAllInfo {
		public SyncSearchAllInfoItem[] dataArray;
		public int modelType;
		public int total;
	}

	public static class SyncSearchAllInfoItem {
		/**
		 * Each item has three field groups, prefixed chin, eng and p.
		 * SyncSearchAllInfoItemDeserializer fills one of them, and the module type strings 0, 1
		 * and 2 keep these defaults.
		 */
		public String chinModuleType = "0";

		public long chinCatalogId;
		public String chinCatalogName;
		public int chinIndexNo;
		public long chinTutId;
		public String chinTutName;

		public String engModuleType = "1";

		public String engCatalogId;
		public String engCatalogName;
		public int engIndexNo;
		public String engTutName;

		public String engBookid;

		public String pModuleType = "2";

		public long pId;
		public int pIndexNo;
		public String pAuthor;
		public String pDisplayTitle;
		public String pSoundUrl;
		public String pTitle;

		/**
		 * SyncSearchAllInfoItemDeserializer never sets these three fields, so they start false,
		 * false and null.
		 */
		public boolean itemSelectMark = false;
		public boolean isPlay = false;
		public String fileDownloadUrl;
	}
}
