/*
 * Turns an inflated layout's root view into its binding object by matching the root's tag string,
 * such as "layout/activity_balance_0", against a fixed set of cases, each building the matching
 * binding with the given component. getLayoutId reads the same tag format back to a layout
 * resource id through App's stored context, so it depends on App.onCreate having run.
 * convertBrIdToString maps a variable id back to its BR field name by reflection.
 */
package android.databinding;

import android.view.View;

import com.valvitor.mjy.App;
import com.valvitor.mjy.databinding.ActivityBalanceBinding;
import com.valvitor.mjy.databinding.ActivityOrderDetailBinding;
import com.valvitor.mjy.databinding.ActivityUpdatePartnerBinding;
import com.valvitor.mjy.databinding.ViewBalanceFooterBinding;
import com.valvitor.mjy.databinding.ViewBalanceHeaderBinding;
import com.valvitor.mjy.databinding.ViewOrderDetailFooterBinding;
import com.valvitor.mjy.databinding.ViewOrderDetailHeaderBinding;
import com.valvitor.mjy.databinding.FragmentMineBinding;
import com.valvitor.mjy.databinding.ViewFooterTransitionBinding;
import com.valvitor.mjy.databinding.ViewItemTransitionBinding;
import com.valvitor.mjy.databinding.ViewItemInvitePartnerBinding;
import com.valvitor.mjy.databinding.ViewItemListBalanceBinding;

/**
 * What the data-binding compiler would generate: maps each layout's root tag to its binding class.
 * Add one case per binding ("layout/<name>_0").
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * The choice rests on the root's tag alone and layoutId plays no part; a missing or unmatched
     * tag yields null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            return null;
        }
        switch (tag.toString()) {
            case "layout/view_footer_transition_0":
                return new ViewFooterTransitionBinding(bindingComponent, view);
            case "layout/view_item_transition_0":
                return new ViewItemTransitionBinding(bindingComponent, view);
            case "layout/activity_update_partner_0":
                return new ActivityUpdatePartnerBinding(bindingComponent, view);
            case "layout/fragment_mine_0":
                return new FragmentMineBinding(bindingComponent, view);
            case "layout/view_item_invite_partner_0":
                return new ViewItemInvitePartnerBinding(bindingComponent, view);
            case "layout/view_item_list_balance_0":
                return new ViewItemListBalanceBinding(bindingComponent, view);
            case "layout/activity_balance_0":
                return new ActivityBalanceBinding(bindingComponent, view);
            case "layout/view_balance_header_0":
                return new ViewBalanceHeaderBinding(bindingComponent, view);
            case "layout/view_balance_footer_0":
                return new ViewBalanceFooterBinding(bindingComponent, view);
            case "layout/activity_order_detail_0":
                return new ActivityOrderDetailBinding(bindingComponent, view);
            case "layout/view_order_detail_header_0":
                return new ViewOrderDetailHeaderBinding(bindingComponent, view);
            case "layout/view_order_detail_footer_0":
                return new ViewOrderDetailFooterBinding(bindingComponent, view);
        }
        return null;
    }

    /**
     * Gives no binding for a layout with several root views, whatever the layout.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Strips the "layout/" prefix and the last "_" suffix to get the layout name. For
     * "layout/activity_balance_0" the last underscore is at index 23, so substring(7, 23) is
     * "activity_balance", which is then looked up as a layout resource. A null tag, a wrong prefix
     * or no underscore after the prefix gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) {
            return 0;
        }
        String name = tag.substring(7, tag.lastIndexOf('_'));
        return App.getContext().getResources().getIdentifier(name, "layout", App.getContext().getPackageName());
    }

    /**
     * Returns the name of a public BR field holding the id, so 5 gives "data", or null when no
     * field matches; fields that cannot be read are skipped.
     */
    String convertBrIdToString(int id) {
        for (java.lang.reflect.Field f : com.valvitor.mjy.BR.class.getFields()) {
            try {
                if (f.getInt(null) == id) {
                    return f.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }
}
