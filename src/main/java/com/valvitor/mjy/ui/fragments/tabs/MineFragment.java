/*
 * Inflates FragmentMineBinding itself, replacing BaseFragment's onCreateView, so that path's
 * layout id, ButterKnife binding and init hooks are not used here. It hands ClickHandler and
 * DataHandler to the layout and fills gvSetting from TOOLS. loadData runs on creation, on pull to
 * refresh and each time the tab is shown again. It first puts the stored user on screen, then two
 * separate requests replace the user and the prestore through DataHandler's observable fields,
 * which the layout reads.
 */
package com.valvitor.mjy.ui.fragments.tabs;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.databinding.FragmentMineBinding;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.Prestore;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.ui.activities.bonus.BountActivity;
import com.valvitor.mjy.ui.activities.order.CartListActivity;
import com.valvitor.mjy.ui.activities.order.OrderListActivity;
import com.valvitor.mjy.ui.activities.pointsmail.IntegralHomeActivity;
import com.valvitor.mjy.ui.activities.sales.SalesPointsActivity;
import com.valvitor.mjy.ui.activities.sell.UpdatePartnerListActivity;
import com.valvitor.mjy.ui.activities.statistics.MemberStastListActivity;
import com.valvitor.mjy.ui.activities.statistics.ProductSalesActivity;
import com.valvitor.mjy.ui.activities.statistics.StockActivity;
import com.valvitor.mjy.ui.activities.user.UserInfoActivity;
import com.valvitor.mjy.ui.activities.pay.TopUpRecordActivity;
import com.valvitor.mjy.ui.activities.pay.TransitionActivity;
import com.valvitor.mjy.ui.activities.pay.activity.PrestoredActivityListActivity;
import com.valvitor.mjy.ui.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The 我的 tab: the logged-in member, the prestore money, entries to the member's screens and a
 * grid of member tools. Pull to refresh reloads the member and the money.
 */
public class MineFragment extends BaseFragment {
    /** The member tools of gvSetting: {label, Activity class}, one line each. */
    static final Object[][] TOOLS = {
            {"积分商城", IntegralHomeActivity.class},
            {"销售积分", SalesPointsActivity.class},
            {"经销商升级", UpdatePartnerListActivity.class},
            {"库存统计", StockActivity.class},
            {"会员统计", MemberStastListActivity.class},
            {"销售统计", ProductSalesActivity.class},
    };

    private FragmentMineBinding binding;
    /**
     * One instance for the fragment's lifetime; the layout holds it, so each set call updates the
     * views.
     */
    private final DataHandler dataHandler = new DataHandler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        binding.setClickHandler(new ClickHandler());
        binding.setDataHandler(dataHandler);
        // Pull to refresh reruns the same load.
        binding.layoutRefresh.setOnRefreshListener(this::loadData);
        List<String> labels = new ArrayList<>();
        // Labels keep the order of TOOLS, so a grid position indexes straight back into TOOLS.
        for (Object[] tool : TOOLS) {
            labels.add((String) tool[0]);
        }
        binding.gvSetting.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        // Position n opens TOOLS[n][1]; for example, position 2 opens UpdatePartnerListActivity.
        binding.gvSetting.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(getActivity(), (Class<?>) TOOLS[position][1])));
        loadData();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden and shown again through show and hide transactions, the tab reloads each time it
        // becomes visible.
        if (!hidden) {
            loadData();
        }
    }

    private void loadData() {
        // The stored user is shown at once, before the network answers.
        dataHandler.user.set(UserDao.getInstance().get());
        // Each callback gets the refresh layout, and the two requests finish in either order.
        ApiManager.buildApi(getContext()).getUserInfo().enqueue(new MyCallback<User>(binding.layoutRefresh) {
            @Override
            protected void onSuccess(User user) {
                // The fresh user is given the stored token before it is saved, so the saved user
                // keeps the token the stored one had.
                user.token = UserDao.getInstance().getToken();
                UserDao.getInstance().save(user);
                dataHandler.user.set(user);
            }

            @Override
            public void onFailure(ApiError e) {
                showError(e);
            }
        });
        // Independent of the user request, so either one can fail alone and show its own error.
        ApiManager.buildApi(getContext()).getPrestore().enqueue(new MyCallback<Prestore>(binding.layoutRefresh) {
            @Override
            protected void onSuccess(Prestore prestore) {
                dataHandler.prestore.set(prestore);
            }

            @Override
            public void onFailure(ApiError e) {
                showError(e);
            }
        });
    }

    /**
     * Click targets bound from the layout; each opens one screen, and some pass a type extra.
     */
    public class ClickHandler {
        public void onClickShopcart(View view) {
            startActivity(new Intent(getActivity(), CartListActivity.class));
        }

        public void onClickUserInfo(View view) {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        }

        public void onClickPay(View view) {
            startActivity(new Intent(getActivity(), TransitionActivity.class));
        }

        public void onClickPayDiscount(View view) {
            // The same list screen serves two entries, told apart by the type extra: 2 here and 1
            // in the gift prestore entry below.
            startActivity(new Intent(getActivity(), PrestoredActivityListActivity.class).putExtra("type", 2));
        }

        public void onClickPayGiftPrestored(View view) {
            startActivity(new Intent(getActivity(), PrestoredActivityListActivity.class).putExtra("type", 1));
        }

        public void onClickProfit(View view) {
            startActivity(new Intent(getActivity(), BountActivity.class));
        }

        public void onClickBalance(View view) {
            startActivity(new Intent(getActivity(), TopUpRecordActivity.class));
        }

        public void onClickAllOrder(View view) {
            // OrderListActivity also serves two entries: type 1 for all orders here and type 2 for
            // sell orders below.
            startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("type", 1));
        }

        public void onClickAllSellOrder(View view) {
            startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("type", 2));
        }
    }

    /**
     * The fields are final, and their contents are swapped with set so the bound layout updates.
     */
    public static class DataHandler {
        public final ObservableField<User> user = new ObservableField<>();
        public final ObservableField<Prestore> prestore = new ObservableField<>();
    }
}
