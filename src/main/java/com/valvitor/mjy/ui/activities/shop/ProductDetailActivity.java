/*
 * Shows one product passed in the DATA_PRODUCT extra, with its price as points or money depending
 * on the KEY_IS_INTEGRAL flag. initViewConfig reads both extras into fields, and initListener uses
 * them later. The poster button forwards both extras to the poster screen. The buy button, which
 * is hidden for points products, wraps the product as one cart line and opens checkout.
 */
package com.valvitor.mjy.ui.activities.shop;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.valvitor.mjy.R;
import com.valvitor.mjy.model.CartAccountItem;
import com.valvitor.mjy.model.CartItem;
import com.valvitor.mjy.model.Product;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.utils.Constants;
import com.valvitor.mjy.utils.ConvertUtil;
import com.valvitor.mjy.utils.FrescoUtil;

/**
 * The product handed as "DATA_PRODUCT" (a points-mall product when {@link Constants#KEY_IS_INTEGRAL}):
 * image, name, price, stock, its poster, and 立即购买 (checkout of one piece).
 */
public class ProductDetailActivity extends BasicActivity {
    /**
     * Also the key under which ProductQrcodeShowActivity reads the product.
     */
    public static final String DATA_PRODUCT = "DATA_PRODUCT";
    protected Product mProduct;
    /**
     * Read from the intent. It decides the price format and whether the buy button shows.
     */
    protected boolean mIsIntegral;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        ((TitleView) findViewById(R.id.titleView)).setTitle("商品详情");
        mProduct = (Product) getIntent().getSerializableExtra(DATA_PRODUCT);
        mIsIntegral = getIntent().getBooleanExtra(Constants.KEY_IS_INTEGRAL, false);
        // With no product, the screen closes. The return keeps the code below from dereferencing
        // null.
        if (mProduct == null) {
            showToast("商品不存在");
            finish();
            return;
        }
        FrescoUtil.setImage((SimpleDraweeView) findViewById(R.id.ivImg), mProduct.getImage());
        ((TextView) findViewById(R.id.tvName)).setText(mProduct.getSkuName());
        ((TextView) findViewById(R.id.tvPrice)).setText(getPriceText(mProduct, mIsIntegral));
        ((TextView) findViewById(R.id.tvStock)).setText(String.format("库存: %s件", mProduct.stock));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both extras are passed on so the poster shows the same product with the same price
        // format.
        findViewById(R.id.tvPoster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this, ProductQrcodeShowActivity.class);
                intent.putExtra(DATA_PRODUCT, mProduct);
                intent.putExtra(Constants.KEY_IS_INTEGRAL, mIsIntegral);
                startActivity(intent);
            }
        });
        View buy = findViewById(R.id.tvBuy);
        // Points products get no direct purchase here.
        buy.setVisibility(mIsIntegral ? View.GONE : View.VISIBLE);
        buy.setOnClickListener(v -> {
            CartAccountItem account = new CartAccountItem();
            // The Gson round trip copies the Product into a CartItem by matching JSON field names.
            // Fields that CartItem lacks are dropped, and CartItem fields that Product lacks keep
            // their defaults.
            CartItem item = new Gson().fromJson(new Gson().toJson(mProduct), CartItem.class);
            // Checkout always starts with a single piece.
            item.quantity = 1;
            account.skuProductList.add(item);
            startActivity(new Intent(this, BalanceActivity.class)
                    .putExtra(Constants.KEY_EXTROS, account));
        });
    }

    /** Points-mall products cost points (retailScore), others their market price. */
    public static String getPriceText(Product product, boolean isIntegral) {
        // The product must be non-null. Points prices read retailPrice through cent2yuanNoZero
        // plus 积分, and the others use "￥" plus getRealMarketPrice().
        return isIntegral ? ConvertUtil.cent2yuanNoZero(product.retailPrice) + "积分" : "￥" + product.getRealMarketPrice();
    }
}
