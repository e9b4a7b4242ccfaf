/*
 * Shows one order's detail screen, while each subclass fetches the order and supplies the bottom
 * action view. onCreateContentView reads the order code and transfer flag from the intent,
 * inflates the layout, registers for EventBus events and calls requestOrderDetail. The subclass
 * passes the result to updateOrderInfo, which stores it in the shared DataHandler and rebuilds the
 * list, header, footer and bottom area through init. A refund-change event starts the same request
 * again. DataHandler is taken from and written back to the saved instance state through
 * DataFactory.
 */
package com.valvitor.mjy.ui.activities.order.detail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.valvitor.mjy.R;
import com.valvitor.mjy.databinding.ActivityOrderDetailBinding;
import com.valvitor.mjy.databinding.ViewOrderDetailFooterBinding;
import com.valvitor.mjy.databinding.ViewOrderDetailHeaderBinding;
import com.valvitor.mjy.helper.OrderHelper;
import com.valvitor.mjy.model.CartItem;
import com.valvitor.mjy.model.OrderDetail;
import com.valvitor.mjy.model.OrderForm;
import com.valvitor.mjy.model.eventbus.Event;
import com.valvitor.mjy.model.eventbus.EventMessage;
import com.valvitor.mjy.ui.activities.BaseActivity;
import com.valvitor.mjy.ui.activities.MyWebViewActivity;
import com.valvitor.mjy.ui.adapter.list.BalanceProductAdapter;
import com.valvitor.mjy.ui.component.ExpressView;
import com.valvitor.mjy.utils.CSUtils;
import com.valvitor.mjy.utils.ToastUtils;
import com.valvitor.mjy.viewmodel.DataFactory;
import com.valvitor.mjy.viewmodel.NavigationBar;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcel;

