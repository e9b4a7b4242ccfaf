/*
 * Renders the points mall as one list with four row kinds, keyed by IntegralMultiItem's type, each
 * mapped to its own layout in the constructor. convert switches on the type. Types 0 to 2 read the
 * item's ShopHomeModule, and the product rows read its CartItem. Clicks on the module buttons are
 * only registered here; they reach whatever child-click listener is set on the adapter.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.mjy.R;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.ShopHomeModule;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.utils.ConvertUtil;
import com.valvitor.mjy.utils.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends BaseMultiItemQuickAdapter<IntegralMultiItem, BaseViewHolder> {
    public IntegralAdapter(List<IntegralMultiItem> data) {
        super(data);
        // These numbers must match the types given to IntegralMultiItem: 0 banner, 1 score, 2
        // module buttons, 3 product.
        addItemType(0, R.layout.item_integral_banner);
        addItemType(1, R.layout.item_integral_score);
        addItemType(2, R.layout.item_integral_module);
        addItemType(3, R.layout.item_integral_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralMultiItem item) {
        ShopHomeModule module = item.getModule();
        switch (item.getItemType()) {
            case 0:
                List<String> titles = new ArrayList<>();
                if (module.banners != null) {
                    for (ShopHomeModule.Banner banner : module.banners) {
                        titles.add(banner.title);
                    }
                }
                // Banner titles are joined with a spaced bar, e.g. "A  |  B". A null banner list
                // gives empty text and a null image, and an empty list also gets a null image.
                helper.setText(R.id.tv_banner, TextUtils.join("  |  ", titles));
                FrescoUtil.setImage((SimpleDraweeView) helper.getView(R.id.iv_banner),
                        module.banners == null || module.banners.isEmpty() ? null : module.banners.get(0).image);
                break;
            case 1:
                User user = UserDao.getInstance().get();
                // The logged-in user's totalScore is used when there is a user; otherwise the
                // module's figure is shown.
                helper.setText(R.id.tv_score, "我的积分: " + ConvertUtil.cent2yuanNoZero(user == null ? module.totalScore : user.totalScore));
                // With no user the text prompts the user to log in. With a user it reads as signed
                // in if either the user's flag is set or the module's signinStatus is "1".
                helper.setText(R.id.tv_sign_state, user == null ? "登录后签到"
                        : user.isSignIn() || "1".equals(module.signinStatus) ? "今日已签到" : "今日未签到");
                break;
            case 2:
                // The five button ids are registered as child clicks so the handler can tell which
                // one was tapped.
                helper.addOnClickListener(R.id.member_score_detail_ll)
                        .addOnClickListener(R.id.member_score_rules_ll)
                        .addOnClickListener(R.id.sign_in_ll)
                        .addOnClickListener(R.id.exchange_recording_ll)
                        .addOnClickListener(R.id.item_lottery_view);
                break;
            // Every type other than 0 to 2 lands here and reads getProductData(), so such items
            // must be built with the CartItem constructor.
            default:
                FrescoUtil.setImage((SimpleDraweeView) helper.getView(R.id.iv_product), item.getProductData().getImage());
                helper.setText(R.id.tv_product_name, item.getProductData().getSkuName());
                // retailPrice is formatted with cent2yuanNoZero and shown as a points amount.
                helper.setText(R.id.tv_product_score, ConvertUtil.cent2yuanNoZero(item.getProductData().retailPrice) + "积分");
        }
    }
}
