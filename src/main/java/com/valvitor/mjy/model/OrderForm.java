package com.valvitor.mjy.model;

import com.valvitor.mjy.utils.MoneyUtils;

import java.io.Serializable;

/**
 * An order's main fields. Status 1 待付款, 2 待发货, 3 已发货, 4 已完成, 5 已关闭; refundStatus 0 none,
 * 1 refund money asked, 2 return of goods asked. Money in cents.
 */
public class OrderForm implements Serializable {
    public String orderCode;
    public String memberId;
    public int orderStatus;
    public String orderStatusStr;
    public int refundStatus;
    public String refundStatusStr;
    public int payType;
    public String payTypeStr;
    public long goodsMoney;
    public long freight;
    public long couponMoney;
    public long totalMoney;
    public String remark;
    public String createDate;
    public String contact;
    public String phone;
    public String address;
    public int transferStatus;
    public boolean isBuyer;

    public String getStatusText() {
        return refundStatus == 0 ? orderStatusStr : orderStatusStr + "（" + refundStatusStr + "）";
    }

    public String getMoneyText() {
        return "商品 " + MoneyUtils.centToYuan¥Str(goodsMoney) + "  运费 " + MoneyUtils.centToYuan¥Str(freight)
                + "  优惠 -" + MoneyUtils.centToYuan¥Str(couponMoney) + "  实付 " + MoneyUtils.centToYuan¥Str(totalMoney);
    }

    /** The buyer may ask for the money back while the order is paid and not yet shipped. */
    public boolean canRefundMoney() {
        return isBuyer && orderStatus == 2 && refundStatus == 0;
    }

    /** The buyer may return the goods once they are shipped. */
    public boolean canRefundGoods() {
        return isBuyer && (orderStatus == 3 || orderStatus == 4) && refundStatus == 0;
    }

    public static class Express implements Serializable {
        public String expressName;
        public String expressCode;
    }
}
