/*
 * Response holder whose Items list is created empty, so it is not null before entries are added;
 * State defaults to 0.
 */
package com.dortevio.kidswatch.model;

import java.util.ArrayList;
import java.util.List;

public class ShareListReturnModel {
	public List<ShareListModel> Items;
	public ShareListReturnModel() {
		Items = new ArrayList<ShareListModel>();
	}

	public int State;
}
