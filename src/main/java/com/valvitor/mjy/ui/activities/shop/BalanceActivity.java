/*
 * Runs the checkout screen, where the buyer checks the items, address, freight, coupon, present
 * and pay type, then places the order. The items come from one of two places: a single
 * CartAccountItem passed in the intent for a direct buy, or cart rows fetched by their sku ids.
 * Address, freight, present, coupon and account-list requests run on their own and share state
 * through fields such as data, mFreight, mCoupon and footerBinding. initTotalView recomputes the
 * total after a change to freight, coupon or pay type. Placing an order either starts payment or
 * opens the order detail, and payment results come back as EventBus events.
 */
package com.valvitor.mjy.ui.activities.shop;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.databinding.ActivityBalanceBinding;
import com.valvitor.mjy.databinding.ViewBalanceFooterBinding;
import com.valvitor.mjy.databinding.ViewBalanceHeaderBinding;
import com.valvitor.mjy.helper.PayHelper;
import com.valvitor.mjy.manager.APIManager;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.Address;
import com.valvitor.mjy.model.CartAccountItem;
import com.valvitor.mjy.model.CartItem;
import com.valvitor.mjy.model.CheckAndGetPresent;
import com.valvitor.mjy.model.Coupon;
import com.valvitor.mjy.model.Freight;
import com.valvitor.mjy.model.OrderResponse;
import com.valvitor.mjy.model.PayResult;
import com.valvitor.mjy.model.SelectPresentItem;
import com.valvitor.mjy.model.SkuAmount;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.model.api.Result;
import com.valvitor.mjy.model.api.requestbody.OrderRequestBody;
import com.valvitor.mjy.model.api.requestbody.RequestFreightBody;
import com.valvitor.mjy.model.body.CheckAndGetPresentBody;
import com.valvitor.mjy.model.eventbus.Event;
import com.valvitor.mjy.model.eventbus.EventMessage;
import com.valvitor.mjy.ui.activities.BaseActivity;
import com.valvitor.mjy.ui.activities.coupon.CouponListActivity;
import com.valvitor.mjy.ui.activities.order.detail.BuyerOrderDetailActivity;
import com.valvitor.mjy.ui.activities.user.AddressListActivity;
import com.valvitor.mjy.ui.activities.user.NewLoginActivity;
import com.valvitor.mjy.ui.adapter.list.BalanceListAdapter;
import com.valvitor.mjy.ui.component.PayTypeView;
import com.valvitor.mjy.ui.component.dialog.SelectPresentDialog;
import com.valvitor.mjy.utils.Constants;
import com.valvitor.mjy.utils.ConvertUtil;
import com.valvitor.mjy.utils.MoneyUtils;
import com.valvitor.mjy.utils.OrderUtils;
import com.valvitor.mjy.viewmodel.DataFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

import retrofit2.Response;

/**
 * Implements PayTypeView.ItemClickListener so the pay type view in the footer reports each
 * selection through onSelectItem.
 */
public class BalanceActivity extends BaseActivity implements PayTypeView.ItemClickListener {
    private ClickHandler clickHandler = new ClickHandler();
    /**
     * Created or restored by DataFactory from the saved state, and bound to the header, the footer
     * and the main layout, so all three show the same address, remark, freight text and total.
     */
    private DataHandler data;
    /**
     * Holds one flat CartItem list built from every CartAccountItem's skuProductList, plus any
     * present row added by selectPresent.
     */
    private BalanceListAdapter adapter = new BalanceListAdapter();
    private ActivityBalanceBinding mBinding;
    /**
     * Comma-joined sku ids read from the intent on the cart path; it stays null on the direct-buy
     * path.
     */
    private String mSkuIds;
    /**
     * mSkuId and mActiveId are only set when a present is chosen, and both go into the order body.
     */
    private String mSkuId;
    private String mActiveId;
    private List<Coupon> mCoupons;
    private Coupon mCoupon;
    /**
     * Freight as returned by calculate, which is displayed through cent2yuanNoZero; it stays zero
     * until that call succeeds.
     */
    private long mFreight;
    /**
     * Decides after a successful order whether gotoPay runs or the order detail opens directly.
     */
    private boolean supportOnLinePay = false;
    private String mOrderCode;//订单号
    /**
     * Null until getFooterView runs inside initListView; many methods below read it.
     */
    private ViewBalanceFooterBinding footerBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getNavBar().title = "结算下单";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateContentView, so no payment events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreateContentView(ViewGroup container, Bundle savedInstanceState) {
        this.data = DataFactory.create(savedInstanceState, DataHandler.class);
        this.mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_balance, container, true);
        this.mBinding.setClickHandler(clickHandler);
        // Fired first. Its success calls requestFreight, which returns early while the adapter
        // list is still empty, so the cart path asks for freight again once its rows are loaded.
        requestDefaultAddress();
        // Non-null means a direct buy of one account item; null means the rows come from the cart.
        mNotFromShopCar = (CartAccountItem) getIntent().getSerializableExtra(Constants.KEY_EXTROS);

