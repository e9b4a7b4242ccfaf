/*
 * Binds one row of an invite-partner list. A User set as the item fills an avatar image and a name
 * text, and a second User set as selected decides whether the row shows a selected or an
 * unselected icon. Each setter records which input changed as a bit in mDirtyFlags (0x1 item, 0x2
 * selected, 0x4 everything) and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and pushes only the affected values into the views. Instances come from the
 * static inflate and bind methods, which end in the constructor, and the constructor marks
 * everything dirty so the first rebind fills every bound view.
 */
package com.valvitor.mjy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.mjy.BR;
import com.valvitor.mjy.R;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.ui.bindingAdapter.ImageAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewItemInvitePartnerBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the mapBindings array for views that are found by id rather than
     * bound to data; only tvJoinPrice is listed, at slot 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView3;
    /**
     * Found only by its id and never written by executeBindings, so any content it shows is set by
     * callers.
     */
    @NonNull
    public final TextView tvJoinPrice;
    @NonNull
    public final TextView tvName;
    @Nullable
    private User mItem;
    /**
     * Compared to mItem by reference, not by equals, to pick the check icon.
     */
    @Nullable
    private User mSelected;

    // Field setters
    public void setItem(@Nullable User Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR.item is the variable id that setVariable routes to setItem.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Bit 0x2 falls only under the 0x7 mask in executeBindings, so changing the selection redraws
     * the icon but leaves the avatar and name untouched.
     */
    public void setSelected(@Nullable User Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    /**
     * Starts at -1 (all bits set) so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Field getters
     */
    @Nullable
    public User getItem() {
        return mItem;
    }

    @Nullable
    public User getSelected() {
        return mSelected;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvJoinPrice, 4);
    }

    public ViewItemInvitePartnerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the layout once and returns five views by slot: slots 0 to 3 are the tagged bound
        // views, and slot 4 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAvatar = (CircleImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvJoinPrice = (TextView) bindings[4];
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        // Marks all bits so the first executeBindings fills the avatar, name and icon even though
        // no variable has been set yet.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing them: 0x4 lies inside both the 0x5 and 0x7 masks, so
     * this bit alone forces every bound view to refresh.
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
     * Routes a variable id to its typed setter and returns false for any id this layout does not
     * declare; a value that is not a User fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((User) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((User) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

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
        // Copies and clears the flags in one locked step, so a setter that runs during the rebind
        // sets fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User item = mItem;
        User selected = mSelected;
        java.lang.String itemMemberTypeStr = null;
        java.lang.String itemIconUrl = null;
        // Reference equality: a different User object with identical data counts as not selected,
        // while two nulls count as selected.
        boolean isSelected = ((item == (selected)));
        Drawable mboundView3DrawableFromResource = null;

        if (((dirtyFlags & 0x7L) != 0)) {
            // Mask 0x5 means the item changed or everything was invalidated; with a null item both
            // strings stay null, so the name is cleared and loadImage gets a null URL.
            if (((dirtyFlags & 0x5L) != 0)) {

                if ((item) != null) {
                    // read item.memberTypeStr
                    itemMemberTypeStr = item.memberTypeStr;
                    // read item.iconUrl
                    itemIconUrl = item.iconUrl;
                }
            }
        }

        // Any of the three bits reaches here because the icon depends on both item and selected;
        // for example, setSelected alone leaves flags 0x2, 0x2 & 0x7 is non-zero, and the icon is
        // reloaded.
        if (((dirtyFlags & 0x7L) != 0)) {

            // selected and unselected icon depend on whether this item is the selected one
            mboundView3DrawableFromResource = getDrawableFromResource(mboundView3, isSelected ? R.drawable.ic_selected : R.drawable.ic_unselected);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3DrawableFromResource);
        }
        // Only an item change or a full invalidation updates the avatar and name; 0x2 & 0x5 is 0,
        // so a selection-only change skips this block.
        if ((dirtyFlags & 0x5L) != 0) {

            ImageAdapter.loadImage(this.ivAvatar, itemIconUrl);
            TextViewBindingAdapter.setText(this.tvName, itemMemberTypeStr);
        }
    }
    @NonNull
    public static ViewItemInvitePartnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemInvitePartnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewItemInvitePartnerBinding>inflate(inflater, R.layout.view_item_invite_partner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemInvitePartnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemInvitePartnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout params are not resolved against a
        // container, then validates and binds through bind.
        return bind(inflater.inflate(R.layout.view_item_invite_partner, null, false), bindingComponent);
    }
    @NonNull
    public static ViewItemInvitePartnerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewItemInvitePartnerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other view, including one with no tag,
        // throws instead of being bound.
        if (!"layout/view_item_invite_partner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewItemInvitePartnerBinding(bindingComponent, view);
    }
}
