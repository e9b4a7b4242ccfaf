/*
 * Product models one order or cart line that Gson fills from JSON, with every price held as a
 * whole number of cents and turned into yuan only for display. The display getters choose between
 * several price fields: retailPrice falls back to price when it is zero, and order status codes
 * select the activity, discount or gift price. Quantity can come from two places, the JSON
 * quantity field or the data-bound text in quantity2, and getQuantity prefers the text once it is
 * non-empty. OrderRequestBody reads skuId and getQuantity from these objects when it builds an
 * order.
 */
package com.valvitor.mjy.model;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.blankj.utilcode.utils.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.valvitor.mjy.utils.ConvertUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Product extends BaseModel implements IComplaint {

    /**
     * The alternate name lets the same field be filled from a "retailScore" key, and the value is
     * in cents like the other prices.
     */
    @SerializedName(value = "retailPrice", alternate = "retailScore")
    public long retailPrice;

    @SerializedName("activityPrice")
    public long activityPrice;
    @SerializedName("discountPrice")
    public long discountPrice;
    @SerializedName("giftPrice")
    public long giftPrice;

    public int productType;

    /**
     * 是否已经收到赠品
     */
    public int giftGetStatus;
    @SerializedName("presents")
    public List<PresentsEntity> presents;

    public String productId;
    public String skuId;
    public String productName = "";
    public String productImage;
    public int shipQuantity;//已发货数量
    public int lineTotal;
    public String orderDetailId;
    public String thumbUrl;
    public String intro;
    public int stock;
    public int saleCount;
    public long marketPrice;
    public long price; //原价
    public int quantity;
    public String skuName;
    /**
     * Editable quantity text for data binding, where the empty string means no edit has been made
     * yet, so getQuantity still returns the JSON quantity.
     */
    public ObservableField<String> quantity2 = new ObservableField<>("");
    public int showMemberTypePriceStatus;
    public String showMemberTypeStr;
    public long showMemberTypeTotalPrice;
    public long currentMemberTypePrice;
    public boolean isShowShipQuantity; //是否显示已发货数量
    public int orderStatus;//订单状态
    public ArrayList<Tag> tags;

    @SerializedName("refundStatus")
    public int refundStatus; //退款状态
    @SerializedName("refundId")
    public String refundId; //退款记录id
    @SerializedName("refundStatusStr")
    public String refundStatusStr;


    /**
     * Returns yuan as a double, for example retailPrice 0 and price 1990 give 19.9, while
     * retailPrice 2500 gives 25.0 whatever price holds.
     */
    public double getRealretailPrice() {
        long retailPrice = this.retailPrice;
        if (retailPrice == 0) retailPrice = price;
        return retailPrice / 100.0;
    }

    public String getRealMarketPrice() {
        // Formats to two decimals in the device locale, so marketPrice 12345 becomes "123.45", or
        // "123,45" in locales that use a decimal comma.
        return String.format(Locale.getDefault(), "%.2f", marketPrice / 100.0);
    }

    public String getOrderShowPrice(int orderStatus) {
        // Status codes 8, 9 and 10 each force one specific price field. Any other status falls to
        // the SKU check below.
        switch (orderStatus) {
            case 8:
                return "¥" + ConvertUtil.cent2yuanNoZero(activityPrice);
            case 9:
                return "¥" + ConvertUtil.cent2yuanNoZero(discountPrice);
            case 10:
                return "¥" + ConvertUtil.cent2yuanNoZero(giftPrice);
            default:
                // A line shows a price only if it has a SKU and productType is not 2. Otherwise
                // the fixed gift label is returned instead of any price.
                if (!StringUtils.isEmpty(skuId) && productType != 2) {
                    if (retailPrice == 0) {
                        return "¥" + ConvertUtil.cent2yuanNoZero(price);
                    } else {
                        return "¥" + ConvertUtil.cent2yuanNoZero(retailPrice);
                    }

                } else {
                    return "赠品";
                }
        }
    }

    public void setBindingQuantity(int q) {
        // Seeds the bound text only while it is empty, so a later call never overwrites a quantity
        // the user has already typed.
        if (TextUtils.isEmpty(quantity2.get())) {
            quantity2.set("" + q);
        }
    }

    public int getQuantity() {
        if (TextUtils.isEmpty(quantity2.get())) {
            return this.quantity;
        } else {
            // Once text is present it wins over the JSON field, for example quantity 1 with text
            // "3" gives 3. The text must parse as an int.
            return Integer.parseInt(quantity2.get());
        }
    }

    public String getImage() {
        // The thumbnail is used whenever it is non-null, even if productImage is also set.
        return thumbUrl != null ? thumbUrl : productImage;
    }

    @Override
    public String getName() {
        return skuName;
    }

    /**
     * One entry of the presents list; unlike in Product, its retailPrice and marketPrice are ints.
     */
    public static class PresentsEntity implements Serializable {
        @SerializedName("weight")
        public int weight;
        @SerializedName("status")
        public int status;
        @SerializedName("intro")
        public String intro;
        @SerializedName("stock")
        public int stock;
        @SerializedName("saleCount")
        public int saleCount;
        @SerializedName("authStatus")
        public int authStatus;
        @SerializedName("memberType")
        public int memberType;
        @SerializedName("thumbUrl")
        public String thumbUrl;

        @SerializedName("skuId")
        public String skuId;
        @SerializedName("productId")
        public String productId;

        @SerializedName("hasPresent")
        public int hasPresent;

        @SerializedName("skuName")
        public String skuName;

        @SerializedName("quantity")
        public int quantity;
        @SerializedName("retailPrice")
        public int retailPrice;
        @SerializedName("marketPrice")
        public int marketPrice;
    }

    @Override
    public String getId() {
        return productId;
    }

    public String getSkuName() {
        // Falls back to productName, which defaults to the empty string, whereas getName returns
        // skuName even when it is null.
        if (skuName == null) {
            return productName;
        }
        return skuName;
    }

    public String getSpuId() {
        return productId;
    }

    @SuppressLint("DefaultLocale")
    public String getAmountString() {
        // The lint suppression covers formatting without an explicit locale, and quantity 3
        // renders as "×  3".
        return String.format("×  %d", quantity);
    }

    public String getRefunStatus() {
        return refundStatusStr;
    }

}
