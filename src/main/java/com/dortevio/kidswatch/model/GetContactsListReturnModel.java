/*
 * Response with State and a contact list that the constructor sets to an empty ArrayList, so a new
 * instance never starts with a null List.
 */
package com.dortevio.kidswatch.model;

import java.util.ArrayList;
import java.util.List;

public class GetContactsListReturnModel {

    public List<GetContactsListModel> List;
    public int State;
    public GetContactsListReturnModel() {
        List = new ArrayList<GetContactsListModel>();
    }

}
