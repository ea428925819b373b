/*
 * Holds the parsed reply of a poem search: a status string and a value with one page of items,
 * each carrying an id, author, titles and a sound URL.
 */
package com.dortevio.kidswatch.model;

public class SyncPoemSearchResponseModel {
	public String status;
	public SyncPoemSearchInfo value;

	public class SyncPoemSearchInfo {
		public SyncPoemSearchItem[] dataArray;
		public int modelType;
		public int total;
	}

	public class SyncPoemSearchItem {
		public String author;
		public String displayTitle;
		public long id;
		public int indexNo;
		public String soundUrl;
		public String title;
	}
}
