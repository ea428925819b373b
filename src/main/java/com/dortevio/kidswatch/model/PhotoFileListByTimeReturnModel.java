/*
 * Reply of photo records; State starts at -1 and Items as an empty list rather than null.
 */
package com.dortevio.kidswatch.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoFileListByTimeReturnModel {

    public int State = -1;
    public List<PhotoFileListByTimeModel> Items =new ArrayList<>();
}
