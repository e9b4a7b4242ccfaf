/*
 * Sets up base_normal_list and then starts the first load right away with the spinner showing.
 * Subclasses provide the adapter and getData, and can override the title, extras, divider and item
 * clicks. mRefreshLayout, mRvList and mTitleView are open to subclasses.
 */
package com.valvitor.mjy.ui.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.CommonActivity;
import com.valvitor.mjy.ui.component.TitleView;

/**
 * A titled, pull-to-refresh RecyclerView list: refresh clears the adapter and calls getData(true),
 * reaching the end calls getData(false), a row tap calls onListItemClick.
 */
public abstract class NormalListActivity extends CommonActivity {
    protected SwipeRefreshLayout mRefreshLayout;
    protected RecyclerView mRvList;
    protected TitleView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_normal_list);
        mTitleView = findViewById(R.id.baseTitleView);
        mRefreshLayout = findViewById(R.id.baseRefresh);
        mRvList = findViewById(R.id.baseRvList);
        // Extras are read first, so getTitleStr, getAdapter and getData can depend on them.
        getIntentData();
        mTitleView.setTitle(getTitleStr());
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        if (isShowListDivider()) {
            mRvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        // getAdapter is called once here. That same instance receives the click, load-more and
        // refresh wiring.
        final BaseQuickAdapter adapter = getAdapter();
        mRvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onListItemClick);
        // Load-more is tied to mRvList and fires getData(false) when the end of the list is
        // reached.
        adapter.setOnLoadMoreListener(() -> getData(false), mRvList);
        mRefreshLayout.setOnRefreshListener(() -> {
            // Clearing before the reload keeps the old rows from staying mixed in with the fresh
            // first page.
            adapter.setNewData(null);
            getData(true);
        });
        // Nothing in this class turns the spinner off. HistoryMonthProfitListActivity, for
        // example, hands mRefreshLayout to its MyCallback for that.
        mRefreshLayout.setRefreshing(true);
        getData(true);
    }

    public void getIntentData() {
    }

    public String getTitleStr() {
        return null;
    }

    public boolean isShowListDivider() {
        return true;
    }

    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public abstract BaseQuickAdapter getAdapter();

    public abstract void getData(boolean isRefresh);
}
