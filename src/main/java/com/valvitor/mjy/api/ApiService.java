package com.valvitor.mjy.api;

import com.valvitor.mjy.model.api.PaginationEntity;
import com.valvitor.mjy.model.ShareCodeModel;
import com.valvitor.mjy.model.ProfitRecord;
import com.valvitor.mjy.model.Partner;
import com.valvitor.mjy.model.MonthProfit;
import com.valvitor.mjy.model.MemberProfit;
import com.valvitor.mjy.model.CommonExtra;
import com.valvitor.mjy.model.Achivemember;
import retrofit2.http.Url;
import java.util.ArrayList;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.model.StockModule;
import com.valvitor.mjy.model.StastMember;
import com.valvitor.mjy.model.ProductStaisticsModule;
import com.valvitor.mjy.model.PreSaveModule;
import com.valvitor.mjy.model.Prestore;
import com.valvitor.mjy.model.PrestoredActivity;
import com.valvitor.mjy.model.Product;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.model.api.PageListResult;
import com.valvitor.mjy.model.api.Result;
import com.valvitor.mjy.page.bean.Element;

import java.util.List;

import com.valvitor.mjy.model.Address;
import com.valvitor.mjy.model.CartAccountItem;
import com.valvitor.mjy.model.CartItem;
import com.valvitor.mjy.model.Coupon;
import com.valvitor.mjy.model.Freight;
import com.valvitor.mjy.model.OrderDetail;
import com.valvitor.mjy.model.OrderForm;
import com.valvitor.mjy.model.OrderResponse;
import com.valvitor.mjy.model.api.requestbody.OrderRequestBody;
import com.valvitor.mjy.model.api.requestbody.RequestFreightBody;
import com.valvitor.mjy.model.body.CheckAndGetPresentBody;
import com.google.gson.JsonElement;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The shop server's API.
 */
public interface ApiService {

    @GET("page/home")
    Call<PageListResult<List<Element>>> getHomeData();

    @FormUrlEncoded
    @POST("member/captcha")
    Call<Result<Object>> getCaptchaForLogin(@Field("sign") String sign, @Field("phone") String phone);

    /**
     * The password is the md5 of the member's password, or the captcha the server sent.
     */
    @FormUrlEncoded
    @POST("member/login")
    Call<Result<User>> login(@Field("phone") String phone, @Field("password") String password);

    @GET("member/info")
    Call<Result<User>> getUserInfo();

    @GET("prestore/summary")
    Call<Result<Prestore>> getPrestore();

    /** url: "productStatistics/getProductSalesDetail" (times "y-M-d") or ".../getProductStockDetail" (times null). */
    @GET
    Call<Result<ArrayList<ProductStaisticsModule>>> getProductSalesDetail(@Url String url, @Query("productId") String productId,
                                                                         @Query("startTime") String startTime, @Query("endTime") String endTime);

    @GET("productStatistics/getProductStockStatisticsList")
    Call<Result<StockModule>> getProductStockStatisticsList();

    /** The member's products sold from startTime to endTime ("y-M-d"), with quantity and amount. */
    @GET("productStatistics/getProductSalesStatisticsList")
    Call<Result<ArrayList<ProductStaisticsModule>>> getProductSalesStatisticsList(@Query("startTime") String startTime, @Query("endTime") String endTime);

    @GET("statistics/memberList")
    Call<ListResult<StastMember>> getStastMemberList(@Query("memberType") int memberType, @Query("startDate") String startDate,
                                                     @Query("endDate") String endDate, @Query("type") int type, @Query("page") int page);

    // ---- wallet (prestore) ----

    /** The logged-in member's prestore records, newest first, 20 a page. */
    @GET("prestore/records")
    Call<ListResult<Prestore>> getPrestoreList(@Query("page") int page);

    /** A subordinate member's prestore records. */
    @GET("prestore/member/records")
    Call<ListResult<Prestore>> getMemberPrestoreList(@Query("page") int page, @Query("memberId") String memberId);

    /** The logged-in member's top-up records. */
    @GET("prestore/topups")
    Call<ListResult<Prestore>> getTopUpRecordList(@Query("page") int page);

    /** Prestore activities of a type (1 赠品款, 2 特价款), 20 a page. */
    @GET("prestore/activities")
    Call<ListResult<PrestoredActivity>> getActivityList(@Query("page") int page, @Query("type") int type);

    @GET("prestore/activity/products")
    Call<ListResult<Product>> getActivityProductList(@Query("page") int page, @Query("activityId") String activityId);

    /** Subordinate members' prestored money, rows a page, searched by name. */
    @GET("prestore/subordinates")
    Call<ListResult<PreSaveModule>> getNextMemberPrestore(@Query("rows") int rows, @Query("page") int page, @Query("memberName") String memberName);

    // ---- bonus, partner upgrade, member achievements ----

    @GET("bonus/month/current")
    Call<Result<MonthProfit>> getCurrentMonthProfit();

    @GET("bonus/month")
    Call<Result<MonthProfit>> getMonthProfit(@Query("month") String month);

    /** month "yyyyMM"; null means the current month. */
    @GET("bonus/team")
    Call<Result<MemberProfit>> getMonthGroupProfit(@Query("month") String month);

    @GET("bonus/quarter")
    Call<Result<MemberProfit>> getQuarterBonus();

    @GET("bonus/year")
    Call<Result<MemberProfit>> getYearBonus();

