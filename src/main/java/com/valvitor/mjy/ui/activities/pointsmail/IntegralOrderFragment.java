/*
 * Shows the member's points orders in a RecyclerView built in code. It loads page 1 when the view
 * is created, and later pages when the adapter's load-more listener fires. load(p) sends the
 * request. On success it records p as the current page, replaces or appends the rows, and ends
 * load-more at the last page. An unsuccessful server result goes through the same onFailure as a
 * network error. The adapter is a field, so it and its rows belong to the fragment instance rather
 * than to one view.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.ScoreOrder;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.utils.ConvertUtil;
import com.valvitor.mjy.utils.EmptyViewUtils;
import com.valvitor.mjy.utils.ToastUtils;

import retrofit2.Response;

/** The member's points-mall orders, paged. */
public class IntegralOrderFragment extends Fragment {
    public enum OrderStatus {
        ALL
    }

    /**
     * The last page that loaded successfully; it starts at 1, so the first load-more asks for page
     * 2.
     */
    private int page = 1;
    private final BaseQuickAdapter<ScoreOrder, BaseViewHolder> adapter =
            new BaseQuickAdapter<ScoreOrder, BaseViewHolder>(R.layout.item_integral_order) {
                @Override
                protected void convert(BaseViewHolder helper, ScoreOrder item) {
                    helper.setText(R.id.tv_order_code, item.orderCode)
                            .setText(R.id.tv_order_status, item.statusStr)
                            .setText(R.id.tv_order_name, item.skuName + " x" + item.quantity)
                            .setText(R.id.tv_order_score, ConvertUtil.cent2yuanNoZero(item.score) + "积分");
                }
            };

    /**
     * Stores the status in the arguments under "status".
     */
    public static IntegralOrderFragment newInstance(OrderStatus status) {
        IntegralOrderFragment fragment = new IntegralOrderFragment();
        Bundle args = new Bundle();
        args.putSerializable("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list view is created in code with MATCH_PARENT size instead of being inflated from a
        // layout.
        RecyclerView rv = new RecyclerView(inflater.getContext());
        rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rv.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The empty view is set before the first load, so a result with no orders shows it.
        adapter.setEmptyView(EmptyViewUtils.getEmptyView(inflater.getContext()));
        rv.setAdapter(adapter);
        // When rv scrolls to the end, the adapter asks for the page after the last one loaded;
        // after page 2 it asks for 3.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load(page + 1);
            }
        }, rv);
        load(1);
        return rv;
    }

    private void load(final int p) {
        ApiManager.buildApi(getContext()).getScoreOrders(p).enqueue(new Callback<ListResult<ScoreOrder>>() {
            @Override
            public void onSuccess(Response<?> response, ListResult<ScoreOrder> result) {
                if (!result.isSuccess()) {
                    // The server's code and message are turned into an ApiError, so an
                    // unsuccessful result fails load-more and shows a toast just like a network
                    // failure.
                    onFailure(new ApiError(result.code, result.message));
                    return;
                }
                // page moves forward only here, so a failed page is requested again at the next
                // load-more.
                page = p;
                if (p == 1) {
                    adapter.setNewData(result.getData());
                } else {
                    adapter.addData(result.getData());
                }
                // p is compared with the total page count: page 3 of 3 ends load-more, and so does
                // page 1 when the total is 0.
                if (p >= result.getTotalPage()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(ApiError e) {
                adapter.loadMoreFail();
                // The callback can arrive after the fragment is detached, when getContext() is
                // null; the toast is skipped in that case.
                if (getContext() != null) {
                    ToastUtils.show(getContext(), e.getMessage());
                }
            }
        });
    }
}
