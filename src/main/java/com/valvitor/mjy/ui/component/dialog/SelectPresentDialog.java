/*
 * Not a Dialog itself: each show call builds a ListView with its own adapter and a new
 * AlertDialog. Title rows (type 1) are disabled and present rows (type 2) can be picked. A pick
 * stores the item in selected and redraws the list. The positive button's handler is attached
 * after show, so tapping it does not close the dialog by itself.
 */
package com.valvitor.mjy.ui.component.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.model.CheckAndGetPresent;
import com.valvitor.mjy.model.SelectPresentItem;
import com.valvitor.mjy.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one present: activity titles (type 1) above their presents (type 2). 确定 hands the pick,
 * or null, to {@link #onClickPositive} and leaves dismissing to it.
 */
public abstract class SelectPresentDialog {
    private final Context context;
    /**
     * setList swaps the reference, so call it before show; the adapter reads this field on every
     * call.
     */
    private List<SelectPresentItem> list = new ArrayList<>();
    /**
     * An element of list, compared by identity in getView; it survives further show calls.
     */
    private SelectPresentItem selected;
    /**
     * Kept so the positive handler can hand this dialog to onClickPositive.
     */
    private AlertDialog dialog;

    public SelectPresentDialog(Context context) {
        this.context = context;
    }

    /**
     * selectObj is null when nothing was picked, and the dialog stays open unless the
     * implementation dismisses it.
     */
    protected abstract void onClickPositive(AlertDialog dialog, CheckAndGetPresent.ProductsEntity selectObj);

    public void setList(List<SelectPresentItem> list) {
        this.list = list;
    }

    public void show() {
        ListView listView = new ListView(context);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public boolean isEnabled(int position) {
                // Disabled title rows take no clicks, so the item click listener only ever sees
                // presents.
                return list.get(position).getType() == 2;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every row is a TextView, which makes the convertView cast hold.
                TextView row = convertView != null ? (TextView) convertView : new TextView(context);
                int pad = ConvertUtil.dip2px(12);
                row.setPadding(pad, pad, pad, pad);
                SelectPresentItem item = list.get(position);
                // Color and text are set in both branches, because a reused row may have shown the
                // other type before.
                if (item.getType() == 1) {
                    row.setText(item.getTitle());
                    row.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    CheckAndGetPresent.ProductsEntity p = item.getItem();
                    // For example, a picked present with skuName A, null properties and quantity 2
                    // reads "● A  x2", with two spaces because null properties becomes an empty
                    // string.
                    row.setText((item == selected ? "● " : "○ ") + p.skuName + " " + (p.properties == null ? "" : p.properties) + " x" + p.quantity);
                    row.setTextColor(context.getResources().getColor(R.color.text_black));
                }
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selected = list.get(position);
            // Redraws so the marker moves to the new pick.
            adapter.notifyDataSetChanged();
        });
        dialog = new AlertDialog.Builder(context)
                .setTitle("选择赠品")
                .setView(listView)
                .setPositiveButton("确定", null)
                .setCancelable(false)
                .create();
        dialog.show();
        // getButton gives the button only once the dialog has been shown, so this must follow
        // show.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                onClickPositive(dialog, selected == null ? null : selected.getItem()));
    }
}
