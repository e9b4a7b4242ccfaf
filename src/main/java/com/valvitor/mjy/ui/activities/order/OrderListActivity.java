/*
 * Loads orders page by page into a PlainListActivity. load(int) sends the request for a page with
 * the "type" extra. On success it rebuilds the full row list: the current items plus the new page,
 * or the new page alone for page 1, and then shows it. The callback writes page, loading and
 * lastPage, and the scroll listener reads them to ask for page + 1 at the end of the list. Coming
 * back to the screen through onRestart loads page 1 again.
 */
package com.valvitor.mjy.ui.activities.order;

import android.content.Intent;
import android.widget.AbsListView;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.OrderForm;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.ui.activities.PlainListActivity;
import com.valvitor.mjy.ui.activities.order.detail.BuyerOrderDetailActivity;
import com.valvitor.mjy.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The member's orders, "type" 1 bought or 2 sold, newest first, 20 a page: the list's end loads the next
 * page and returning to the screen loads again; a tap opens the order.
 */
public class OrderListActivity extends PlainListActivity<OrderForm> {
    /**
     * The last page that loaded successfully; it is set only on success, so a failed request leads
     * to the same next page being asked for again.
     */
    private int page;
    private boolean loading;
    /**
     * Set from the server's page numbers after each successful load, and it stops scroll loading
     * once true.
     */
    private boolean lastPage;

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // The empty-items check keeps scrolling from loading more before the first page
                // has arrived.
                if (!loading && !lastPage && !items.isEmpty() && first + visible >= total) {
                    load(page + 1);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        load();
    }

    @Override
    protected String getTitleText() {
        return getIntent().getIntExtra("type", 1) == 2 ? "销售订单" : "我的订单";
    }

    @Override
    protected void load() {
        load(1);
    }

    private void load(final int next) {
        loading = true;
        ApiManager.buildApi(this).getOrderList(getIntent().getIntExtra("type", 1), next).enqueue(new Callback<ListResult<OrderForm>>() {
            @Override
            public void onSuccess(Response<?> response, ListResult<OrderForm> result) {
                loading = false;
                if (result.isSuccess()) {
                    page = next;
                    // The server's page field is compared, so page 3 of 3 sets lastPage.
                    lastPage = result.getPage() >= result.getTotalPage();
                    // Page 1 starts from an empty list, so a reload replaces the rows instead of
                    // adding copies of orders already shown.
                    List<OrderForm> rows = new ArrayList<>(next > 1 ? items : new ArrayList<>());
                    rows.addAll(result.getData());
                    // The first visible position is taken before show and restored after it for
                    // later pages, so appending keeps the user's place; a reload of page 1 is not
                    // repositioned.
                    int top = listView.getFirstVisiblePosition();
                    show(rows);
                    if (next > 1) {
                        listView.setSelection(top);
                    }
                } else {
                    // loading has already been cleared, so the next scroll to the end can try
                    // again.
                    showToast(result.message);
                }
            }

            @Override
            public void onFailure(ApiError e) {
                loading = false;
                showError(e);
            }
        });
    }

    @Override
    protected String rowText(OrderForm o) {
        return o.orderCode + "  " + o.getStatusText() + "\n" + o.createDate + "  " + MoneyUtils.centToYuan¥Str(o.totalMoney);
    }

    @Override
    protected void onRow(OrderForm order) {
        startActivity(new Intent(this, BuyerOrderDetailActivity.class).putExtra("ORDER_CODE", order.orderCode));
    }
}
