/*
 * HomeFragment builds the home screen from a list of page elements fetched from the API. Each
 * element becomes a view through PageElementFactory, and those views are stacked into a vertical
 * container in server order. onCreateView binds the views, registers pull-to-refresh and posts the
 * first load. The retry icon and the swipe gesture both call getHomeData again. The asynchronous
 * callbacks switch between content, empty and offline-error layouts, and they stop early when
 * onDestroyView has already unbound the views. A customer-service icon opens a support screen.
 */
package com.valvitor.mjy.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.utils.NetworkUtils;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.factory.PageElementFactory;
import com.valvitor.mjy.model.api.PageListResult;
import com.valvitor.mjy.page.bean.Element;
import com.valvitor.mjy.ui.fragments.BaseFragment;
import com.valvitor.mjy.utils.CSUtils;

import java.util.List;

import retrofit2.Response;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.elementContainer)
    LinearLayout mElementContainer;
    @BindView(R.id.elementScroller)
    NestedScrollView mElementScroller;
    @BindView(R.id.noDataIcon)
    ImageView mNoDataIcon;
    @BindView(R.id.noDataLabel)
    TextView mNoDataLabel;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ivHomeCs)
    ImageView mIvHomeCs;

    @BindView(R.id.errDataIcon)
    protected View errDataIcon;
    @BindView(R.id.noDataLayout)
    protected View mNoDataLayout;
    @BindView(R.id.errorLayout)
    protected View errorLayout;

    Unbinder unbinder;

    /**
     * The arguments Bundle is empty; the fragment needs no parameters.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_custom_page, container, false);
        // Fills the @BindView fields and the click handler through the generated binding, keeping
        // the Unbinder so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);

        mRefreshLayout.setOnRefreshListener(this);
        // Deferring through post starts the first load on a later pass of the UI message loop,
        // after onCreateView has returned the view.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                getHomeData();
            }
        });
        errDataIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restores the content container that the offline branch of onFailure hid,
                // hides the error layout and reloads.
                mElementContainer.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                getHomeData();
            }
        });
        mIvHomeCs.setVisibility(View.VISIBLE);
        return rootView;
    }

    private void getHomeData() {
        // The spinner is switched on for every load, including the swipe that may already show it,
        // and both callbacks switch it off.
        mRefreshLayout.setRefreshing(true);
        ApiManager.buildApi(getContext())
                .getHomeData()
                .enqueue(new Callback<PageListResult<List<Element>>>() {
                    @Override
                    public void onSuccess(Response<?> response, PageListResult<List<Element>> result) {
                        // A response arriving after onDestroyView has unbound the views is dropped.
                        if (mRefreshLayout == null) {
                            return;
                        }
                        mRefreshLayout.setRefreshing(false);
                        errorLayout.setVisibility(View.GONE);
                        // The element list sits under data.page of the result. A null list and an
                        // empty list both lead to the no-data layout.
                        List<Element> elements = result.data.page;
                        if (elements == null || elements.isEmpty()) {
                            mElementScroller.setVisibility(View.GONE);
                            mNoDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            mElementScroller.setVisibility(View.VISIBLE);
                            mNoDataLayout.setVisibility(View.GONE);
                            // Old element views are cleared before the new ones are added, so each
                            // refresh replaces the page instead of appending to it.
                            mElementContainer.removeAllViewsInLayout();
                            for (Element element : elements) {
                                mElementContainer.addView(PageElementFactory.make(getActivity(), element));
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiError e) {
                        // showError is called before the unbound check, so it runs even when the
                        // views are gone.
                        showError(e);
                        if (mRefreshLayout == null) {
                            return;
                        }
                        mRefreshLayout.setRefreshing(false);
                        // The offline error layout appears only when there is no network
                        // connection. Other failures leave whatever content or empty state was
                        // already showing.
                        if (!NetworkUtils.isConnected()) {
                            mElementScroller.setVisibility(View.GONE);
                            mNoDataLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, which is what the callbacks detect through mRefreshLayout. A
        // second unbind would throw.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Called by the swipe gesture, and it runs the same load as the first display.
        getHomeData();
    }

    @OnClick(R.id.ivHomeCs)
    public void onViewClicked() {
        // The string argument passed to CSUtils.start is a fixed label for the home-page entry
        // point.
        CSUtils.start(getActivity(), "首页进来的");
    }
}
