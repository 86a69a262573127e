/*
 * Wraps a list of FilterItem values, which stays null until setItemList is called.
 */
package com.cp99.tz01.lottery.entity.homepage;

import java.util.List;

public class ItemListEntity {
    private List<FilterItem> itemList;

    public List<FilterItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<FilterItem> itemList) {
        this.itemList = itemList;
    }
}
