/*
 * RecyclerView adapter for achievement rows, chosen by each item's getType(). TYPE_YEAR items use
 * a year layout whose root is a TextView showing the title plus 年. Every other type uses a
 * two-text row with the month number and buyMoney as currency.
 */
package com.valvitor.mjy.ui.adapter.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.model.AchivememberItem;
import com.valvitor.mjy.utils.ConvertUtil;

import java.util.ArrayList;

/**
 * A member's achievements: year header rows (type 1) and month rows (type 2).
 */
public class AchivementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept by reference. Changes made by the caller need a notify call to show.
     */
    private final ArrayList<AchivememberItem> data;
    private final Context context;

    public AchivementAdapter(ArrayList<AchivememberItem> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_YEAR gets the two-text layout.
        int layout = viewType == AchivememberItem.TYPE_YEAR ? R.layout.item_bonus_year : R.layout.item_bonus_two_text;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough here.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AchivememberItem item = data.get(position);
        // The year branch casts itemView itself, so item_bonus_year's root view must be a
        // TextView.
        if (item.getType() == AchivememberItem.TYPE_YEAR) {
            ((TextView) holder.itemView).setText(item.getTitle() + "年");
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tvLeft)).setText(Integer.parseInt(item.getEntity().month) + "月");
            ((TextView) holder.itemView.findViewById(R.id.tvRightText)).setText(ConvertUtil.centToCurrency(context, item.getEntity().buyMoney));
        }
    }
}
