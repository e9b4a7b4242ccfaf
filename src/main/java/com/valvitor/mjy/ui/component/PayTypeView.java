/*
 * setSkuIds asks the server for pay types. On success it stores them in types and adds one row per
 * type, then showRows marks the row whose type equals selectType. A tap calls select, which stores
 * the type, redraws the rows and tells the listener. getSelectType returns -1 until a row has been
 * tapped.
 */
package com.valvitor.mjy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.Prestore;
import com.valvitor.mjy.utils.ConvertUtil;

import java.util.List;

/**
 * The order's pay type rows, as the server answers for its SKUs (WeChat 1, Alipay 2, prestore kinds
 * 8, 9, 10); -1 until one is picked.
 */
public class PayTypeView extends LinearLayout {
    public interface ItemClickListener {
        void onSelectItem(int position);
    }

    private List<Prestore> types;
    /**
     * Holds the chosen pay type value, not a row index; it starts at -1.
     */
    private int selectType = -1;
    private ItemClickListener itemClickListener;

    public PayTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private void select(int type) {
        selectType = type;
        showRows();
        if (itemClickListener != null) {
            // The listener receives the pay type value (for example 2), even though the parameter
            // is named position.
            itemClickListener.onSelectItem(type);
        }
    }

    private void showRows() {
        // Relies on child i being the row built for types.get(i), which holds because onSuccess
        // adds the rows in list order.
        for (int i = 0; i < types.size(); i++) {
            TextView row = (TextView) getChildAt(i);
            Prestore p = types.get(i);
            row.setSelected(p.type == selectType);
            // The row whose type equals selectType gets "● " and the selected state; every other
            // row gets "○ ".
            row.setText((p.type == selectType ? "● " : "○ ") + p.typeStr);
        }
    }

    public int getSelectType() {
        return selectType;
    }

    /** Loads the rows of the pay types an order of these SKUs can use (null on the direct-buy path). */
    public void setSkuIds(String skuIds) {
        // skuIds goes to the request unchanged, including null.
        ApiManager.buildApi(getContext()).getPayTypes(skuIds).enqueue(new MyCallback<List<Prestore>>() {
            @Override
            protected void onSuccess(List<Prestore> data) {
                // types is set before the rows are built, because showRows and the row clicks read
                // it.
                types = data;
                for (Prestore p : data) {
                    TextView row = new TextView(getContext());
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.setMinHeight(ConvertUtil.dip2px(44));
                    // Each row's lambda captures its own Prestore, so a tap selects that row's
                    // type.
                    row.setOnClickListener(v -> select(p.type));
                    addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                showRows();
            }

            @Override
            public void onFailure(ApiError error) {
                // On failure no rows are added and selectType stays as it was.
                ApiManager.showError(getContext(), error);
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
