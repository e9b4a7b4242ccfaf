/*
 * Gives list screens a paged ListView. onCreateContentView inflates the list and bottom area and
 * watches scrolling, and setAdapter attaches the SimpleAdapter. Subclasses implement
 * onRequestData, which sends the request for nextPage() using getCallback(). The scroll listener,
 * reload and the callback share page, loading and hasMore. A request sets loading and the callback
 * clears it. A failed page steps page back by one, so the same number is asked for again.
 */
package com.valvitor.mjy.ui.activities.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.ui.activities.BaseActivity;
import com.valvitor.mjy.ui.adapter.simple.SimpleAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A paged ListView with an optional bottom view. {@link #onRequestData()} asks for page
 * {@link #nextPage()} with {@link #getCallback()}; reaching the end of the list asks for the next.
 */
public abstract class ListActivity<T> extends BaseActivity {
    private ListView listView;
    private SimpleAdapter<T> adapter;
    /**
     * The last page number handed out by nextPage(). It is 0 until the first request and 0 again
     * after reload().
     */
    private int page;
    /**
     * Set from the moment a request starts until its callback runs, so further scrolling does not
     * send a second request in the meantime.
     */
    private boolean loading;
    /**
     * Updated only after a successful page, from the server's page and total-page numbers.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreateContentView(ViewGroup container, Bundle savedInstanceState) {
        getLayoutInflater().inflate(R.layout.base_list_content, container, true);
        listView = container.findViewById(R.id.baseListView);
        View bottom = onCreateBottomView();
        // A bottom view, when a subclass supplies one, goes into the layout's baseBottom
        // container.
        if (bottom != null) {
            ((ViewGroup) container.findViewById(R.id.baseBottom)).addView(bottom);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // More is requested when the last visible row reaches the end, e.g. first 10 plus
                // 10 visible of 20 total. The page > 0 and non-empty adapter checks leave the
                // first load to reload().
                if (visible > 0 && first + visible >= total && !loading && hasMore && page > 0 && adapter != null && adapter.getCount() > 0) {
                    loading = true;
                    onRequestData();
                }
            }
        });
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(SimpleAdapter<T> adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    /** Back to page 1 and request it. */
    public void reload() {
        // page is reset to 0 so that the subclass's nextPage() call returns 1.
        page = 0;
        hasMore = true;
        loading = true;
        onRequestData();
    }

    /** Advances the page counter and returns the page to request (1 after reload). */
    public int nextPage() {
        return ++page;
    }

    /** Fills the adapter with the page: page 1 replaces, later pages append. */
    public Callback<ListResult<T>> getCallback() {
        return new Callback<ListResult<T>>() {
            @Override
            public void onResponse(Call<ListResult<T>> call, Response<ListResult<T>> response) {
                loading = false;
                ListResult<T> result = response.body();
                if (result == null || !result.isSuccess()) {
                    // Stepping back lets the next nextPage() give the same number: if page 3
                    // fails, page becomes 2 and the next scroll asks for 3 again.
                    page--;
                    // A missing body shows the HTTP status code; an unsuccessful body shows the
                    // server's message.
                    showToast(result == null ? "服务器错误(" + response.code() + ")" : result.message);
                    return;
                }
                if (adapter != null) {
                    // The server's page number, not the local counter, decides between replacing
                    // the rows and appending to them.
                    if (result.getPage() <= 1) {
                        adapter.setList(result.getData());
                    } else {
                        adapter.addList(result.getData());
                    }
                }
                // For example, page 2 of 5 keeps scroll loading on, while page 5 of 5 turns it
                // off.
                hasMore = result.getPage() < result.getTotalPage();
            }

            @Override
            public void onFailure(Call<ListResult<T>> call, Throwable t) {
                loading = false;
                page--;
                showError(new ApiError(-1, "网络连接失败"));
            }
        };
    }

    protected abstract void onRequestData();

    public View onCreateBottomView() {
        return null;
    }
}
