/*
 * Photos grouped under one Date string, with Items starting as an empty list.
 */
package com.dortevio.kidswatch.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoSubGroupModel{

    public String Date;
    public List<PhotoListModel> Items=new ArrayList<>();
}
