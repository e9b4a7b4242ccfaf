package com.valvitor.mjy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.mjy.utils.ConvertUtil;

/**
 * The order's pay type rows: WeChat (1) and Alipay (2); -1 until one is picked.
 */
public class PayTypeView extends LinearLayout {
    public static final int WECHAT = 1;
    public static final int ALIPAY = 2;

    public interface ItemClickListener {
        void onSelectItem(int position);
    }

    private final int[] types = {WECHAT, ALIPAY};
    private final String[] names = {"微信支付", "支付宝支付"};
    private int selectType = -1;
    private String skuIds;
    private ItemClickListener itemClickListener;

    public PayTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < types.length; i++) {
            final int type = types[i];
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(ConvertUtil.dip2px(44));
            row.setOnClickListener(v -> select(type));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showRows();
    }

    private void select(int type) {
        selectType = type;
        showRows();
        if (itemClickListener != null) {
            itemClickListener.onSelectItem(type);
        }
    }

    private void showRows() {
        for (int i = 0; i < types.length; i++) {
            TextView row = (TextView) getChildAt(i);
            row.setSelected(types[i] == selectType);
            row.setText((types[i] == selectType ? "● " : "○ ") + names[i]);
        }
    }

    public int getSelectType() {
        return selectType;
    }

    /** The SKUs being ordered (null on the direct-buy path). */
    public void setSkuIds(String skuIds) {
        this.skuIds = skuIds;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