        User user = UserDao.getInstance().get();
        // Online payment is allowed when the user's onlinePayStatus is 1, or when isYinliuProduct
        // is true for the direct-buy item.
        supportOnLinePay = user.onlinePayStatus == 1 || isYinliuProduct();
        // Registration is needed for alipayHandler and weiChatPayResult to receive payment
        // results.
        EventBus.getDefault().register(this);

        if (mNotFromShopCar != null) {
            ArrayList<CartAccountItem> listData = new ArrayList<>();
            listData.add(mNotFromShopCar);
            initListView(this.mBinding, listData);
            // This total is computed with pay type 0 and the current mFreight, which is usually
            // still zero at this point.
            data.totalPrice = OrderUtils.totalPrice(adapter.getDataList(), mFreight,0);
            this.mBinding.setDataHandler(data);

            try {
                requestPresents();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            setMemberPriceView(listData);
            getSelectData(adapter.getDataList());

        } else {
            // Cart path: builds mSkuIds first, because initData fetches the rows with it.
            getIntentData();
            initData();
        }
    }

    /**
     * Set from the intent extra in onCreateContentView; null on the cart path.
     */
    private CartAccountItem mNotFromShopCar;

    /**
     * Only the first CartItem of the direct-buy item is checked; it returns true when its
     * productType is 4, and false on the cart path.
     */
    private boolean isYinliuProduct(){
        if(mNotFromShopCar == null){
            return false;}
        else{
            return mNotFromShopCar.skuProductList.get(0).productType == 4;
        }
    }

