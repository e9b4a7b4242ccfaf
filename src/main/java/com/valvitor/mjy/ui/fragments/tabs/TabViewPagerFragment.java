/*
 * Shows one paged list for the tag read from the fragment arguments: either score records or the
 * members from the member statistics. onCreateView picks the row adapter, wires load-more and, for
 * members, a row tap that opens that member's achievement list, then requests page 1. load()
 * fetches a page, then replaces or appends the rows. It ends or completes load-more from the total
 * page count and, for score records, posts the result's ex data as HEADER_DATA. The score tab also
 * listens on EventBus, reloads from page 1 on MEMBER_SCORE_TRANS, and unregisters in onDestroy.
 */
package com.valvitor.mjy.ui.fragments.tabs;

import android.content.Intent;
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
import com.valvitor.mjy.api.ApiService;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.ScoreRecord;
import com.valvitor.mjy.model.StastMember;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.model.eventbus.Event;
import com.valvitor.mjy.model.eventbus.EventMessage;
import com.valvitor.mjy.ui.activities.sell.MemberAchivementListActivity;
import com.valvitor.mjy.ui.activities.statistics.MemberStastListActivity;
import com.valvitor.mjy.utils.ConvertUtil;
import com.valvitor.mjy.utils.EmptyViewUtils;
import com.valvitor.mjy.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One paged list per tag: the member's score records (INTEGRAL_DETAIL, which also posts the
 * header data) or the members of the member statistics (MEMBER_LIST).
 */
public class TabViewPagerFragment extends Fragment {

    /**
     * The tag chooses both the row adapter and which API call load() makes.
     */
    public enum TabViewPageAdapterTag {
        INTEGRAL_DETAIL, MEMBER_LIST
    }

    /**
     * Set in onCreateView from the arguments and read later by load() and its callbacks, so load()
     * must not run before onCreateView.
     */
    private TabViewPageAdapterTag mTag;
    /**
     * Raw type so one field can hold either MemberAdapter or ScoreAdapter; load() feeds it untyped
     * rows, hence the unchecked suppression on load().
     */
    private BaseQuickAdapter mAdapter;

    /**
     * The fragment relies on being built here: onCreateView casts the "tag" argument, and
     * getArguments() has a value only when this factory set it.
     */
    public static TabViewPagerFragment newInstance(TabViewPageAdapterTag tag) {
        TabViewPagerFragment fragment = new TabViewPagerFragment();
        Bundle args = new Bundle();
        args.putSerializable("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mTag = (TabViewPageAdapterTag) getArguments().getSerializable("tag");
        RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.fragment_tab_view_pager, container, false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Any tag other than MEMBER_LIST, that is INTEGRAL_DETAIL, gets the score adapter.
        mAdapter = mTag == TabViewPageAdapterTag.MEMBER_LIST ? new MemberAdapter() : new ScoreAdapter();
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(getContext()));
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Treats a page as 20 rows, so the next page is derived from the rows already
                // held: with 40 rows it asks for page 3.
                load(mAdapter.getData().size() / 20 + 1);
            }
        }, rv);
        // Only member rows are tappable; the tap passes the member's id and total buy money
        // (cents) to the achievement screen.
        if (mTag == TabViewPageAdapterTag.MEMBER_LIST) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    StastMember member = (StastMember) adapter.getData().get(position);
                    Intent intent = new Intent(getContext(), MemberAchivementListActivity.class);
                    intent.putExtra("id", member.memberId);
                    intent.putExtra("totalBuyMoney", member.totalBuyMoney);
                    startActivity(intent);
                }
            });
        } else {
            // Only the score tab registers, so only it reloads on MEMBER_SCORE_TRANS; member-list
            // instances never register.
            EventBus.getDefault().register(this);
        }
        // The first load uses page 1, which replaces any rows.
        load(1);
        return rv;
    }

    @SuppressWarnings("unchecked")
    private void load(final int page) {
        ApiService api = ApiManager.buildApi(getContext());
        // Filter values come from a static field of MemberStastListActivity. They are dereferenced
        // only in the MEMBER_LIST branch of the ternary, so the score tab never reads them.
        MemberStastListActivity.MemberListData d = MemberStastListActivity.mMemberListData;
        Call call = mTag == TabViewPageAdapterTag.MEMBER_LIST
                ? api.getStastMemberList(d.memberType, d.startDate, d.endDate, d.type, page)
                : api.getScoreRecords(page);
        call.enqueue(new Callback<ListResult<Object>>() {
            @Override
            public void onSuccess(Response<?> response, ListResult<Object> result) {
                // A response that arrives but reports failure goes through onFailure, so it also
                // marks load-more failed and shows the server's message.
                if (!result.isSuccess()) {
                    onFailure(new ApiError(result.code, result.message));
                    return;
                }
                // Page 1 replaces the data, which makes the reload after MEMBER_SCORE_TRANS a full
                // refresh; later pages append.
                if (page == 1) {
                    mAdapter.setNewData(result.getData());
                } else {
                    mAdapter.addData(result.getData());
                }
                // When the page just loaded is the last (or beyond), load-more is ended so no
                // further page is requested; otherwise it is re-armed.
                if (page >= result.getTotalPage()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                // Posted after every successful score page. This fragment's own onScoreChanged
                // also receives it, because it subscribes to every EventMessage, but its event
                // check ignores it.
                if (mTag == TabViewPageAdapterTag.INTEGRAL_DETAIL && result.ex != null) {
                    EventBus.getDefault().post(new EventMessage(Event.HEADER_DATA, result.ex));
                }
            }

            @Override
            public void onFailure(ApiError e) {
                // Lets the adapter show its retry state instead of staying in loading.
                mAdapter.loadMoreFail();
                // The fragment may be detached by the time the reply arrives, leaving no context
                // for the toast.
                if (getContext() != null) {
                    ToastUtils.show(getContext(), e.getMessage());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoreChanged(EventMessage message) {
        if (message.getEvent() == Event.MEMBER_SCORE_TRANS) {
            load(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check is needed because MEMBER_LIST instances never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private static class MemberAdapter extends BaseQuickAdapter<StastMember, BaseViewHolder> {
        MemberAdapter() {
            super(R.layout.item_tab_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, StastMember item) {
            helper.setText(R.id.tv_row_title, item.nickName);
            helper.setText(R.id.tv_row_sub, item.phone);
            // totalBuyMoney is in cents: 70500 shows as the rmb string followed by "705.00".
            helper.setText(R.id.tv_row_value, ConvertUtil.centToCurrency(helper.itemView.getContext(), item.totalBuyMoney));
        }
    }

    private static class ScoreAdapter extends BaseQuickAdapter<ScoreRecord, BaseViewHolder> {
        ScoreAdapter() {
            super(R.layout.item_tab_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScoreRecord item) {
            helper.setText(R.id.tv_row_title, item.typeStr);
            helper.setText(R.id.tv_row_sub, item.createDate);
            // Only positive scores get an explicit "+"; negatives keep BigDecimal's own minus and
            // zero shows "0". For example 1250 gives "+12.5" and -300 gives "-3".
            helper.setText(R.id.tv_row_value, (item.score > 0 ? "+" : "") + ConvertUtil.cent2yuanNoZero(item.score));
        }
    }
}
