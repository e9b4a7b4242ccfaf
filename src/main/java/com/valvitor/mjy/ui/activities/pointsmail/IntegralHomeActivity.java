/*
 * Runs the points mall home screen. It is a two-column grid whose first page begins with three
 * full-width header rows built from one ShopHomeModule, followed by product rows of type 3 made
 * from CartItem pages. requestData is the one fetch path, used for the first load, for
 * pull-to-refresh (page reset to 1) and for load-more (page increased). On page 1 it chains the
 * header and list requests so the header rows are collected first and the whole list is replaced;
 * later pages are appended. mPage is shared state that failures roll back, login-gated actions go
 * through notNeedLogin, and the cart badge refreshes on every resume.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.utils.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.Callback;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.Cart;
import com.valvitor.mjy.model.CartItem;
import com.valvitor.mjy.model.ShopHomeModule;
import com.valvitor.mjy.model.SignModule;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.model.api.IResult;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.model.api.Result;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.activities.lottery.LotteryActivity;
import com.valvitor.mjy.ui.activities.message.NoticeDetailsActivity;
import com.valvitor.mjy.ui.activities.shop.ProductDetailActivity;
import com.valvitor.mjy.ui.activities.user.NewLoginActivity;
import com.valvitor.mjy.ui.component.UniversalItemDecoration;
import com.valvitor.mjy.ui.component.dialog.SignInDialog;
import com.valvitor.mjy.utils.Constants;
import com.valvitor.mjy.utils.ConvertUtil;
import com.valvitor.mjy.utils.RvUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 积分商城首页
 */
public class IntegralHomeActivity extends BasicActivity {

