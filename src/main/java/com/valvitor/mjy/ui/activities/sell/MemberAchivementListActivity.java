/*
 * Shows a member's achievement history as a flat list. onCreate binds the views, reads an id and a
 * total in cents from the launching intent, shows that total as currency and attaches an adapter
 * over mDatas. It then requests the per-year records for that id. Each year becomes one header row
 * followed by one row per month. The adapter shares the mDatas list, so rows appended in the
 * callback appear once notifyDataSetChanged runs.
 */
package com.valvitor.mjy.ui.activities.sell;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.Achivemember;
import com.valvitor.mjy.model.AchivememberItem;
import com.valvitor.mjy.ui.activities.NormalActivity;
import com.valvitor.mjy.ui.adapter.list.AchivementAdapter;
import com.valvitor.mjy.ui.decoration.ListDividerDecoration;
import com.valvitor.mjy.utils.ConvertUtil;
import com.valvitor.mjy.utils.RvUtils;
import com.valvitor.shly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 关系详情列表
 */
public class MemberAchivementListActivity extends NormalActivity {

    @BindView(R.id.rvList)
    RecyclerView mRvList;
    @BindView(com.valvitor.mjy.R.id.tvTotalBuyMoney)
    TextView mTvTotalBuyMoney;
    private String mId;
    private long mTotalBuyMoney;
    /**
     * The adapter is given this same list instance, so it is the single store of rows shown on
     * screen.
     */
    private ArrayList<AchivememberItem> mDatas = new ArrayList<>();
    private AchivementAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valvitor.mjy.R.layout.activity_member_achivement_list);
        ButterKnife.bind(this);
        // Extras must be read first: initView formats mTotalBuyMoney and initData sends mId.
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        mId = getIntent().getStringExtra("id");
        // When the extra is absent the total falls back to 0.
        mTotalBuyMoney = getIntent().getLongExtra("totalBuyMoney", 0);
    }

    private void initView() {
        mTvTotalBuyMoney.setText(ConvertUtil.centToCurrency(this, mTotalBuyMoney));
        RvUtils.configRecycleView(this, mRvList);
        mAdapter = new AchivementAdapter(mDatas, this);
        mRvList.addItemDecoration(new ListDividerDecoration(this));
        mRvList.setAdapter(mAdapter);
    }

    private void initData() {
        // The progress dialog is handed to the callback with the request.
        ApiManager.buildApi(this).getNextMemberAchivementList(mId).enqueue(new MyCallback<List<Achivemember>>(getProgressDialog()) {
            @Override
            protected void onSuccess(List<Achivemember> data) {
                // Flattening example: two years with three months each yields eight rows: a
                // header, three months, then a header and three months.
                for (Achivemember achivemember : data) {
                    AchivememberItem yearItem = new AchivememberItem(AchivememberItem.TYPE_YEAR);
                    yearItem.setTitle(achivemember.year);
                    mDatas.add(yearItem);
                    for (Achivemember.MemberAchivementMonthsEntity entity : achivemember.memberAchivementMonths) {
                        AchivememberItem monthItem = new AchivememberItem(AchivememberItem.TYPE_MONTH);
                        monthItem.setEntity(entity);
                        mDatas.add(monthItem);
                    }
                }
                // One full refresh runs after every row is appended, not one per row.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ApiError error) {
                showError(error);
            }
        });
    }
}
