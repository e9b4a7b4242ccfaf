/*
 * Lists subordinate members' prepaid balances one page at a time, with a name search, and opens a
 * member's detail screen on tap. initViewConfig builds the adapter, initDataNew loads the first
 * page, and initListener, which needs that adapter, wires load-more, the Enter key and item taps.
 * requestData sends mRows, mPage and mMemberName to getNextMemberPrestore, and dealData either
 * replaces or appends rows and tells the adapter whether more pages remain. mPage is shared state:
 * load-more raises it before the request, a failure lowers it again, and both search triggers set
 * it back to 1.
 */
package com.valvitor.mjy.ui.activities.pay;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.PreSaveModule;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.utils.Constants;
import com.valvitor.mjy.utils.EmptyViewUtils;

import retrofit2.Response;

public class SubordinateActivity extends BasicActivity {
    @BindView(com.valvitor.shly.R.id.titleView)
    TitleView mTitleView;
    @BindView(com.valvitor.shly.R.id.rvList)
    RecyclerView mRvList;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.tvSearch)
    TextView mTvSearch;
    private SubordinateAdapter mAdapter;
    /**
     * Pages start at 1; mRows is the page size sent with each request.
     */
    private int mPage = 1;
    private int mRows = 15;
    /**
     * Read only on page-1 requests; load-more requests reuse it.
     */
    private String mMemberName;

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        mTitleView.setTitle("下级的货款");
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SubordinateAdapter();
        mRvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this));
    }

    @Override
    protected void initDataNew() {
        super.initDataNew();
        requestData();
    }

    private void requestData() {
        // The search text is taken with page 1, so load-more pages keep that search.
        if (mPage == 1) {
            mMemberName = mEtName.getText().toString();
        }
        ApiManager.buildApi(this).getNextMemberPrestore(mRows, mPage, mMemberName).enqueue(new Callback<ListResult<PreSaveModule>>() {
            @Override
            public void onSuccess(Response<?> response, ListResult<PreSaveModule> listResult) {
                // A reply that is not a success goes through onFailure, the same path as a network
                // error.
                if (listResult.isSuccess()) {
                    dealData(listResult);
                } else {
                    onFailure(new ApiError(listResult.code, listResult.message));
                }
            }

            @Override
            public void onFailure(ApiError e) {
                // The failed page is asked for again when the footer is tapped.
                if (mPage > 1) {
                    mPage--;
                }
                mAdapter.loadMoreFail();
            }
        });
    }

    private void dealData(ListResult<PreSaveModule> listResult) {
        // When the page is at or past totalPage, load-more ends; e.g. page 2 of 2 ends, and page 1
        // with totalPage 0 ends too.
        if (listResult.getPage() >= listResult.getTotalPage()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // The page number in the reply, not mPage, decides whether rows replace the list or are
        // added to it.
        if (listResult.getPage() == 1) {
            mAdapter.setNewData(listResult.getData());
        } else {
            mAdapter.addData(listResult.getData());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PreSaveModule item = mAdapter.getItem(position);
                skipDetailPage(item);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; onFailure lowers it again, so a retry asks for the
                // same page.
                mPage++;
                requestData();
            }
        }, mRvList);
        mEtName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter starts a new search from page 1, the same as tapping tvSearch, and
                // returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    mPage = 1;
                    requestData();
                    return true;
                }
                return false;
            }
        });
    }

    private void skipDetailPage(PreSaveModule item) {
        Intent intent = new Intent(this, SubordinateDetailActivity.class);
        // The detail screen gets the member id under Constants.KEY_EXTROS.
        intent.putExtra(Constants.KEY_EXTROS, item.getMemberId());
        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subordinate;
    }

    @OnClick(R.id.tvSearch)
    public void onViewClicked() {
        // Back to page 1, so requestData reads the search box again and dealData replaces the
        // list.
        mPage = 1;
        requestData();
    }
}