    /**
     * Fetches the account items for mSkuIds, then fills the list, computes the total, checks
     * presents, shows the member price, requests freight and loads coupons.
     */
    private void initData() {
        ApiManager.buildApi(this).getAccountList(mSkuIds).enqueue(new MyCallback<List<CartAccountItem>>() {
            @Override
            protected void onSuccess(List<CartAccountItem> data) {

                initListView(mBinding, data);
                // footerBinding is non-null here because initListView has just inflated the
                // footer, so its selected pay type can be read.
                BalanceActivity.this.data.totalPrice = OrderUtils.totalPrice(adapter.getDataList(), mFreight,
                        footerBinding.layoutPayType.getSelectType());
                mBinding.setDataHandler(BalanceActivity.this.data);

                try {
                    requestPresents();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                setMemberPriceView(data);
                // Needed because the default-address callback may already have returned early
                // while the list was empty.
                requestFreight();
                getSelectData(adapter.getDataList());
            }

            @Override
            public void onFailure(ApiError error) {
                ApiManager.showError(BalanceActivity.this, error);
            }
        });

    }

    /**
     * Sends one SkuAmount per row under the "products" key, stores the coupons that can be used in
     * mCoupons, and refreshes the coupon row.
     */
    private void getSelectData(List<CartItem> dataList) {
        List<SkuAmount> products = new ArrayList<SkuAmount>();
        for (CartItem entity : dataList) {
            SkuAmount skuAmount = new SkuAmount(entity.skuId, entity.getQuantity());
            products.add(skuAmount);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("products", products);
        ApiManager.buildApi(this).getCouponListForOrder(APIManager.buildJsonBody(params))
                .enqueue(new MyCallback<List<Coupon>>() {
                    @Override
                    protected void onSuccess(List<Coupon> data) {
                        mCoupons = data;
                        setCouponView();
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        showError(error);
                        hideLoading();
                    }
                });
    }

    /**
     * Adds showMemberTypeTotalPrice times quantity over every row whose showMemberTypePriceStatus
     * is 1; for example, rows of 500 x 2 and 300 x 1 give 1300, which is shown through
     * cent2yuanNoZero. The label comes from the last matching row, and the row is only made
     * visible, never hidden.
     */
    private void setMemberPriceView(List<CartAccountItem> data) {
        long totalMemberPrice = 0;
        boolean needShow = false;
        String memberTypeStr = "";
        for (CartAccountItem item : data) {
            for (CartItem cartItem : item.skuProductList) {
                if (cartItem.showMemberTypePriceStatus==1) {
                    //展示会员费
                    memberTypeStr = cartItem.showMemberTypeStr+"：";
                    totalMemberPrice += (cartItem.showMemberTypeTotalPrice * cartItem.quantity);
                    needShow = true;
                }
            }
        }
        if(needShow){
            footerBinding.layoutMemberTypePrice.setVisibility(View.VISIBLE);
            footerBinding.tvMemberTypeStr.setText(memberTypeStr);
            footerBinding.tvMemberTypePrice.setText(getString(R.string.rmb) + ConvertUtil.cent2yuanNoZero(totalMemberPrice));
        }
    }

    /**
     * A missing user opens login. Some users get the offline-settlement label with no request.
     * Otherwise freight is requested only once both an address and at least one row exist.
     */
    private void requestFreight() {
        User user = UserDao.getInstance().get();
        if (user == null) {
            startActivity(new Intent(this, NewLoginActivity.class));
        } else {
            if (footerBinding != null && user.isHidePrestoredStatus() && !isYinliuProduct()) {
                // The assignment inside setText stores the label in data.freight and shows it in
                // one step.
                footerBinding.tvFreight.setText(data.freight = "线下结算");
                return;
            }
            // Returns silently; the address callback, the account-list callback or a new address
            // selection calls this again later.
            if (data.address.get() == null || adapter.getDataList().size() <= 0) {
                return;
            }
            ApiManager.buildApi(this).calculate(new RequestFreightBody(data.address.get().addressId, convertProducts())).enqueue(new MyCallback<Freight>() {
                @Override
                protected void onSuccess(Freight data) {
                    mFreight = data.freight;
                    String freightText;
                    // Zero freight shows free shipping when online payment applies, otherwise
                    // offline settlement; non-zero freight is shown in red as a currency amount.
                    if (data.freight == 0) {
                        footerBinding.tvFreight.setTextColor(getResources().getColor(R.color.text_black));
                        if (UserDao.getInstance().get().onlinePayStatus == 1 ||
                                    isYinliuProduct()) {
                            freightText = "包邮";
                        } else {
                            freightText = "线下结算";
                        }
                    } else {
                        freightText = getString(R.string.rmb) + ConvertUtil.cent2yuanNoZero(data.freight);
                        footerBinding.tvFreight.setTextColor(getResources().getColor(R.color.red));
                    }
                    // Runs after mFreight is updated above, so the new freight is included in the
                    // total.
                    initTotalView();
                    BalanceActivity.this.data.freight = freightText;
                    footerBinding.tvFreight.setText(freightText);
                    adapter.notifyDataChange();
                }

                @Override
                public void onFailure(ApiError error) {
                    showError(error);
                }
            });
        }
    }

    /**
     * Maps each adapter row to its skuId and quantity for the freight request.
     */
    private List<RequestFreightBody.ProductsEntity> convertProducts() {
        List<RequestFreightBody.ProductsEntity> products = new ArrayList<>();
        for (CartItem item : adapter.getDataList()) {
            products.add(new RequestFreightBody.ProductsEntity(item.skuId, item.quantity));
        }
        return products;
    }

    /**
     * Only the skuId of each cart item in the intent JSON is used; ids "a", "b" and "c" become
     * "a,b,c", with no trailing comma.
     */
    private void getIntentData() {
        String mCartJson = getIntent().getStringExtra("DATA_CARTS");
        CartItem[] datas = new Gson().fromJson(mCartJson, CartItem[].class);
        StringBuilder skuIds = new StringBuilder();
        for (int i = 0; i < datas.length; i++) {
            skuIds.append(datas[i].skuId);
            if (i < datas.length - 1) {
                skuIds.append(",");
            }
        }
        mSkuIds = skuIds.toString();
    }

    /**
     * Adds every account item's products to the adapter, then attaches the header and footer
     * before setAdapter, which ListView required on older platform versions. Each call adds
     * another header and footer.
     */
    private void initListView(ActivityBalanceBinding binding, List<CartAccountItem> listData) {
        for (CartAccountItem item : listData) {
            adapter.getDataList().addAll(item.skuProductList);
        }
        View header = getHeaderView();
        View footer = getFooterView(binding);
        // Passing false makes the header and footer non-selectable list items.
        binding.lvList.addHeaderView(header, null, false);
        binding.lvList.addFooterView(footer, null, false);
        binding.lvList.setAdapter(adapter);

    }

    /**
     * Opens coupon selection with request code 2, passing the current coupon and a
     * skuId-to-quantity map; if two rows share a skuId, the later quantity replaces the earlier
     * one.
     */
    public void coupon(View view) {
        Intent intent = new Intent(this, CouponListActivity.class);
        intent.putExtra("action", "select_coupon");
        if (mCoupon != null) {
            intent.putExtra("coupon", mCoupon);
        }
        HashMap<String, Integer> products = new HashMap<>();

        for (CartItem item : adapter.getDataList()) {
            products.put(item.skuId, item.getQuantity());
        }
        intent.putExtra("products", products);
        startActivityForResult(intent, 2);
    }

    private View getHeaderView() {
        ViewBalanceHeaderBinding headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_balance_header, null, false);
        // The header binds data, so a change to the observable address refreshes the address row
        // without rebinding.
        headerBinding.setData(data);
        headerBinding.setClickHandler(clickHandler);
        return headerBinding.getRoot();
    }

    /**
     * Inflated against lvList without attaching, so the list adds it as a footer; as a side
     * effect, this call assigns footerBinding.
     */
    private View getFooterView(ActivityBalanceBinding binding) {
        footerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_balance_footer, binding.lvList, false);
        // mSkuIds is null here on the direct-buy path.
        footerBinding.layoutPayType.setSkuIds(mSkuIds);
        footerBinding.layoutPayType.setItemClickListener(this);
        footerBinding.setData(data);
        // The footer's handlers object is this activity, which gives the layout access to public
        // methods such as coupon.
        footerBinding.setHandlers(this);
        return footerBinding.getRoot();
    }

