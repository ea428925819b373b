/*
 * Response holder whose Items and LogItems lists are created empty in the constructor, so they are
 * not null before anything is added; State defaults to 0.
 */
package com.dortevio.kidswatch.model;

import java.util.ArrayList;
import java.util.List;

public class RequestListReturnModel {

    public List<RequestListModel> Items;
    public List<LogListModel> LogItems;
    public RequestListReturnModel() {
        Items=new ArrayList<RequestListModel>();
        LogItems=new ArrayList<LogListModel>();
    }

    public int State;
}
