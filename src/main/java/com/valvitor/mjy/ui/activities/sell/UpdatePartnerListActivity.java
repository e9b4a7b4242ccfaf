/*
 * Shows a paged, searchable list of child members. A search, an Enter key press or a
 * pull-to-refresh reloads from the first page, and pull-to-refresh also clears the search text.
 * Reaching the end of the list asks for the next page. mDatas is shared with the adapter, and the
 * next page number comes from its size. Tapping a member whose type plus one is below the user's
 * own type opens UpdatePartnerActivity for that member.
 */
package com.valvitor.mjy.ui.activities.sell;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.CommonExtra;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.model.api.PaginationEntity;
import com.valvitor.mjy.ui.NormalTitleActivity;
import com.valvitor.mjy.ui.adapter.list.UpdatePartherListAdapter;
import com.valvitor.mjy.ui.decoration.ListDividerDecoration;
import com.valvitor.mjy.utils.RvUtils;

import java.util.ArrayList;

/**
 * 经销商升级
 */
public class UpdatePartnerListActivity extends NormalTitleActivity implements SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.etName)
  EditText mEtName;
  @BindView(R.id.tvSearch)
  TextView mTvSearch;
  @BindView(com.valvitor.shly.R.id.rvList)
  RecyclerView mRvList;
  @BindView(R.id.layoutRefresh)
  SwipeRefreshLayout mLayoutRefresh;
  private ArrayList<User> mDatas = new ArrayList<>();
  /**
   * The adapter is built at field initialization over the same mDatas list it displays.
   */
  private UpdatePartherListAdapter mAdapter = new UpdatePartherListAdapter(mDatas, this);
  private int mMemberType;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_updata_partner);
    // The user's own type is read before initView, which passes it to the adapter and uses it in
    // the tap rule.
    mMemberType = UserDao.getInstance().get().memberType;
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    setTitle("经销商升级");
    mEtName.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-up of Enter triggers, so one press runs one search. Returning true consumes
        // it.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
          onSearch();
          return true;
        }
        return false;
      }
    });
    mAdapter.setMyMemberType(mMemberType);
    mRvList.setNestedScrollingEnabled(false);
    RvUtils.configRecycleView(this, mRvList, mAdapter);
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

      @Override
      public void onLoadMoreRequested() {
        getData(false);
      }
    });

    mRvList.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        User agentPartner = (User) adapter.getItem(position);
        // Example: with own type 4, a member of type 2 gives 3 < 4 and opens the screen, while
        // type 3 gives 4 < 4 and does nothing.
        if (agentPartner.memberType + 1 < mMemberType) {
          Intent intent = new Intent(UpdatePartnerListActivity.this, UpdatePartnerActivity.class);
          intent.putExtra("memberType", agentPartner.memberType);
          intent.putExtra("memberId", agentPartner.memberId);
          startActivity(intent);
        }
      }
    });
    mRvList.addItemDecoration(new ListDividerDecoration(this));
    mLayoutRefresh.setOnRefreshListener(this);
    // The first load is posted to the view's queue, so it runs after onCreate has finished.
    mLayoutRefresh.post(new Runnable() {
      @Override
      public void run() {
        getData(true);
      }
    });

  }

  private void getData(final boolean isRefresh) {
    // A refresh asks for page 1; otherwise the page number comes from the rows held: 40 rows gives
    // page 3, and 45 rows also gives page 3.
    int page = isRefresh ? 1 : mDatas.size() / 20 + 1;
    ApiManager.buildApi(this).
            getChildUpdateUsers(page, 20, 99, mEtName.getText().toString()).
            enqueue(new MyCallback<PaginationEntity<User, CommonExtra>>(mLayoutRefresh) {
              @Override
              protected void onSuccess(PaginationEntity<User, CommonExtra> data) {
                if (isRefresh) {
                  // The list is cleared only on success, so rows added by another response in
                  // between are dropped before the fresh page goes in.
                  mDatas.clear();
                }
                mDatas.addAll(data.list);
                mAdapter.notifyDataSetChanged();
                // More pages are expected only if a full page of 20 arrived and the count held
                // differs from the server total. For example, 20 new rows making 40 of 55
                // continues, while 15 new rows ends loading.
                if (data.list.size() >= 20 && mDatas.size() != data.total) {
                  mAdapter.loadMoreComplete();
                } else {
                  mAdapter.loadMoreEnd();
                }
              }

              @Override
              public void onFailure(ApiError error) {
                // On failure the rows already shown are kept, and only the load-more footer shows
                // the failure.
                mAdapter.loadMoreFail();
              }
            });
  }

  @Override
  public void onRefresh() {
    // The search text is cleared first, so a pull-to-refresh always reloads the unfiltered list.
    mEtName.setText("");
    getData(true);
  }

  @OnClick(R.id.tvSearch)
  public void onSearch() {
    getData(true);
  }

}
