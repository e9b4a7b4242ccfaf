/*
 * Wraps one points-mall row for IntegralAdapter. The type chooses the layout. Each constructor
 * fills one data field, the ShopHomeModule for types 0 to 2 or the CartItem for products, and the
 * other field stays null.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valvitor.mjy.model.CartItem;
import com.valvitor.mjy.model.ShopHomeModule;

/** A row of the points mall: 0 banner, 1 score and sign-in state, 2 module buttons (the head), 3 product. */
public class IntegralMultiItem implements MultiItemEntity {
    private final int itemType;
    private ShopHomeModule module;
    private CartItem product;

    public IntegralMultiItem(int itemType, ShopHomeModule module) {
        this.itemType = itemType;
        this.module = module;
    }

    /**
     * For product rows; getModule() returns null on items built this way.
     */
    public IntegralMultiItem(int itemType, CartItem product) {
        this.itemType = itemType;
        this.product = product;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ShopHomeModule getModule() {
        return module;
    }

    public CartItem getProductData() {
        return product;
    }
}
