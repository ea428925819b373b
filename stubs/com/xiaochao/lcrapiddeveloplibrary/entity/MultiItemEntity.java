// Stand-in for the lcrapiddeveloplibrary MultiItemEntity (not served by any registry): the base of list items that carry a row type.
package com.xiaochao.lcrapiddeveloplibrary.entity;

public abstract class MultiItemEntity {

    protected int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