    /** memberProfitType 1: team bonus months, else referral bonus months; newest first, "yyyyMM". */
    @GET("bonus/months")
    Call<Result<List<String>>> getProfitMonths(@Query("memberProfitType") int memberProfitType);

    @GET("bonus/records")
    Call<Result<PaginationEntity<ProfitRecord, CommonExtra>>> getProfitRelationList(@Query("month") String month, @Query("profitType") int profitType,
                                                                                    @Query("profitSendType") int profitSendType, @Query("isWaitPay") boolean isWaitPay,
                                                                                    @Query("page") int page, @Query("rows") int rows);

    @GET("partner/joinPrices")
    Call<Result<Partner>> getInvitationMemberJoin(@Query("month") String month);

    @GET("partner/shareCode")
    Call<Result<ShareCodeModel>> getShareCode(@Query("memberType") int memberType);

    @FormUrlEncoded
    @POST("partner/shareCode/save")
    Call<Result<Object>> saveShareCode(@Field("memberId") String memberId, @Field("shareCode") long shareCode);

    /** memberType 99: every type. */
    @GET("partner/children")
    Call<Result<PaginationEntity<User, CommonExtra>>> getChildUpdateUsers(@Query("page") int page, @Query("rows") int rows,
                                                                          @Query("memberType") int memberType, @Query("name") String name);

    @GET("member/achievements")
    Call<Result<List<Achivemember>>> getNextMemberAchivementList(@Query("memberId") String memberId);

    // ---- points mall, score detail, score transfer ----

    @GET("scoreShop/home")
    io.reactivex.Observable<Result<com.valvitor.mjy.model.ShopHomeModule>> getShopHomeBannerData();

    @GET("scoreShop/products")
    io.reactivex.Observable<ListResult<com.valvitor.mjy.model.CartItem>> getShopHomeListData(@Query("rows") int rows, @Query("page") int page);

    /** url: "scoreShop/cart/getCartQuantity" */
    @GET
    Call<Result<com.valvitor.mjy.model.Cart.Quantity>> getCartQuantity(@Url String url);

    @GET("scoreShop/cart/items")
    Call<Result<List<com.valvitor.mjy.model.CartItem>>> getScoreCartItems();

    @POST("scoreShop/signIn")
    Call<Result<com.valvitor.mjy.model.SignModule>> signIn();

    @GET("scoreShop/rules")
    Call<Result<String>> getScoreRules();

    @GET("scoreShop/orders")
    Call<ListResult<com.valvitor.mjy.model.ScoreOrder>> getScoreOrders(@Query("page") int page);

    /** The member's score records, 20 a page, newest first; ex holds totalScore and transferStatus (0 open, 1 outside the window, 2 used up). */
    @GET("score/records")
    Call<ListResult<com.valvitor.mjy.model.ScoreRecord>> getScoreRecords(@Query("page") int page);

    /** amount in cents; password is the md5 of the payer's password. */
    @FormUrlEncoded
    @POST("score/transfer")
    Call<Result<Object>> memberScoreDoTransfer(@Field("phone") String phone, @Field("password") String password,
                                               @Field("payeeMemberId") String payeeMemberId, @Field("amount") int amount);

    @GET("member/byPhone")
    Call<Result<User>> getMemberInfoByPhone(@Query("phone") String phone);

    @GET("member/auth")
    Call<Result<com.valvitor.mjy.user.model.AuthModel>> getAuth();

    @GET("member/hasPayPassword")
    Call<Result<Boolean>> hasPayPassword();

    // ---- cart, checkout, orders ----

    @GET("cart/items")
    Call<Result<List<CartItem>>> getCartItems();

    /** skuIds comma-joined; the member's cart lines of those SKUs. */
    @GET("order/accountList")
    Call<Result<List<CartAccountItem>>> getAccountList(@Query("skuIds") String skuIds);

    /** skuIds comma-joined or null; the pay types (type, typeStr) the member's order of them can use. */
    @GET("order/payTypes")
    Call<Result<List<Prestore>>> getPayTypes(@Query("skuIds") String skuIds);

    /** body {"products": [{skuId, quantity}]}: the member's coupons whose threshold the items reach. */
    @POST("coupon/forOrder")
    Call<Result<List<Coupon>>> getCouponListForOrder(@Body RequestBody body);

    @POST("order/freight")
    Call<Result<Freight>> calculate(@Body RequestFreightBody body);

    /** The present activities the items qualify for (a list of CheckAndGetPresent). */
    @POST("order/presents")
    Call<Result<JsonElement>> beforeAddCheckAndGetPresentNew(@Body CheckAndGetPresentBody[] body);

    @GET("address/default")
    Call<Result<Address>> defaultAddress();

    @GET("address/list")
    Call<Result<List<Address>>> getAddressList();

    @POST("order/add")
    Call<Result<OrderResponse>> addOrder(@Body OrderRequestBody body);

    @GET("order/detail")
    Call<Result<OrderDetail>> getOrderDetail(@Query("orderCode") String orderCode);

    /** type 1: orders the member bought, 2: orders sold to the member's customers. */
    @GET("order/list")
    Call<ListResult<OrderForm>> getOrderList(@Query("type") int type, @Query("page") int page);

    /** type 1: the money back, 2: return the goods. */
    @FormUrlEncoded
    @POST("order/refund")
    Call<Result<Object>> applyRefund(@Field("orderCode") String orderCode, @Field("type") int type,
                                     @Field("reason") String reason, @Field("refundId") String refundId);
}