    private void toAddressPage() {
        Intent intent = new Intent(this, AddressListActivity.class);
        // Request code 102 is matched in onActivityResult to read the chosen address.
        startActivityForResult(intent, 102);
    }

    /**
     * Passes the pay type to the adapter and recomputes data.totalPrice. The total text is then
     * set directly from OrderUtils.totalPrice with zero freight and no coupon, formatted with a ¥
     * prefix.
     */
    @Override
    public void onSelectItem(int position) {
        adapter.setPayType(position);
        initTotalView();
        footerBinding.tvTotalPrice.setText(String.format(Locale.getDefault(), "¥%s", OrderUtils.totalPrice(adapter.getDataList(), 0, footerBinding != null ? footerBinding.layoutPayType.getSelectType() : 0)));
    }

    @Parcel
    public static class DataHandler {
        public ObservableField<String> remark = new ObservableField<>("");
        public ObservableField<Address> address = new ObservableField<>();
        public double totalPrice = 0d;
        public String freight = "";
    }

    /**
     * A non-static inner class, so the layouts' click handlers can call the activity's private
     * methods.
     */
    public class ClickHandler {
        public void onClickAddress(View v) {
            toAddressPage();
        }

        public void onClickOrder(View v) {
            addOrder();
        }
    }

    /**
     * Builds one CheckAndGetPresentBody from each row's skuId and quantity and sends them;
     * transmitParams is only used for the log line. A code of 0 parses the data as a present list
     * and shows the dialog if the list is non-empty; any other code shows the server message.
     */
    private void requestPresents() throws JSONException {
        showLoading();
        List<CartItem> datas = adapter.getDataList(); // 购物车选中的商品
        Gson g = new Gson();
        JSONArray transmitParams = new JSONArray();
        CheckAndGetPresentBody[] body = new CheckAndGetPresentBody[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            CheckAndGetPresentBody check = new CheckAndGetPresentBody(datas.get(i).skuId, datas.get(i).quantity);
            String json = g.toJson(check);
            // new JSONObject can throw JSONException, which is why this method declares it.
            transmitParams.put(new JSONObject(json));
            body[i] = check;
        }
        LogUtils.e(transmitParams.toString());
        ApiManager.buildApi(this)
                .beforeAddCheckAndGetPresentNew(body)
                .enqueue(new Callback<Result<JsonElement>>() {
                    @Override
                    public void onSuccess(Response<?> response, Result<JsonElement> data) {
                        if (data.getCode() == 0) {
                            String result = data.getData().toString();
                            Gson gson = new Gson();
                            // The TypeToken carries the generic ArrayList type that Gson needs to
                            // build CheckAndGetPresent objects.
                            ArrayList<CheckAndGetPresent> presentList = gson.fromJson(result, new TypeToken<ArrayList<CheckAndGetPresent>>() {
                            }.getType());
                            hideLoading();
                            if (presentList != null && presentList.size() > 0) {
                                showPresentDialog(presentList);
                            }
                        } else {
                            hideLoading();
                            ToastUtils.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        super.onFailure(error);
                        showError(error);
                        hideLoading();
                    }
                });
    }

    /**
     * Flattens presents into dialog rows, a type 1 title per activity followed by type 2 product
     * rows; two activities with 2 and 3 products give 7 rows. A positive click with nothing
     * selected shows a toast and leaves the dialog open.
     */
    private void showPresentDialog(List<CheckAndGetPresent> presentData) {
        SelectPresentDialog dialog = new SelectPresentDialog(this) {
            @Override
            protected void onClickPositive(AlertDialog dialog, CheckAndGetPresent.ProductsEntity selectObj) {
                if (selectObj != null) {
                    dialog.dismiss();
                    selectPresent(selectObj);
                } else {
                    ToastUtils.showShortToast("请选择赠品");
                }
            }
        };
        List<SelectPresentItem> list = new ArrayList<>();
        for (CheckAndGetPresent present : presentData) {
            // 设置标题
            SelectPresentItem header = new SelectPresentItem(1);
            header.setTitle(present.orderActiveBean.title);
            list.add(header);
            for (CheckAndGetPresent.ProductsEntity product : present.products) {
                SelectPresentItem item = new SelectPresentItem(2);
                item.setItem(product);
                list.add(item);
            }
        }
        dialog.setList(list);
        dialog.show();
    }

    /**
     * Keeps the activeId and skuId for the order body, and appends a CartItem built only from
     * display fields, so the present shows in the list and goes out with the order's cart items.
     */
    private void selectPresent(CheckAndGetPresent.ProductsEntity selectObj) {
        mActiveId = selectObj.activeId;
        mSkuId = selectObj.skuId;
        CartItem item = new CartItem();
        item.skuName = selectObj.skuName;
        item.thumbUrl = selectObj.thumbUrl;
        item.properties = selectObj.properties;
        item.quantity = selectObj.quantity;
        adapter.getDataList().add(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the observable address, which updates the header, then chains into requestFreight.
     */
    private void requestDefaultAddress() {
        showLoading();
        ApiManager.buildApi(this).defaultAddress().enqueue(new MyCallback<Address>() {
            @Override
            protected void onSuccess(Address data) {
                hideLoading();
                BalanceActivity.this.data.address.set(data);

                requestFreight();
            }

            @Override
            public void onFailure(ApiError error) {
                hideLoading();
                showError(error);
            }
        });
    }

    /**
     * Stops with a toast when no address is set or the pay type is -1 (none chosen); the coupon id
     * becomes an empty string when no coupon is picked.
     */
    private void addOrder() {
        Address address = data.address.get();
        if (address == null) {
            showToast("请选择地址");
            return;
        }
        int payType = footerBinding.layoutPayType.getSelectType();
        if (payType == -1) {
            ToastUtils.showShortToast("请选择支付方式");
            return;
        }
        String addressId = address.addressId;
        String remark = data.remark.get();
        ArrayList<CartItem> cartItems = (ArrayList<CartItem>) adapter.getDataList();
        OrderRequestBody body = new OrderRequestBody(addressId, cartItems, remark, mActiveId, mSkuId, mCoupon != null ? mCoupon.couponId : "",payType);
        requestAddOrder(body);
    }

    /**
     * A result with an error stops here. On success, RESULT_OK tells the caller an order was
     * placed, and mOrderCode is kept for the order detail screen.
     */
    private void requestAddOrder(OrderRequestBody body) {
        showLoading();
        ApiManager.buildApi(this).addOrder(body).enqueue(new Callback<Result<OrderResponse>>() {
            @Override
            public void onSuccess(Response<?> response, Result<OrderResponse> data) {
                hideLoading();
                if (hasError(data)) return;
                showToast(data.message);
                setResult(RESULT_OK);

                mOrderCode = data.getData().orderCode;

                if (supportOnLinePay) {
                    gotoPay(mOrderCode);
                } else {
                    toOrderPage();
                }
            }

            @Override
            public void onFailure(ApiError error) {
                hideLoading();
                showError(error);
            }
        });
    }

    /**
     * Type 1 passes the amount in cents through noZero, and type 2 passes the yuan value as text;
     * a total of 12.5 becomes 1250 and "12.5". Any other type launches nothing.
     */
    private void gotoPay(String orderCode) {
        int type = footerBinding.layoutPayType.getSelectType();
        switch (type) {
            case 1:
                PayHelper.payByWepay(this, orderCode, ConvertUtil.noZero(data.totalPrice * 100));
                break;
            case 2:
                PayHelper.payByAlipay(this, orderCode, String.valueOf(data.totalPrice));
                break;
        }
    }

    /**
     * Reacts only to alipayResponse events; a result status of exactly "9000" counts as success.
     * The order detail opens either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void alipayHandler(EventMessage message) {
        if (message.getEvent().equals(Event.alipayResponse)) {
            Map<String, String> response = (Map<String, String>) message.getData();
            PayResult payResult = new PayResult(response);
            if ("9000".equals(payResult.getResultStatus())) {
                ToastUtils.showShortToast("支付成功");
            } else {
                ToastUtils.showShortToast("支付失败");
            }
            toOrderPage();
        }
    }

    /**
     * Compared by reference; the event data is shown as the toast text before the order detail
     * opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weiChatPayResult(EventMessage message) {
        if (message.getEvent() == Event.WECHAT_PAY_RESULT) {
            ToastUtils.showShortToast((String) message.getData());
            toOrderPage();
        }
    }

    /**
     * Calls finish so Back from the order detail does not return to this checkout screen.
     */
    private void toOrderPage() {
        Intent intent = new Intent(this, BuyerOrderDetailActivity.class);
        intent.putExtra("ORDER_CODE", mOrderCode);
        startActivity(intent);
        finish();
    }

    /**
     * Three states: a chosen coupon shows its amount in red with a minus sign; no chosen coupon
     * and no available coupons hides the row; available coupons show a prompt to pick one.
     */
    private void setCouponView() {
        footerBinding.llCoupon.setVisibility(View.VISIBLE);
        if (null == footerBinding) {
            return;
        }
        if (mCoupon != null) {
            footerBinding.couponTv.setSelected(true);
            footerBinding.couponTv.setText("- " + MoneyUtils.centToYuan¥Str(mCoupon.amount));
            footerBinding.couponTv.setTextColor(getResources().getColor(R.color.red));
        } else {
            if (mCoupons == null || mCoupons.size() == 0) {
                footerBinding.couponTv.setText("无可用优惠券");
                footerBinding.couponTv.setSelected(false);
                footerBinding.llCoupon.setVisibility(View.GONE);
            } else {
                footerBinding.couponTv.setSelected(true);
                footerBinding.couponTv.setTextColor(getResources().getColor(R.color.text_black));
                footerBinding.couponTv.setText("请选择优惠券");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The address picker's result replaces the observable address, which refreshes the header,
        // and asks for freight for the new address.
        if (resultCode == RESULT_OK && requestCode == 102 && data != null) {
            Address address = (Address) data.getSerializableExtra("DATA_ADDRESS");
            this.data.address.set(address);
            requestFreight();
        }
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // A returned coupon updates the coupon row and the total; a null result leaves
                    // both unchanged.
                    case 2:
                        mCoupon = (Coupon) data.getExtras().get("coupon");
                        if (mCoupon != null) {
                            setCouponView();
                            initTotalView();
                        }
                        break;
                    case 102:
                        Address address = (Address) data.getSerializableExtra("DATA_ADDRESS");
                        this.data.address.set(address);
                        requestFreight();
                        break;
                }
            default:
                break;
        }
    }

    /**
     * The total is OrderUtils.totalPrice for the rows, freight and pay type, minus the coupon
     * amount converted from cents; 58.0 with a 500 coupon gives 53.0. The binding is reset because
     * totalPrice is a plain field, so the views only update on rebinding.
     */
    private void initTotalView() {
        data.totalPrice = OrderUtils.totalPrice(adapter.getDataList(), mFreight,
                footerBinding != null ? footerBinding.layoutPayType.getSelectType() : 0) - (mCoupon != null ? mCoupon.amount / 100.00 : 0);
        mBinding.setDataHandler(data);
    }

}
