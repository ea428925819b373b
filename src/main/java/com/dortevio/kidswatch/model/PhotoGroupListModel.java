/*
 * Reply holding a FileUrl and photo sub-groups, with Items starting as an empty list.
 */
package com.dortevio.kidswatch.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoGroupListModel  {

    public int State;
    public String FileUrl;
    public List<PhotoSubGroupModel> Items =new ArrayList<>();
}
