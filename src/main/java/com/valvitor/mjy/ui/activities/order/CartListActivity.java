/*
 * Shows the member's cart items as text rows and fetches them again each time the screen resumes.
 * The bottom button turns the current items into JSON and passes them to BalanceActivity for
 * checkout.
 */
package com.valvitor.mjy.ui.activities.order;

import android.content.Intent;

import com.google.gson.Gson;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.model.CartItem;
import com.valvitor.mjy.ui.activities.PlainListActivity;
import com.valvitor.mjy.ui.activities.shop.BalanceActivity;


/**
 * The member's cart; 去结算 checks it all out (BalanceActivity with "DATA_CARTS").
 */
public class CartListActivity extends PlainListActivity<CartItem> {
    @Override
    protected String getTitleText() {
        return "购物车";
    }

    @Override
    protected void initListener() {
        setBottom(getString(R.string.order_go_balance), v -> {
            // An empty cart stops at a toast instead of opening checkout with nothing in it.
            if (items.isEmpty()) {
                showToast("购物车是空的");
                return;
            }
            // The items go over as a JSON array of CartItem under "DATA_CARTS", which
            // BalanceActivity reads.
            startActivity(new Intent(this, BalanceActivity.class)
                    .putExtra("DATA_CARTS", new Gson().toJson(items.toArray(new CartItem[0]))));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initDataNew, which is left empty, means the first showing
        // and every return from another screen fetch the cart again, so changes made there appear.
        load();
    }

    @Override
    protected void initDataNew() {
    }

    @Override
    protected void load() {
        ApiManager.buildApi(this).getCartItems().enqueue(showList(null));
    }

    @Override
    protected String rowText(CartItem item) {
        // Each row gives the name and properties, then on a second line the price from
        // getOrderShowPrice(0) and the quantity.
        return item.getSkuName() + " " + item.properties + "\n" + item.getOrderShowPrice(0) + "  x" + item.getQuantity();
    }
}
