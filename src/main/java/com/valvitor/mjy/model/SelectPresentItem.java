package com.valvitor.mjy.model;

/**
 * A row of the present dialog: type 1 is an activity's title, type 2 a present to pick.
 */
public class SelectPresentItem {
    private final int type;
    private String title;
    private CheckAndGetPresent.ProductsEntity item;

    public SelectPresentItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CheckAndGetPresent.ProductsEntity getItem() {
        return item;
    }

    public void setItem(CheckAndGetPresent.ProductsEntity item) {
        this.item = item;
    }
}
