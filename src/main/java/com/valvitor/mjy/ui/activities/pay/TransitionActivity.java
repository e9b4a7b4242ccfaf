/*
 * Shows the prestored-payment screen: a header with the current balance and a list of prestore
 * activities, a paged list of prestore records below it, and a footer with three buttons leading
 * to the top-up, presave and subordinate pages. onCreateContentView builds the header first, then
 * requests the balance, then calls reload. The first page request also refreshes the header's
 * activity list. The header views and their adapter are held in fields that the network callbacks
 * write into. The balance object kept from the balance request is handed on to the presave page.
 */
package com.valvitor.mjy.ui.activities.pay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.databinding.ViewFooterTransitionBinding;
import com.valvitor.mjy.model.Prestore;
import com.valvitor.mjy.model.PrestoredActivity;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.ui.activities.list.ListActivity;
import com.valvitor.mjy.ui.activities.pay.activity.PrestoredActivityProductListActivity;
import com.valvitor.mjy.ui.activities.pay.adapter.PrestoredActivityAdapter;
import com.valvitor.mjy.ui.activities.presave.PreSaveActivity;
import com.valvitor.mjy.ui.adapter.simple.SimpleAdapter;
import com.valvitor.mjy.user.BalanceDetailActivity;
import com.valvitor.mjy.utils.RvUtils;
import com.valvitor.mjy.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 预存
 */
public class TransitionActivity extends ListActivity<Prestore> {
    /**
     * Header views and their adapter, set in createHeaderView; the network callbacks write into
     * them, so the header must exist before any request is sent.
     */
    private RecyclerView mRvActivity;
    private TextView mTvMoney;
    private PrestoredActivityAdapter mAdapter;
    /**
     * Latest balance stored by requestPrestore; it stays null until that call succeeds, and it is
     * passed as is to the presave page.
     */
    private Prestore prestore;

    /**
     * The nav bar fields are assigned before super.onCreate, so keep any new bar settings above
     * that call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getNavBar().title = "货款";
        getNavBar().rightText = "预存记录";
        getNavBar().background = R.color.red;
        getNavBar().showLine = false;
        getNavBar().titleBarStyle(-2);
        getNavBar().rightTextColor = R.color.white;
        super.onCreate(savedInstanceState);
    }

    /**
     * init must run first: it builds the header holding mTvMoney and mRvActivity, which
     * requestPrestore's callback and requestActivity (called from onRequestData for page 1) write
     * to.
     */
    @Override
    protected void onCreateContentView(ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateContentView(parent, savedInstanceState);
        init();
        requestPrestore();
        reload();
    }

