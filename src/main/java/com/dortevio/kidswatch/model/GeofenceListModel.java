/*
 * Serializable response holding a State code and a list of GeoFenceModel items; the accessors only
 * read and write these two public fields.
 */
package com.dortevio.kidswatch.model;

import java.io.Serializable;
import java.util.List;

/**
 * ===============================
 * 描    述：围栏列表实体类
 * ===============================
 */

public class GeofenceListModel implements Serializable {

    public int State;

    public List<GeoFenceModel> Items;

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    /**
     * Returns the list reference itself, or null if it was never set.
     */
    public List<GeoFenceModel> getItems() {
        return Items;
    }

    public void setItems(List<GeoFenceModel> Items) {
        this.Items = Items;
    }

}