public abstract class OrderDetailActivity extends BaseActivity {
    /**
     * State that is saved and restored through DataFactory when the activity is recreated.
     */
    @Parcel
    public static class DataHandler {
        public String orderCode;
        // 是否是转单
        public int transfer = 0;
        /**
         * Empty until updateOrderInfo sets it; init, getHeaderView, getFooterView and
         * getOrderDetail read it with no null check, so they need a detail to have arrived first.
         */
        public ObservableField<OrderDetail> orderDetail = new ObservableField<>();
    }
    protected DataHandler data;
    protected ActivityOrderDetailBinding binding;
    /**
     * Kept so that init can remove the previous header and footer from the list before adding new
     * ones; otherwise each refresh would stack another copy.
     */
    View header;
    View footer;
    private ViewOrderDetailHeaderBinding headerBinding;
    private NavigationBar mNavBar;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateContentView.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 获取事件
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatus(EventMessage message) {
        // Other events are ignored; MAIN thread mode delivers this on the UI thread.
        if (message.getEvent() == Event.ACTION_REFUND_CHANGE) {
            // 申请退款或者申请退货成功
            requestOrderDetail(data.orderCode);
        }
    }
    @Override
    protected void onCreateContentView(ViewGroup container, Bundle savedInstanceState) {
        // savedInstanceState is the bundle that onSaveInstanceState filled through
        // DataFactory.persistState.
        this.data = DataFactory.create(savedInstanceState, DataHandler.class);

        final String orderCode = getIntent().getStringExtra("ORDER_CODE");
        // Defaults to 0 when the extra is absent; updateOrderInfo later copies it onto
        // orderMain.transferStatus.
        data.transfer = getIntent().getIntExtra("ORDER_TRANSFER", 0);
        // An empty or missing code shows a toast and returns before the layout is inflated, events
        // are registered or a request is made.
        if (TextUtils.isEmpty(orderCode)) {
            ToastUtils.show(this, "错误的订单号,订单不存在");
            return;
        }
        this.data.orderCode = orderCode;
        mNavBar = getNavBar();
        mNavBar.title = getOrderTitle();
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_order_detail, container, true);
        EventBus.getDefault().register(this);
        requestOrderDetail(data.orderCode);
    }

    public String getOrderTitle() {
        return "订单详情";
    }
    /**
     * 获取订单详情，具体的接口请求在子类里
     *
     * @param orderCode
     */
    protected abstract void requestOrderDetail(String orderCode);

    /**
     * 更新数据
     */
    protected void updateOrderInfo(OrderDetail orderDetail) {
        // The intent's transfer flag replaces the server value before the detail is stored, so
        // header and list see it.
        orderDetail.orderMain.transferStatus = this.data.transfer;
        data.orderDetail.set(orderDetail);
        init(binding);
    }
    public void init(ActivityOrderDetailBinding binding) {
        // The adapter's flag is true only in the BuyerOrderDetailActivity subclass; a new adapter
        // is built on every init.
        BalanceProductAdapter adapter = new BalanceProductAdapter(this instanceof BuyerOrderDetailActivity);
        for (int i = 0; i < data.orderDetail.get().orderProducts.size(); i++) {
            CartItem cartItem = data.orderDetail.get().orderProducts.get(i);
            // Each product gets the order's main status so its row can show status-dependent
            // content; set(i) writes the same object back.
            cartItem.orderStatus = data.orderDetail.get().orderMain.orderStatus;
            data.orderDetail.get().orderProducts.set(i, cartItem);

            // One mismatch is enough to turn on the shipped-quantity column, e.g. quantity 3 with
            // shipQuantity 2.
            if (cartItem.getQuantity() != cartItem.shipQuantity) {
                adapter.setShowShipQuantity(true);
            }
        }
        adapter.setDataList(data.orderDetail.get().orderProducts);

        // Remove the old header and footer before new ones are built, because init runs on every
        // update.
        if (header != null) binding.lvList.removeHeaderView(header);
        if (footer != null) binding.lvList.removeFooterView(footer);
        header = getHeaderView();
        footer = getFooterView();

        View bottomView = getBottomView(binding.flContainer, this.data.orderDetail.get());
        if (bottomView == null) {
            binding.flContainer.setVisibility(View.GONE);
        } else {
            binding.flContainer.removeAllViews();
            binding.flContainer.addView(bottomView);
            // With a ViewGroup, the container is shown only if at least one direct child is
            // VISIBLE, e.g. all buttons GONE hides it.
            if (bottomView instanceof ViewGroup) {
                // 只要有一个可见的子元素就显示底部容器
                boolean needDisplay = false;
                ViewGroup parent = (ViewGroup) bottomView;
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = parent.getChildAt(i);
                    if (childView.getVisibility() == View.VISIBLE) {
                        needDisplay = true;
                        break;
                    }
                }
                binding.flContainer.setVisibility(needDisplay ? View.VISIBLE : View.GONE);
            }
        }
        // false marks header and footer as not selectable list items.
        binding.lvList.addHeaderView(header, null, false);
        binding.lvList.addFooterView(footer, null, false);
        binding.lvList.setAdapter(adapter);
    }

    /**
     * 获取底部操作按钮元素
     */
    protected abstract View getBottomView(ViewGroup parentView, OrderDetail orderDetail);

    /**
     * 获取头部View元素
     */
    private View getHeaderView() {
        // A detached, fresh binding on each call; headerBinding always points to the latest
        // header.
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_order_detail_header, null, false);
        if (this instanceof BuyerOrderDetailActivity) {
            // Set before setData so the header layout can read the buyer flag.
            data.orderDetail.get().orderMain.isBuyer = true;
        }
        headerBinding.setData(data.orderDetail.get().orderMain);
        setVisiableCs();
        return headerBinding.getRoot();
    }

    /**
     * The tap opens customer service with a fixed title; visibility comes from getVisiableCs,
     * which is false here.
     */
    protected void setVisiableCs() {
        View tvCS = headerBinding.tvCS;
        tvCS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "订单详情";
                CSUtils.start(OrderDetailActivity.this, title);
            }
        });
        tvCS.setVisibility(getVisiableCs() ? View.VISIBLE : View.GONE);
    }

    protected boolean getVisiableCs() {
        return false;
    }

    /**
     * 获取尾部元素
     * 尾部元素有物流信息
     */
    private View getFooterView() {
        ViewOrderDetailFooterBinding footerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_order_detail_footer, null, false);
        // expressLists must be non-null; an empty list hides the express view, but its click
        // listener is still attached.
        if (data.orderDetail.get().expressLists.size() > 0) {
            footerBinding.expressView.setExpress(data.orderDetail.get().expressLists);
        } else {
            footerBinding.expressView.setVisibility(View.GONE);
        }
        footerBinding.expressView.setOnExpressClickListener(new ExpressView.OnExpressClickListener() {
            @Override
            public void onExpressClick(OrderForm.Express data, int position) {
                // data here is the clicked express entry, not the field; its name and code fill
                // the type and postid query values.
                String url = String.format(Locale.getDefault(), "https://m.kuaidi100.com/index_all.html?type=%s&postid=%s", data.expressName, data.expressCode);
                toExpressPage(url);
            }
        });
        footerBinding.setData(data.orderDetail.get());
        return footerBinding.getRoot();
    }

    public OrderDetail getOrderDetail() {
        return data.orderDetail.get();
    }

    // 申请退款
    @OnClick(R.id.itemApplyRefundMoneyBtn)
    public void applyRefundMoney() {
        OrderHelper.editRefundMoneyActivity(this, data.orderCode, null);
    }

    /**
     * 申请退货
     */
    @OnClick(R.id.itemApplyRefundGoodsBtn)
    public void applyRefundGoods() {
        //商品订单申请退货
        OrderHelper.viewApplyRefundGoodsActivity(this, data.orderCode);
    }

    /**
     * MyWebViewActivity gets the page through the "title" and "link" extras.
     */
    private void toExpressPage(String url) {
        Intent intent = new Intent(this, MyWebViewActivity.class);
        intent.putExtra("title", "物流信息");
        intent.putExtra("link", url);
        startActivity(intent);
    }

    public ActivityOrderDetailBinding getDataBinding() {
        return binding;
    }

    /**
     * Null until the first init builds a header.
     */
    public ViewOrderDetailHeaderBinding getHeaderBinding() {
        return headerBinding;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The handler is written before the superclass saves its own state.
        DataFactory.persistState(outState, data);
        super.onSaveInstanceState(outState);
    }
    /**
     * mNavBar is only assigned after onCreateContentView passes the order code check.
     */
    public void setTitleRight(String num) {
        mNavBar.showRight = true;
        mNavBar.rightText = num;
        mNavBar.notifyChange();
    }
}
