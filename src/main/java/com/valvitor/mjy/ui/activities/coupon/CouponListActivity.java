/*
 * Builds the order's product list from the "products" extra, asks the server for the coupons
 * usable with it, and shows them as text rows through PlainListActivity. The coupon already
 * chosen, passed in under "coupon", is marked in its row. Tapping a row returns that coupon to the
 * caller as the activity result.
 */
package com.valvitor.mjy.ui.activities.coupon;

import android.content.Intent;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.manager.APIManager;
import com.valvitor.mjy.model.Coupon;
import com.valvitor.mjy.model.SkuAmount;
import com.valvitor.mjy.ui.activities.PlainListActivity;
import com.valvitor.mjy.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The coupons usable for the "products" handed (skuId → quantity); a tap returns it as "coupon".
 */
public class CouponListActivity extends PlainListActivity<Coupon> {
    @Override
    protected String getTitleText() {
        return "选择优惠券";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void load() {
        Map<String, Integer> products = (Map<String, Integer>) getIntent().getSerializableExtra("products");
        List<SkuAmount> list = new ArrayList<>();
        // A missing "products" extra is not treated as an error; the request still goes out with
        // an empty product list.
        if (products != null) {
            for (Map.Entry<String, Integer> e : products.entrySet()) {
                list.add(new SkuAmount(e.getKey(), e.getValue()));
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        // The body sent is JSON of the form {"products": [...]}, with one SkuAmount per map entry.
        params.put("products", list);
        ApiManager.buildApi(this).getCouponListForOrder(APIManager.buildJsonBody(params)).enqueue(showList(getProgressDialog()));
    }

    @Override
    protected String rowText(Coupon c) {
        // The current choice is read from the intent for every row and matched by couponId, so a
        // different instance with the same id still gets the "● " mark.
        Coupon chosen = (Coupon) getIntent().getSerializableExtra("coupon");
        boolean isChosen = chosen != null && c.couponId.equals(chosen.couponId);
        return (isChosen ? "● " : "") + c.name + "  -" + MoneyUtils.centToYuan¥Str(c.amount)
                + "\n满" + MoneyUtils.centToYuan¥Str(c.threshold) + "可用";
    }

    @Override
    protected void onRow(Coupon coupon) {
        // The tapped coupon goes back under "coupon", the same key the caller uses to pass in the
        // current choice.
        setResult(RESULT_OK, new Intent().putExtra("coupon", coupon));
        finish();
    }
}
