/*
 * Holds the parsed reply of an English search: a status string and a value with one page of items,
 * plus their model type and total count.
 */
package com.dortevio.kidswatch.model;

public class SyncEngSearchResponseModel {
	public String status;

	public SyncEngSearchInfo value;

	public class SyncEngSearchInfo {
		public SyncEngSearchItem[] dataArray;
		public int modelType;
		public int total;
	}

	public class SyncEngSearchItem {
		public String bookid;
		public String catalogId;
		public String catalogName;
		public int indexNo;
		public String tutName;
	}
}
