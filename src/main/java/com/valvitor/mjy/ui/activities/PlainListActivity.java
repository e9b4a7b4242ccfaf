/*
 * Keeps one copy of the loaded items, and each is shown as one text row through rowText. load runs
 * after the views are set up, following BasicActivity's hook order. Subclasses call show, directly
 * or through the showList callback. Taps on a row map back to the item at the same position.
 */
package com.valvitor.mjy.ui.activities;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of one text line per row, loaded by {@link #load()}; a tap calls {@link #onRow}.
 * An optional bottom button.
 */
public abstract class PlainListActivity<T> extends BasicActivity {
    /**
     * The list is replaced on every show. Row positions match item positions whenever items is not
     * empty.
     */
    protected final List<T> items = new ArrayList<>();
    protected ListView listView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_plain_list;
    }

    @Override
    protected void initViewConfig() {
        ((TitleView) findViewById(R.id.titleView)).setTitle(getTitleText());
        listView = findViewById(R.id.plainList);
        // This handler indexes items directly. It is only safe because the placeholder row is
        // disabled when items is empty.
        listView.setOnItemClickListener((parent, view, position, id) -> onRow(items.get(position)));
    }

    @Override
    protected void initDataNew() {
        // load runs last in BasicActivity's order, so listView already exists when results arrive.
        load();
    }

    /** Shows the bottom button with the text; a tap calls the listener. */
    protected void setBottom(String text, View.OnClickListener listener) {
        TextView bottom = findViewById(R.id.plainBottom);
        bottom.setText(text);
        bottom.setVisibility(View.VISIBLE);
        bottom.setOnClickListener(listener);
    }

    protected void show(List<T> list) {
        // A null list is treated like an empty one.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        List<String> rows = new ArrayList<>();
        for (T item : items) {
            rows.add(rowText(item));
        }
        // With no items, a single no_data row is shown.
        if (rows.isEmpty()) {
            rows.add(getString(R.string.no_data));
        }
        // A new adapter is built on each call instead of updating the old one.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows) {
            @Override
            public boolean isEnabled(int position) {
                // When items is empty, every row, including the placeholder, reports disabled, so
                // no tap reaches onRow with nothing to index.
                return !items.isEmpty();
            }
        });
    }

    /** Shows the list a request answers; a failure shows its message. */
    protected MyCallback<List<T>> showList(ProgressDialog dialog) {
        // The dialog is handed to MyCallback. On success show runs, and on failure the message is
        // toasted.
        return new MyCallback<List<T>>(dialog) {
            @Override
            protected void onSuccess(List<T> data) {
                show(data);
            }

            @Override
            public void onFailure(ApiError e) {
                showError(e);
            }
        };
    }

    protected abstract String getTitleText();

    protected abstract void load();

    protected abstract String rowText(T item);

    protected void onRow(T item) {
    }
}
