/*
 * Connects the views of the fragment_mine layout to two variables: a click handler whose methods
 * become view click listeners, and a data handler whose user and prestore observable fields fill
 * the text, image and visibility of views. The setters and the field-change callbacks only set
 * dirty bits under a lock and ask for a rebind. executeBindings later takes those bits, reads the
 * current values and updates only the groups of views that the set bits touch. Each click method
 * gets its own small listener class. These listeners are created once, kept in fields, and get the
 * current handler again on each pass.
 */
package com.valvitor.mjy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.mjy.BR;
import com.valvitor.mjy.R;
import com.valvitor.mjy.model.Prestore;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.ui.bindingAdapter.ImageAdapter;
import com.valvitor.mjy.ui.bindingAdapter.ViewAdapter;
import com.valvitor.mjy.ui.component.MyGrildView;
import com.valvitor.mjy.ui.component.ShopcartView;
import com.valvitor.mjy.ui.fragments.tabs.MineFragment;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the fragment_mine layout to a MineFragment.ClickHandler (BR.clickHandler) and a
 * MineFragment.DataHandler (BR.dataHandler). Dirty bits: 0x1 means the user field changed, 0x2
 * means the prestore field changed, 0x4 means the click handler was set, 0x8 means the data
 * handler was set, and 0x10 means invalidate all.
 */
public class FragmentMineBinding extends ViewDataBinding {

    /**
     * Null because the layout passes no included layouts to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the ids of four views to binding slots 23 to 26. Those views get public fields but
        // no bound expressions, so the constructor never clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutRefresh, 23);
        sViewsWithIds.put(R.id.gvOrder, 24);
        sViewsWithIds.put(R.id.gvSellOrder, 25);
        sViewsWithIds.put(R.id.gvSetting, 26);
    }
    @NonNull
    public final GridView gvOrder;
    @NonNull
    public final GridView gvSellOrder;
    @NonNull
    public final MyGrildView gvSetting;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final SwipeRefreshLayout layoutRefresh;
    @NonNull
    public final LinearLayout layoutWalleBalance;
    @NonNull
    public final LinearLayout layoutWallet;
    @NonNull
    public final LinearLayout layoutWalletIncome;
    /**
     * The mboundView fields are views that have no id in the layout. They are reached only through
     * their slot in the bindings array, and the number in each name is that slot.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ShopcartView mboundView1;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final RelativeLayout mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final RelativeLayout mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final RelativeLayout mboundView19;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final RelativeLayout mboundView20;
    @NonNull
    private final RelativeLayout mboundView21;
    @NonNull
    private final RelativeLayout mboundView22;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView9;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvWalleHtb;
    /**
     * Read once at the start of executeBindings. The setter writes it outside the lock, and only
     * the dirty bit is written under the lock.
     */
    @Nullable
    private MineFragment.ClickHandler mClickHandler;
    /**
     * Listener instances are kept in these fields so that each pass reuses the same object and
     * only swaps the handler inside it.
     */
    private FragmentMineBinding.OnClickListenerImpl mClickHandlerOnClickBalanceAndroidViewViewOnClickListener;
    private FragmentMineBinding.OnClickListenerImpl1 mClickHandlerOnClickPayAndroidViewViewOnClickListener;
    private FragmentMineBinding.OnClickListenerImpl2 mClickHandlerOnClickPayGiftPrestoredAndroidViewViewOnClickListener;
    private FragmentMineBinding.OnClickListenerImpl7 mClickHandlerOnClickPayDiscountAndroidViewViewOnClickListener;
    private FragmentMineBinding.OnClickListenerImpl3 mClickHandlerOnClickShopcartAndroidViewViewOnClickListener;
    private FragmentMineBinding.OnClickListenerImpl4 mClickHandlerOnClickUserInfoAndroidViewViewOnClickListener;
    @Nullable
    private MineFragment.DataHandler mDataHandler;
    private FragmentMineBinding.OnClickListenerImpl6 mClickHandlerOnClickAllOrderAndroidViewViewOnClickListener;
    private FragmentMineBinding.OnClickListenerImpl8 mClickHandlerOnClickAllSellOrderAndroidViewViewOnClickListener;
    private FragmentMineBinding.OnClickListenerImpl5 mClickHandlerOnClickProfitAndroidViewViewOnClickListener;
    /**
     * Guarded by synchronized (this) everywhere it is read or written. executeBindings clears it
     * to 0 once it has taken a copy.
     */
    private long mDirtyFlags;

