/*
 * Binds product-statistics rows: a label, the quantity prefixed with "x", and totalPrice through
 * ConvertUtil.centToCurrency.
 */
package com.valvitor.mjy.ui.activities.statistics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.mjy.R;
import com.valvitor.mjy.model.ProductStaisticsModule;
import com.valvitor.mjy.utils.ConvertUtil;

/**
 * Product statistics rows: the product name, or in detail mode the day (sales) or spec (stock).
 */
public class ProductStastsAdapter extends BaseQuickAdapter<ProductStaisticsModule, BaseViewHolder> {
    /**
     * Defaults to false. The setter does not refresh, so call it before data is set.
     */
    private boolean isDetail;

    public ProductStastsAdapter() {
        super(R.layout.item_product_stasts);
    }

    public void setIsDetail(boolean isDetail) {
        this.isDetail = isDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductStaisticsModule item) {
        // The label is productName in list mode. In detail mode it is date when present, else
        // skuName. For example, detail mode with a null date shows skuName.
        String name = !isDetail ? item.productName : item.date != null ? item.date : item.skuName;
        helper.setText(R.id.tv_stats_name, name);
        helper.setText(R.id.tv_stats_quantity, "x" + item.quantity);
        helper.setText(R.id.tv_stats_money, ConvertUtil.centToCurrency(helper.itemView.getContext(), item.totalPrice));
    }
}