    private void init() {
        ListView listView = getListView();
        Drawable drawable = ContextCompat.getDrawable(this, R.color.line_color);
        listView.setDivider(drawable);
        // Converts 1dp to pixels, e.g. density 3 gives 3 px; the int cast truncates, so density
        // 1.5 gives 1 px.
        float height = 1f * getResources().getDisplayMetrics().density; // 设置list分割线高度为1dp
        listView.setDividerHeight((int) height);
        // A tapped row opens the balance detail page with type 1 and that record's fields; typeId
        // is sent as a long.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 包含列表头部，需通过列表取数据
                Prestore item = (Prestore) parent.getItemAtPosition(position);
                Intent intent = new Intent(TransitionActivity.this, BalanceDetailActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("typeId", (long) item.type);
                intent.putExtra("date", item.createDate);
                intent.putExtra("typeStr", item.typeStr);
                intent.putExtra("money", item.prestoredMoney);
                intent.putExtra("statusStr", item.statusStr);
                intent.putExtra("did", item.infoCode);
                startActivity(intent);
            }
        });
        // The shared static adapter supplies the rows. The header is added afterwards with
        // isSelectable false, so tapping it does not reach the item click listener.
        setAdapter(adapter);
        listView.addHeaderView(createHeaderView(null),null,false);
    }

    /**
     * Inflates the header with no parent, keeps its money text and activity list in fields, and
     * makes each activity tap open that activity's product list by activityId.
     */
    private View createHeaderView(ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_header_prestore_activity, parent, false);
        mRvActivity = view.findViewById(R.id.rvActivity);
        mTvMoney = view.findViewById(R.id.tvMoney);
        mAdapter = new PrestoredActivityAdapter();
        RvUtils.configRecycleView(this, mRvActivity, mAdapter);
        mRvActivity.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PrestoredActivity item = (PrestoredActivity) adapter.getItem(position);
                Intent intent = new Intent(TransitionActivity.this, PrestoredActivityProductListActivity.class);
                intent.putExtra("ACTIVITY_ID", item.activityId);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Fetches page 1 of activities of type 1, the type that PrestoredActivityListActivity titles
     * 赠品款. The list is shown only when it has items, and a missing body hides it too.
     */
    private void requestActivity() {
        ApiManager.buildApi(this).getActivityList(1, 1).enqueue(new Callback<ListResult<PrestoredActivity>>() {
            @Override
            public void onResponse(Call<ListResult<PrestoredActivity>> call, Response<ListResult<PrestoredActivity>> response) {
                if (response.body() == null) {
                    mRvActivity.setVisibility(View.GONE);
                    return;
                }
                mAdapter.setNewData(response.body().data.datas);
                mRvActivity.setVisibility(response.body().data.datas.size() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ListResult<PrestoredActivity>> call, Throwable t) {
                // Only this failure path hides the loading indicator; it shows the throwable's
                // message as a toast.
                hideLoading();
                ToastUtils.show(TransitionActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Footer with three buttons: tvBtn goes to top-up, tvBtn1 to presave with the current balance,
     * and nextMemberTv to the subordinate list.
     */
    @Override
    public View onCreateBottomView() {
        ViewFooterTransitionBinding bottomBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_footer_transition, null, false);
        bottomBinding.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toTopupPage();
            }
        });
        bottomBinding.tvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPreSavePage();
            }
        });
        bottomBinding.nextMemberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toNextPage();
            }
        });
        return bottomBinding.getRoot();
    }

    private void toNextPage() {
        Intent intent = new Intent(this, SubordinateActivity.class);
        startActivity(intent);
    }

    private void toPreSavePage() {
        Intent intent = new Intent(this, PreSaveActivity.class);
        intent.putExtra("key_data", prestore);
        startActivity(intent);
    }

    //跳转到充值页面
    private void toTopupPage() {
        Intent intent = new Intent(this, TopUpActivity.class);
        startActivity(intent);
    }

    /**
     * Loads the balance while the loading indicator is shown. On success it keeps the object for
     * the presave page and writes getMoney() into the header. On failure it passes the ApiError to
     * showError.
     */
    private void requestPrestore() {
        showLoading();
        ApiManager.buildApi(this).getPrestore().enqueue(new MyCallback<Prestore>() {
            @Override
            protected void onSuccess(Prestore data) {
                hideLoading();
                prestore = data;
                mTvMoney.setText(data.getMoney());
            }

            @Override
            public void onFailure(ApiError error) {
                hideLoading();
                showError(error);
            }
        });
    }

    /**
     * 右上角按钮
     */
    @Override
    public void onClickRightButton(View v) {
        Intent intent = new Intent(this, TopUpRecordActivity.class);
        startActivity(intent);
    }

    /**
     * nextPage() gives the page to fetch. Page 1 also refreshes the header's activity list, and
     * then the records are requested with the base class callback.
     */
    @Override
    protected void onRequestData() {
        int currPage = nextPage();
        if (currPage == 1) {
            requestActivity();
        }
        ApiManager.buildApi(this).getPrestoreList(currPage).enqueue(getCallback());
    }

    @Override
    protected boolean enableStatusBarDarkMode() {
        return false;
    }

    @Override
    protected int statusBarColor() {
        return R.color.colorPrimary;
    }

    /**
     * Static, so one instance is shared by every TransitionActivity. Each row uses
     * view_item_transition, and binding is left to SimpleAdapter's default.
     */
    private static final SimpleAdapter<Prestore> adapter = new SimpleAdapter<Prestore>() {
        @Override
        protected void onBindData(final ViewDataBinding binding, final Prestore item, int position) {
            super.onBindData(binding, item, position);
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.view_item_transition;
        }
    };
}
