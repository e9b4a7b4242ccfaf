/*
 * Binds one line of a balance list to a CartItem and a pay-type number. The item fills a product
 * image with a placeholder, a properties text, a SKU name and a quantity label, and the item
 * together with the pay type produces the shown price. Setters set bit 0x1 (item) or 0x2 (pay
 * type) in mDirtyFlags, invalidateAll sets 0x4, and each of them requests a rebind.
 * executeBindings takes and clears the bits under a lock, recomputes only the values each mask
 * needs, then writes them into the views. The static inflate and bind methods lead to the
 * constructor, which marks everything dirty for the first pass.
 */
package com.valvitor.mjy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.mjy.BR;
import com.valvitor.mjy.R;
import com.valvitor.mjy.model.CartItem;
import com.valvitor.mjy.ui.bindingAdapter.ImageAdapter;

public class ViewItemListBalanceBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 6, 7 and 8 in the mapBindings array hold the views found by id only: llRight,
     * layoutPresents and rvPresents are never written by executeBindings, so any content in them
     * is set by callers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivProductImg;
    @NonNull
    public final LinearLayout layoutPresents;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvPresents;
    @NonNull
    public final TextView tvPropreties;
    @NonNull
    public final TextView tvQuantity;
    @NonNull
    public final TextView tvShowPrice;
    @NonNull
    public final TextView tvSkuName;
    @Nullable
    private CartItem mItem;
    /**
     * Holds 0 until setPayType is called, and is passed unchanged to CartItem.getOrderShowPrice.
     */
    @Nullable
    private int mPayType;

    // Field setters
    public void setItem(@Nullable CartItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Bit 0x2 falls only under the 0x7 mask, so a new pay type recomputes the price alone and
     * leaves the image, name, properties and quantity as they were.
     */
    public void setPayType(int PayType) {
        this.mPayType = PayType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.payType);
        super.requestRebind();
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    /**
     * Field getters
     */
    @Nullable
    public CartItem getItem() {
        return mItem;
    }

    public int getPayType() {
        return mPayType;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llRight, 6);
        sViewsWithIds.put(R.id.layoutPresents, 7);
        sViewsWithIds.put(R.id.rvPresents, 8);
    }

    public ViewItemListBalanceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects nine views by slot: 0 to 5 are the tagged bound views, and 6 to 8 come from the
        // id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivProductImg = (ImageView) bindings[1];
        this.ivProductImg.setTag(null);
        this.layoutPresents = (LinearLayout) bindings[7];
        this.llRight = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvPresents = (RecyclerView) bindings[8];
        this.tvPropreties = (TextView) bindings[3];
        this.tvPropreties.setTag(null);
        this.tvQuantity = (TextView) bindings[5];
        this.tvQuantity.setTag(null);
        this.tvShowPrice = (TextView) bindings[4];
        this.tvShowPrice.setTag(null);
        this.tvSkuName = (TextView) bindings[2];
        this.tvSkuName.setTag(null);
        setRootTag(root);
        // Forces the first rebind to fill every bound view, even before any item is set.
        invalidateAll();
    }

    /**
     * 0x4 lies inside both the 0x5 and 0x7 masks, so this bit alone refreshes every bound view.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false; the pay type must arrive as a non-null Integer, because the (int)
     * cast unboxes it and a null would throw NullPointerException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((CartItem) variable);
        }
        else if (BR.payType == variableId) {
            setPayType((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are tracked, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy-and-clear under the lock keeps changes made during the rebind pending for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartItem item = mItem;
        int payType = mPayType;
        java.lang.String itemImage = null;
        java.lang.String itemPropreties = null;
        java.lang.String itemSkuName = null;
        int itemQuantity = 0;
        java.lang.String itemGetOrderShowPrice = null;
        java.lang.String tvQuantityResourcesGetStringQuantity = null;
        android.graphics.drawable.Drawable ivProductImgDrawableFromResource = null;
        java.lang.String tvQuantityResourcesGetStringQuantityItemQuantity = null;

        // The price depends on both variables, so any bit triggers this step; a null item gives a
        // null price text, which clears tvShowPrice.
        if (((dirtyFlags & 0x7L) != 0)) {


            // read item.getOrderShowPrice(payType)
            itemGetOrderShowPrice = ((item != null) ? item.getOrderShowPrice(payType) : null);
        }
        // Runs only for item changes and full invalidation (mask 0x5); with a null item the
        // strings stay null and itemQuantity stays 0.
        if (((dirtyFlags & 0x5L) != 0)) {

                if ((item) != null) {
                    // read item.getImage()
                    itemImage = item.getImage();
                    // read item.properties
                    itemPropreties = item.properties;
                    // read item.getSkuName()
                    itemSkuName = item.getSkuName();
                    // read item.getQuantity()
                    itemQuantity = item.getQuantity();
                }


                // placeholder shown while the product image loads
                ivProductImgDrawableFromResource = getDrawableFromResource(ivProductImg, R.drawable.img_default);
                // read tvQuantity.getResources().getString(R.string.quantity)
                tvQuantityResourcesGetStringQuantity = tvQuantity.getResources().getString(R.string.quantity);

            // Plain concatenation with no separator puts the resource text directly before the
            // count, so quantity 3 appends "3", and a null item appends "0".
            tvQuantityResourcesGetStringQuantityItemQuantity = tvQuantityResourcesGetStringQuantity + itemQuantity;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The placeholder goes to loadImage together with the image URL, which is null when no
            // item is set.
            ImageAdapter.loadImage(this.ivProductImg, itemImage, ivProductImgDrawableFromResource);
            TextViewBindingAdapter.setText(this.tvPropreties, itemPropreties);
            TextViewBindingAdapter.setText(this.tvQuantity, tvQuantityResourcesGetStringQuantityItemQuantity);
            TextViewBindingAdapter.setText(this.tvSkuName, itemSkuName);
        }
        // Writes the price on any change, including a pay-type-only change, where the flags are
        // 0x2 and 0x2 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tvShowPrice, itemGetOrderShowPrice);
        }
    }
    @NonNull
    public static ViewItemListBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewItemListBalanceBinding>inflate(inflater, R.layout.view_item_list_balance, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemListBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.view_item_list_balance, null, false), bindingComponent);
    }
    @NonNull
    public static ViewItemListBalanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemListBalanceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted; any other tag, or none, throws
        // RuntimeException.
        if (!"layout/view_item_list_balance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewItemListBalanceBinding(bindingComponent, view);
    }
}