    @SuppressWarnings("WeakerAccess")
    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // The 2 is the number of observable fields this binding can listen to. These are local ids
        // 0 (user) and 1 (prestore), which match the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2);
        // All bits set here is short-lived, because invalidateAll at the end of the constructor
        // overwrites it with 0x10.
        this.mDirtyFlags = -1L;
        // Fills 27 slots, indices 0 to 26: views with binding expressions in 0 to 22 and the
        // id-only views in 23 to 26.
        Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.gvOrder = (GridView) bindings[24];
        this.gvSellOrder = (GridView) bindings[25];
        this.gvSetting = (MyGrildView) bindings[26];
        this.ivAvatar = (CircleImageView) bindings[3];
        // Clears the tag that mapBindings read to place this view, so the view's tag holds no
        // binding marker once it is bound.
        this.ivAvatar.setTag(null);
        this.layoutRefresh = (SwipeRefreshLayout) bindings[23];
        this.layoutWalleBalance = (LinearLayout) bindings[13];
        this.layoutWalleBalance.setTag(null);
        this.layoutWallet = (LinearLayout) bindings[8];
        this.layoutWallet.setTag(null);
        this.layoutWalletIncome = (LinearLayout) bindings[11];
        this.layoutWalletIncome.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ShopcartView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (RelativeLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (RelativeLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLevel = (TextView) bindings[5];
        this.tvLevel.setTag(null);
        this.tvName = (TextView) bindings[4];
        this.tvName.setTag(null);
        this.tvWalleHtb = (TextView) bindings[10];
        this.tvWalleHtb.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Schedules the first full pass, so every view is filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because 0x10 alone is enough. Every mask tested in
            // executeBindings (0x14, 0x1b, 0x19, 0x1a) includes 0x10, so all view groups refresh.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the next executeBindings pass, because any set bit
            // means some view still shows stale values.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken. A value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.clickHandler == variableId) {
            setClickHandler((MineFragment.ClickHandler) variable);
        } else if (BR.dataHandler == variableId) {
            setDataHandler((MineFragment.DataHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable MineFragment.ClickHandler ClickHandler) {
        // Null is allowed. The next pass then gives every click-bound view a null listener,
        // because each setValue returns null for a null handler.
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x4 alone only matches the 0x14 mask, so changing the click handler rebinds
            // listeners but leaves text, image and visibility untouched.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of BR.clickHandler, the same id that setVariable maps to this setter.
        notifyPropertyChanged(BR.clickHandler);
        // requestRebind schedules a later executeBindings pass instead of updating views right
        // away, so several setter calls in a row end in one pass.
        super.requestRebind();
    }

    @Nullable
    public MineFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    public void setDataHandler(@Nullable MineFragment.DataHandler DataHandler) {
        this.mDataHandler = DataHandler;
        synchronized (this) {
            // Bit 0x8 matches both 0x19 and 0x1a. For example, setting a new data handler leaves
            // 0x8 & 0x14 = 0, so listeners stay as they are, while both the user views and the
            // prestore views refresh and both observable fields are registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dataHandler);
        super.requestRebind();
    }

    @Nullable
    public MineFragment.DataHandler getDataHandler() {
        return mDataHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable changes. localFieldId is the index given to
        // updateRegistration, 0 for user and 1 for prestore. Any other id returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeDataHandlerUser((ObservableField<User>) object, fieldId);
            case 1:
                return onChangeDataHandlerPrestore((ObservableField<Prestore>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDataHandlerUser(ObservableField<User> DataHandlerUser, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all, as sent by ObservableField.set) marks bit 0x1.
            // Any other property id returns false, so the change is ignored and no rebind is
            // requested.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDataHandlerPrestore(ObservableField<Prestore> DataHandlerPrestore, int fieldId) {
        switch (fieldId) {
            // Same rule as for user, but sets 0x2. That bit only matches the 0x1a mask, so a new
            // prestore value refreshes only the five money text views.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the dirty bits and clears them in one locked step. A setter that runs
        // during the pass then sets fresh bits that lead to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both handlers are copied into locals, so the whole pass works with one consistent pair
        // even if a setter runs on another thread meanwhile.
        MineFragment.ClickHandler clickHandler = mClickHandler;
        String dataHandlerPrestoreAvailableGiftPrestoredMoney = null;
        String dataHandlerUserPhone = null;
        String dataHandlerPrestoreTotalProfitMoney = null;
        android.databinding.ObservableField<com.valvitor.mjy.model.User> dataHandlerUser = null;
        com.valvitor.mjy.model.User dataHandlerUserGet = null;
        android.databinding.ObservableField<com.valvitor.mjy.model.Prestore> dataHandlerPrestore = null;
        com.valvitor.mjy.model.Prestore dataHandlerPrestoreGet = null;
        String dataHandlerPrestoreAvailableDiscountPrestoredMoney = null;
        java.lang.String dataHandlerUserHasDepositStr = null;
        java.lang.String dataHandlerUserMemberTypeStr = null;
        java.lang.String dataHandlerPrestoreMoney = null;
        java.lang.String dataHandlerUserHeadImage = null;
        java.lang.String dataHandlerUserNickName = null;
        boolean dataHandlerUserHidePrestoredStatus = false;
        boolean dataHandlerUserHideProfitAndBalance = false;
        MineFragment.DataHandler dataHandler = mDataHandler;
        FragmentMineBinding.OnClickListenerImpl clickHandlerOnClickBalanceAndroidViewViewOnClickListener = null;
        FragmentMineBinding.OnClickListenerImpl1 clickHandlerOnClickPayAndroidViewViewOnClickListener = null;
        FragmentMineBinding.OnClickListenerImpl2 clickHandlerOnClickPayGiftPrestoredAndroidViewViewOnClickListener = null;
        FragmentMineBinding.OnClickListenerImpl7 clickHandlerOnClickPayDiscountAndroidViewViewOnClickListener = null;
        FragmentMineBinding.OnClickListenerImpl3 clickHandlerOnClickShopcartAndroidViewViewOnClickListener = null;
        FragmentMineBinding.OnClickListenerImpl4 clickHandlerOnClickUserInfoAndroidViewViewOnClickListener = null;
        FragmentMineBinding.OnClickListenerImpl6 clickHandlerOnClickAllOrderAndroidViewViewOnClickListener = null;
        FragmentMineBinding.OnClickListenerImpl8 clickHandlerOnClickAllSellOrderAndroidViewViewOnClickListener = null;
        FragmentMineBinding.OnClickListenerImpl5 clickHandlerOnClickProfitAndroidViewViewOnClickListener = null;

        // 0x14 is invalidate-all or click-handler-set. When the handler is null the listener
        // locals stay null, and the views below get their listeners cleared.
        if ((dirtyFlags & 0x14L) != 0) {


            if (clickHandler != null) {
                // read ClickHandler::onClickBalance
                clickHandlerOnClickBalanceAndroidViewViewOnClickListener = (mClickHandlerOnClickBalanceAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickBalanceAndroidViewViewOnClickListener = new FragmentMineBinding.OnClickListenerImpl()) : mClickHandlerOnClickBalanceAndroidViewViewOnClickListener;
                clickHandlerOnClickBalanceAndroidViewViewOnClickListener = clickHandlerOnClickBalanceAndroidViewViewOnClickListener.setValue(clickHandler);
                // read ClickHandler::onClickPay
                clickHandlerOnClickPayAndroidViewViewOnClickListener = (mClickHandlerOnClickPayAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickPayAndroidViewViewOnClickListener = new FragmentMineBinding.OnClickListenerImpl1()) : mClickHandlerOnClickPayAndroidViewViewOnClickListener;
                clickHandlerOnClickPayAndroidViewViewOnClickListener = clickHandlerOnClickPayAndroidViewViewOnClickListener.setValue(clickHandler);
                // read ClickHandler::onClickPayGiftPrestored
                clickHandlerOnClickPayGiftPrestoredAndroidViewViewOnClickListener = (mClickHandlerOnClickPayGiftPrestoredAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickPayGiftPrestoredAndroidViewViewOnClickListener = new FragmentMineBinding.OnClickListenerImpl2()) : mClickHandlerOnClickPayGiftPrestoredAndroidViewViewOnClickListener;
                clickHandlerOnClickPayGiftPrestoredAndroidViewViewOnClickListener = clickHandlerOnClickPayGiftPrestoredAndroidViewViewOnClickListener.setValue(clickHandler);
                // read ClickHandler::onClickShopcart
                clickHandlerOnClickShopcartAndroidViewViewOnClickListener = (mClickHandlerOnClickShopcartAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickShopcartAndroidViewViewOnClickListener = new FragmentMineBinding.OnClickListenerImpl3()) : mClickHandlerOnClickShopcartAndroidViewViewOnClickListener;
                clickHandlerOnClickShopcartAndroidViewViewOnClickListener = clickHandlerOnClickShopcartAndroidViewViewOnClickListener.setValue(clickHandler);
                // read ClickHandler::onClickUserInfo
                clickHandlerOnClickUserInfoAndroidViewViewOnClickListener = (mClickHandlerOnClickUserInfoAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickUserInfoAndroidViewViewOnClickListener = new FragmentMineBinding.OnClickListenerImpl4()) : mClickHandlerOnClickUserInfoAndroidViewViewOnClickListener;
                clickHandlerOnClickUserInfoAndroidViewViewOnClickListener = clickHandlerOnClickUserInfoAndroidViewViewOnClickListener.setValue(clickHandler);
                // read ClickHandler::onClickProfit
                clickHandlerOnClickProfitAndroidViewViewOnClickListener = (mClickHandlerOnClickProfitAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickProfitAndroidViewViewOnClickListener = new FragmentMineBinding.OnClickListenerImpl5()) : mClickHandlerOnClickProfitAndroidViewViewOnClickListener;
                clickHandlerOnClickProfitAndroidViewViewOnClickListener = clickHandlerOnClickProfitAndroidViewViewOnClickListener.setValue(clickHandler);
                // read ClickHandler::onClickAllOrder
                clickHandlerOnClickAllOrderAndroidViewViewOnClickListener = (mClickHandlerOnClickAllOrderAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickAllOrderAndroidViewViewOnClickListener = new FragmentMineBinding.OnClickListenerImpl6()) : mClickHandlerOnClickAllOrderAndroidViewViewOnClickListener;
                clickHandlerOnClickAllOrderAndroidViewViewOnClickListener = clickHandlerOnClickAllOrderAndroidViewViewOnClickListener.setValue(clickHandler);
                // read ClickHandler::onClickPayDiscount
                clickHandlerOnClickPayDiscountAndroidViewViewOnClickListener = (mClickHandlerOnClickPayDiscountAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickPayDiscountAndroidViewViewOnClickListener = new FragmentMineBinding.OnClickListenerImpl7()) : mClickHandlerOnClickPayDiscountAndroidViewViewOnClickListener;
                clickHandlerOnClickPayDiscountAndroidViewViewOnClickListener = clickHandlerOnClickPayDiscountAndroidViewViewOnClickListener.setValue(clickHandler);
                // read ClickHandler::onClickAllSellOrder
                clickHandlerOnClickAllSellOrderAndroidViewViewOnClickListener = (mClickHandlerOnClickAllSellOrderAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickAllSellOrderAndroidViewViewOnClickListener = new FragmentMineBinding.OnClickListenerImpl8()) : mClickHandlerOnClickAllSellOrderAndroidViewViewOnClickListener;
                clickHandlerOnClickAllSellOrderAndroidViewViewOnClickListener = clickHandlerOnClickAllSellOrderAndroidViewViewOnClickListener.setValue(clickHandler);
            }
        }
        // 0x1b covers every bit that touches data views (user, prestore, data handler,
        // invalidate-all). The inner masks then choose which half to read.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 is user-changed, data-handler-set or invalidate-all. A prestore-only change
            // (0x2) skips this read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (dataHandler != null) {
                        // read DataHandler.user
                        dataHandlerUser = dataHandler.user;
                    }
                    // Called even when the field is null, which drops the listener on any user
                    // field registered before. With a new object it starts listening for changes
                    // that arrive as local id 0.
                    updateRegistration(0, dataHandlerUser);


                    if (dataHandlerUser != null) {
                        // read DataHandler.user.get()
                        dataHandlerUserGet = dataHandlerUser.get();
                    }


                    // If the handler, the field or its value is null, the strings stay null and
                    // both hide flags stay false, and those defaults are what the views receive
                    // below.
                    if (dataHandlerUserGet != null) {
                        // read DataHandler.user.phone
                        dataHandlerUserPhone = dataHandlerUserGet.phone;
                        // read DataHandler.user.memberTypeStr
                        dataHandlerUserMemberTypeStr = dataHandlerUserGet.memberTypeStr;
                        // read DataHandler.user.getHasDepositStr()
                        dataHandlerUserHasDepositStr = dataHandlerUserGet.getHasDepositStr();
                        // read DataHandler.user.isHidePrestoredStatus()
                        dataHandlerUserHidePrestoredStatus = dataHandlerUserGet.isHidePrestoredStatus();
                        // read DataHandler.user.nickName
                        dataHandlerUserNickName = dataHandlerUserGet.nickName;
                        // read DataHandler.user.isHideProfitAndBalance()
                        dataHandlerUserHideProfitAndBalance = dataHandlerUserGet.isHideProfitAndBalance();
                        // read DataHandler.user.headImage
                        dataHandlerUserHeadImage = dataHandlerUserGet.headImage;
                    }
            }
            // 0x1a is prestore-changed, data-handler-set or invalidate-all. A user-only change
            // (0x1) skips this block.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (dataHandler != null) {
                        // read DataHandler.prestore
                        dataHandlerPrestore = dataHandler.prestore;
                    }
                    // Registers the prestore field as local id 1, or drops the registration before
                    // when the field is null, so later changes arrive in
                    // onChangeDataHandlerPrestore.
                    updateRegistration(1, dataHandlerPrestore);


                    if (dataHandlerPrestore != null) {
                        // read DataHandler.prestore.get()
                        dataHandlerPrestoreGet = dataHandlerPrestore.get();
                    }


                    // With no prestore value all four money strings stay null, and the text views
                    // below are set with null.
                    if (dataHandlerPrestoreGet != null) {
                        // read DataHandler.prestore.money
                        dataHandlerPrestoreMoney = dataHandlerPrestoreGet.getMoney();
                        // read DataHandler.prestore.availableGiftPrestoredMoney
                        dataHandlerPrestoreAvailableGiftPrestoredMoney = dataHandlerPrestoreGet.getAvailableGiftPrestoredMoney();
                        // read DataHandler.prestore.availableDiscountPrestoredMoney
                        dataHandlerPrestoreAvailableDiscountPrestoredMoney = dataHandlerPrestoreGet.getAvailableDiscountPrestoredMoney();
                        // read DataHandler.prestore.totalProfitMoney
                        dataHandlerPrestoreTotalProfitMoney = dataHandlerPrestoreGet.getTotalProfitMoney();
                    }
            }
        }
        // Writes every user-derived view at once. Even a change that leaves some user fields the
        // same rewrites all of them.
        if ((dirtyFlags & 0x19L) != 0) {
            // Passes the head image string together with the img_avatar drawable, which is
            // resolved from the avatar view's resources.
            ImageAdapter.loadImage(this.ivAvatar, dataHandlerUserHeadImage, getDrawableFromResource(this.ivAvatar, R.drawable.img_avatar));
            // Each hide flag read from the user goes to one container: the prestored-status flag
            // to layoutWallet and the profit-and-balance flag to mboundView17.
            ViewAdapter.isGone(this.layoutWallet, dataHandlerUserHidePrestoredStatus);
            ViewAdapter.isGone(this.mboundView17, dataHandlerUserHideProfitAndBalance);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataHandlerUserHasDepositStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataHandlerUserPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, dataHandlerUserMemberTypeStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataHandlerUserNickName);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Each view gets the listener for one handler method. A null local, when there is no
            // click handler, clears that view's listener.
            this.layoutWalleBalance.setOnClickListener(clickHandlerOnClickPayGiftPrestoredAndroidViewViewOnClickListener);
            this.layoutWalletIncome.setOnClickListener(clickHandlerOnClickPayDiscountAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(clickHandlerOnClickShopcartAndroidViewViewOnClickListener);
            this.mboundView15.setOnClickListener(clickHandlerOnClickPayAndroidViewViewOnClickListener);
            this.mboundView17.setOnClickListener(clickHandlerOnClickProfitAndroidViewViewOnClickListener);
            this.mboundView19.setOnClickListener(clickHandlerOnClickBalanceAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickHandlerOnClickUserInfoAndroidViewViewOnClickListener);
            // mboundView20 and mboundView21 get the same all-order listener object, so both call
            // onClickAllOrder.
            this.mboundView20.setOnClickListener(clickHandlerOnClickAllOrderAndroidViewViewOnClickListener);
            this.mboundView21.setOnClickListener(clickHandlerOnClickAllOrderAndroidViewViewOnClickListener);
            this.mboundView22.setOnClickListener(clickHandlerOnClickAllSellOrderAndroidViewViewOnClickListener);
            // mboundView9 and mboundView15 share the pay listener, so both call onClickPay.
            this.mboundView9.setOnClickListener(clickHandlerOnClickPayAndroidViewViewOnClickListener);
        }
        // Uses the prestore strings read above, which are all null when bit 0x1a is set but no
        // prestore value could be read.
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, dataHandlerPrestoreAvailableDiscountPrestoredMoney);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, dataHandlerPrestoreAvailableGiftPrestoredMoney);
            // The money string is shown in two places, mboundView16 and tvWalleHtb, so both always
            // show the same value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, dataHandlerPrestoreMoney);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, dataHandlerPrestoreTotalProfitMoney);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWalleHtb, dataHandlerPrestoreMoney);
        }
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the parent and the attach flag, and builds the binding
        // through the layout's tag check.
        return DataBindingUtil.<FragmentMineBinding>inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout params from a container are not applied to the
        // root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then passes the result through bind and its tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_mine_0". Any other view, including one
        // whose tag is null, throws a RuntimeException and no binding is created.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor clears the tags on bound views and schedules a full pass, so a second
        // bind on the same view would fail the tag check above.
        return new FragmentMineBinding(bindingComponent, view);
    }

    /**
     * Sends a click to onClickAllOrder on the stored handler. The same instance is reused on every
     * pass.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private MineFragment.ClickHandler value;

        public OnClickListenerImpl6 setValue(MineFragment.ClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener, which then clears the listener. A non-null handler returns the
            // listener itself.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // value is not null here as long as the listener is only attached through the value
            // that setValue returned.
            this.value.onClickAllOrder(view);
        }
    }

    /**
     * Sends a click to onClickAllSellOrder. It is used only by mboundView22.
     */
    public static class OnClickListenerImpl8 implements View.OnClickListener {
        private MineFragment.ClickHandler value;

        public OnClickListenerImpl8 setValue(MineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickAllSellOrder(view);
        }
    }

    /**
     * Sends a click to onClickBalance. It is used only by mboundView19.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private MineFragment.ClickHandler value;

        public OnClickListenerImpl setValue(MineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickBalance(view);
        }
    }

    /**
     * Sends a click to onClickPay. It is attached to both mboundView15 and mboundView9.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private MineFragment.ClickHandler value;

        public OnClickListenerImpl1 setValue(MineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickPay(view);
        }
    }

    /**
     * Sends a click to onClickPayDiscount. It is used only by layoutWalletIncome.
     */
    public static class OnClickListenerImpl7 implements View.OnClickListener {
        private MineFragment.ClickHandler value;

        public OnClickListenerImpl7 setValue(MineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickPayDiscount(view);
        }
    }

    /**
     * Sends a click to onClickPayGiftPrestored. It is used only by layoutWalleBalance.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private MineFragment.ClickHandler value;

        public OnClickListenerImpl2 setValue(MineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickPayGiftPrestored(view);
        }
    }

    /**
     * Sends a click to onClickProfit. It is attached to mboundView17, the container whose
     * visibility the profit-and-balance flag sets.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private MineFragment.ClickHandler value;

        public OnClickListenerImpl5 setValue(MineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickProfit(view);
        }
    }

    /**
     * Sends a click to onClickShopcart. It is used only by the ShopcartView in slot 1.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private MineFragment.ClickHandler value;

        public OnClickListenerImpl3 setValue(MineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickShopcart(view);
        }
    }

    /**
     * Sends a click to onClickUserInfo. It is used only by mboundView2.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private MineFragment.ClickHandler value;

        public OnClickListenerImpl4 setValue(MineFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClickUserInfo(view);
        }
    }
}
