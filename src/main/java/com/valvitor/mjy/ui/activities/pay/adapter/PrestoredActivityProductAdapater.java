/*
 * Binds each Product to one item_transition_activity_product row. The thumbnail is loaded through
 * FrescoUtil, the name and its tags are drawn by TextViewUtil, and stock and price are formatted
 * into fixed text.
 */
package com.valvitor.mjy.ui.activities.pay.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.mjy.R;
import com.valvitor.mjy.model.Product;
import com.valvitor.mjy.utils.FrescoUtil;
import com.valvitor.mjy.utils.TextViewUtil;

/**
 * 预存专区商品详情的商品列表adapter
 */
public class PrestoredActivityProductAdapater extends BaseQuickAdapter<Product, BaseViewHolder> {

    public PrestoredActivityProductAdapater() {
        super(R.layout.item_transition_activity_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        FrescoUtil.setImage((SimpleDraweeView) helper.getView(R.id.ivProductImg), item.thumbUrl);
        TextViewUtil.setTagTitle((TextView)helper.getView(R.id.tvName), item.skuName, item.tags);
        // Stock is formatted with %s, so any value type prints; for example, a stock of 12 shows
        // as 库存: 12件.
        helper.setText(R.id.tvStock, String.format("库存: %s件", item.stock));
        // The price comes from getRealMarketPrice() rather than a raw field and gets a ￥ prefix.
        helper.setText(R.id.tvRealMarketPrice, String.format("￥%s", item.getRealMarketPrice()));
    }
}