    @BindView(R.id.tvBadge)
    TextView mTvBadge;
    @BindView(com.valvitor.shly.R.id.rvList)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.shop_car_rl)
    RelativeLayout mShopCarRl;
    @BindView(R.id.back_iv)
    ImageView mBackIv;

    /**
     * Request code for the login screen. Its result makes the sign-in header row redraw.
     */
    private static final int SIGN_IN_TAG = 10000;

    /**
     * The current product page, counted from 1. It is increased before a load-more and decreased
     * again by loadFailed.
     */
    private int mPage = 1;
    private IntegralAdapter mIntegralAdapter;
    /**
     * Only the latest fetch subscription is held here, and onDestroy disposes it.
     */
    private Disposable mDisposable;

    @Override
    protected void onResume() {
        super.onResume();
        // The count is fetched on every resume, so the badge picks up changes made on other
        // screens such as the cart.
        getShopCarNum();
    }

    /**
     * 获取购物车商品数量
     */
    private void getShopCarNum() {
        // Guests skip the request, and the badge keeps its current state.
        if (!UserDao.getInstance().isLogin()) {
            return;
        }
        ApiManager.buildApi(this).getCartQuantity("scoreShop/cart/getCartQuantity").enqueue(new Callback<Result<Cart.Quantity>>() {
            @Override
            public void onSuccess(final Response<?> response, final Result<Cart.Quantity> result) {
                // A count of zero hides the badge; any other count is shown as text, so 3 gives a
                // visible badge reading 3.
                if (result.data.quantity == 0) {
                    mTvBadge.setVisibility(View.GONE);
                } else {
                    mTvBadge.setVisibility(View.VISIBLE);
                    mTvBadge.setText(String.valueOf(result.getData().quantity));
                }
            }
        });
    }

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        mIntegralAdapter = new IntegralAdapter(null);
        // Each row has two spans. The lookup below gives each product row one span and every other
        // row both.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setAdapter(mIntegralAdapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                List<IntegralMultiItem> data = mIntegralAdapter.getData();
                // Positions beyond the data, such as the load-more footer, take the full width.
                if (position >= data.size()) {
                    return 2;
                }
                IntegralMultiItem item = data.get(position);
                //这里是判断每个条目占用的列数，商品条目（类型3）占一列
                if (item.getItemType() == 3) {
                    return 1;
                }
                return 2;
            }
        });
        mRvList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                //每个条目边距设置
                ColorDecoration decoration = new ColorDecoration();
                List<IntegralMultiItem> data = mIntegralAdapter.getData();
                if (position >= data.size()) {
                    return decoration;
                }
                IntegralMultiItem integralMultiItem = data.get(position);
                if (integralMultiItem.getItemType() == 3) {
                    //如果是商品条目类型
                    if (integralMultiItem.getProductData().isLeft()) {
                        // Left-column products get 5dp on the outside and 2dp toward the middle,
                        // and right-column products the mirror image. The outer edges are 5dp and
                        // the gap between the columns adds up to 4dp.
                        decoration.left = ConvertUtil.dip2px(5);
                        decoration.right = ConvertUtil.dip2px(2);
                    } else {
                        decoration.left = ConvertUtil.dip2px(2);
                        decoration.right = ConvertUtil.dip2px(5);
                    }
                    decoration.bottom = ConvertUtil.dip2px(5);
                    decoration.decorationColor = ContextCompat.getColor(mActivity, R.color.background);
                }
                return decoration;
            }
        });
        RvUtils.solveRvWithSwip(mRvList, mRefreshLayout);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //条目中按钮点击事件
        mIntegralAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.member_score_detail_ll:
                        //积分明细
                        toNextPageClick(MemberScoreDetailActivity.class);
                        break;
                    case R.id.member_score_rules_ll:
                        //积分规则
                        toMemberScoreRulesPage();
                        break;
                    case R.id.sign_in_ll:
                        //签到
                        signInEvent();
                        break;
                    case R.id.exchange_recording_ll:
                        //兑换记录
                        toNextPageClick(ExchangeRecodingActivity.class);
                        break;
                    case R.id.item_lottery_view:
                        //抽奖
                        toNextPageClick(LotteryActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
        //商品条目点击事件，进入商品详情
        mIntegralAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only product rows (view type 3) open the detail screen; header rows ignore item
                // clicks and handle child clicks instead.
                if (adapter.getItemViewType(position) == 3) {
                    IntegralMultiItem item = mIntegralAdapter.getData().get(position);
                    Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                    // The product goes in as DATA_PRODUCT, with the KEY_IS_INTEGRAL flag set to
                    // true.
                    intent.putExtra("DATA_PRODUCT", item.getProductData());
                    intent.putExtra(Constants.KEY_IS_INTEGRAL, true);
                    startActivity(intent);
                }
            }
        });
        //整个视图加载更多事件
        mIntegralAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request, and loadFailed lowers it again if
                // the request fails.
                mPage++;
                requestData();
            }
        }, mRvList);
        //刷新事件
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again at page 1, which fetches the header again and replaces
                // the whole list.
                mPage = 1;
                requestData();
            }
        });
        //返回
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //跳转至积分购物车
        mShopCarRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is logged out, this opens login instead and the tap does nothing
                // else.
                if (notNeedLogin()) {
                    Intent intent = new Intent(mActivity, IntegralShopCartActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 签到
     */
    private void signInEvent() {
        if (notNeedLogin()) {
            // The cached user from UserDao decides between showing the already-signed dialog and
            // sending a sign-in request.
            checkIsSignIn(UserDao.getInstance().get());
        }
    }

    /**
     * 未登录时跳转登录页
     *
     * @return 已登录返回 true
     */
    protected boolean notNeedLogin() {
        if (!UserDao.getInstance().isLogin()) {
            // Login is started for a result so that onActivityResult can redraw the sign-in row on
            // return. Returning false tells the caller to drop the action.
            startActivityForResult(new Intent(this, NewLoginActivity.class), SIGN_IN_TAG);
            return false;
        }
        return true;
    }

    private void checkIsSignIn(User user) {
        // If the user has already signed in, the dialog opens in its signed state with an empty
        // amount and the API is not called.
        if (user.isSignIn()) {
            showSignInDialog(true, "");
        } else {
            requestSignIn();
        }
    }

    /**
     * 请求用户签到
     */
    private void requestSignIn() {
        ApiManager.buildApi(this).signIn().enqueue(new Callback<Result<SignModule>>() {
            @Override
            public void onSuccess(final Response<?> response, final Result<SignModule> result) {
                // State changes only when the result is successful; otherwise nothing is shown
                // here.
                if (result.isSuccess()) {
                    User user = UserDao.getInstance().get();
                    // The cached user is marked as signed in, and position 1 is redrawn; that is
                    // the type-1 header row built from the module.
                    user.signinStatus = "1";
                    mIntegralAdapter.notifyItemChanged(1);
                    // addScore goes through ConvertUtil.cent2yuanNoZero before it is displayed.
                    showSignInDialog(false, ConvertUtil.cent2yuanNoZero(result.data.addScore));
                }
            }
        });
    }

    /**
     * 打开积分规则页面
     */
    private void toMemberScoreRulesPage() {
        Intent intent = new Intent(mActivity, NoticeDetailsActivity.class);
        intent.putExtra("title", "积分规则");
        intent.putExtra("rules", true);
        startActivity(intent);
    }

    /**
     * 显示签到对话框 （积分商店专用）
     *
     * @param isSign     是否已经签到
     * @param signAmount 用户签到获取积分
     */
    private void showSignInDialog(boolean isSign, String signAmount) {
        SignInDialog dialog = new SignInDialog(mActivity);
        dialog.show();
        dialog.setIsSignIn(isSign, signAmount);
    }

    /**
     * 跳转下个页面
     */
    private void toNextPageClick(Class<?> targetActivity) {
        if (notNeedLogin()) {
            startActivity(new Intent(mActivity, targetActivity));
        }
    }

    @Override
    protected void initDataNew() {
        super.initDataNew();
        // The first load runs with mPage at 1, so the header and the first product page are
        // fetched together.
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        final Observable<Result<ShopHomeModule>> bannerData = ApiManager.buildApi(mActivity).getShopHomeBannerData();
        // Both requests are built on every call, but only the ones the current page needs are
        // subscribed to. The list asks for 15 items per page.
        final Observable<ListResult<CartItem>> listData = ApiManager.buildApi(mActivity).getShopHomeListData(15, mPage);
        Observable<IResult> observable = null;
        // observable stays null unless mPage is 1, and it is only used in that case.
        if (mPage == 1) {
            //第一次刷新时需要请求头部数据（banner,积分信息)
            observable = Observable.concat(bannerData, listData);
        }
        // isAvailableByPing checks connectivity with a ping. With no network the fetch is skipped
        // and handled as a failure.
        if (NetworkUtils.isAvailableByPing()) {
            if (mPage == 1) {
                //请求模块数据和商品列表数据
                observableGetData(observable);
            } else {
                // Later pages fetch only the product list, and the results are appended.
                observableGetData(listData);
            }
        } else {
            loadFailed();
        }
    }

    /**
     * 请求失败：结束刷新，加载更多显示失败并退回页码，点击重试时重新请求该页
     */
    private void loadFailed() {
        mRefreshLayout.setRefreshing(false);
        // For example, if page 3 fails, mPage goes back to 2, so the next load-more raises it to 3
        // again. A failure on page 1 only stops the refresh spinner.
        if (mPage > 1) {
            mPage--;
            mIntegralAdapter.loadMoreFail();
        }
    }

    /**
     * 请求列表数据
     */
    private void observableGetData(Observable<? extends IResult> observable) {
        // Items from every emission of this one subscription collect in this list. Because of
        // concat, the three header rows come before the products when the list reaches the
        // adapter.
        final ArrayList<IntegralMultiItem> resultMultiTypeData = new ArrayList<>();
        mDisposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IResult>() {
                    @Override
                    public void accept(IResult iResult) throws Exception {
                        // A Result counts as the header only on page 1. The same module backs
                        // header rows of types 0, 1 and 2, added in that order.
                        if (iResult instanceof Result && mPage == 1) {//请求的头部部分的banner区域
                            Result<ShopHomeModule> shopHomeModuleResult = (Result) iResult;
                            ShopHomeModule module = shopHomeModuleResult.getData();
                            resultMultiTypeData.add(new IntegralMultiItem(0, module));
                            resultMultiTypeData.add(new IntegralMultiItem(1, module));
                            resultMultiTypeData.add(new IntegralMultiItem(2, module));
                        } else if (iResult instanceof ListResult) {//请求的是列表数据部分
                            dealListResult(resultMultiTypeData, iResult);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from either request gets the same failure handling as having no
                        // network.
                        loadFailed();
                    }
                });
    }

    /**
     * 处理商品列表数据返回结果
     */
    private void dealListResult(ArrayList<IntegralMultiItem> resultMultiTypeData, IResult iResult) {
        ListResult<CartItem> cartLists = (ListResult) iResult;
        ArrayList<CartItem> lists = cartLists.getData();
        // isLeft alternates by index within the returned page, so indexes 0, 2 and 4 are marked as
        // left.
        for (int i = 0; i < lists.size(); i++) {
            CartItem item = lists.get(i);
            item.isLeft(i % 2 == 0);
            resultMultiTypeData.add(new IntegralMultiItem(3, item));
        }
        //加载商品列表
        if (mPage >= cartLists.getTotalPage()) {
            mIntegralAdapter.loadMoreEnd();
        } else {
            mIntegralAdapter.loadMoreComplete();
        }
        // Page 1 replaces all data, including the header rows gathered earlier in this
        // subscription; later pages append only products.
        if (mPage == 1) {
            mRefreshLayout.setRefreshing(false);
            mIntegralAdapter.setNewData(resultMultiTypeData);
        } else {
            mIntegralAdapter.addData(resultMultiTypeData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs after the login screen returns, whatever the result code, so the sign-in row
        // matches the user who is now logged in.
        if (requestCode == SIGN_IN_TAG) {
            mIntegralAdapter.notifyItemChanged(1);
        }
    }

    @Override
    protected void onDestroy() {
        //关闭页面时取消未完成的请求
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_integral_home;
    }
}
