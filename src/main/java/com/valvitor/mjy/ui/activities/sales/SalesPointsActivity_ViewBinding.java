/*
 * Connects every view of the sales-points layout to the matching field of SalesPointsActivity and
 * attaches click listeners that call the activity's section handlers. Construction looks up each
 * id under a root view, casts it to the field's type and, for clickable views, keeps the view in
 * one of the view-numbered fields. unbind later clears the activity's view fields and detaches
 * those listeners. The activity's layout must already be set when this is constructed. unbind may
 * run once only, because a second call throws.
 */
package com.valvitor.mjy.ui.activities.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.mjy.R;

/**
 * Holds the activity as target while bound, and each clickable view alongside it, so that unbind
 * can undo every listener it set.
 */
public class SalesPointsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound. unbind sets it to null and uses that null as the already-cleared
     * signal.
     */
    private SalesPointsActivity target;

    /**
     * Fifteen fields, one per view that received a listener. They keep those views reachable after
     * the activity's own fields are nulled, so their listeners can still be removed.
     */
    private View view2131297448;
    private View view2131297468;
    private View view2131296893;
    private View view2131296894;
    private View view2131296905;
    private View view2131296903;
    private View view2131296904;
    private View view2131296902;
    private View view2131296899;
    private View view2131296900;
    private View view2131296898;
    private View view2131297599;
    private View view2131296913;
    private View view2131296911;
    private View view2131296892;

    @UiThread
    public SalesPointsActivity_ViewBinding(SalesPointsActivity target) {
        // Searches from the window's decor view, so every view inflated by setContentView is
        // reachable. Calling this before the content is set makes the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesPointsActivity_ViewBinding(final SalesPointsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not present under source. The description string
        // names the field and method so that exception points at the binding that failed.
        view = Utils.findRequiredView(source, R.id.tvLastMonth, "field 'mTvLastMonth' and method 'onMonthClicked'");
        // castView checks the found view against TextView and throws with the field description if
        // the layout uses a different type.
        target.mTvLastMonth = Utils.castView(view, R.id.tvLastMonth, "field 'mTvLastMonth'", TextView.class);
        view2131297448 = view;
        // The debouncing listener suppresses further clicks until the current one has been posted
        // through, so a rapid double tap does not move the month twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view itself, which is what lets onMonthClicked choose the
                // direction by its id.
                target.onMonthClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNextMonth, "field 'mTvNextMonth' and method 'onMonthClicked'");
        target.mTvNextMonth = Utils.castView(view, R.id.tvNextMonth, "field 'mTvNextMonth'", TextView.class);
        view2131297468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMonthClicked(p0);
            }
        });
        // Text-only views get no listener. findRequiredViewAsType does the lookup and the cast in
        // one step, and no view reference is kept for unbind.
        target.mTvReferralsDirect = Utils.findRequiredViewAsType(source, R.id.tvReferralsDirect, "field 'mTvReferralsDirect'", TextView.class);
        target.mTvReferralsIndirect = Utils.findRequiredViewAsType(source, R.id.tvReferralsIndirect, "field 'mTvReferralsIndirect'", TextView.class);
        // layoutReferralsIndirect is both stored in the activity and tracked in view2131296894 so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.layoutReferralsIndirect, "field 'mLayoutReferralsIndirect' and method 'onReferralsClicked'");
        target.mLayoutReferralsIndirect = Utils.castView(view, R.id.layoutReferralsIndirect, "field 'mLayoutReferralsIndirect'", LinearLayout.class);
        view2131296894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReferralsClicked(p0);
            }
        });
        // The enclosing referrals layout gets its own listener, separate from the inner layouts,
        // so taps on its uncovered area also reach onReferralsClicked.
        view = Utils.findRequiredView(source, R.id.layoutReferrals, "field 'mLayoutReferrals' and method 'onReferralsClicked'");
        target.mLayoutReferrals = Utils.castView(view, R.id.layoutReferrals, "field 'mLayoutReferrals'", RelativeLayout.class);
        view2131296892 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReferralsClicked(p0);
            }
        });
        target.mTvTeamPredict = Utils.findRequiredViewAsType(source, R.id.tvTeamPredict, "field 'mTvTeamPredict'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutTeamPredict, "field 'mLayoutTeamPredict' and method 'onTeamClicked'");
        target.mLayoutTeamPredict = Utils.castView(view, R.id.layoutTeamPredict, "field 'mLayoutTeamPredict'", LinearLayout.class);
        view2131296905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTeamClicked(p0);
            }
        });
        target.mTvTeamGet = Utils.findRequiredViewAsType(source, R.id.tvTeamGet, "field 'mTvTeamGet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutTeamGet, "field 'mLayoutTeamGet' and method 'onTeamClicked'");
        target.mLayoutTeamGet = Utils.castView(view, R.id.layoutTeamGet, "field 'mLayoutTeamGet'", LinearLayout.class);
        view2131296903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTeamClicked(p0);
            }
        });
        target.mTvTeamGive = Utils.findRequiredViewAsType(source, R.id.tvTeamGive, "field 'mTvTeamGive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutTeamGive, "field 'mLayoutTeamGive' and method 'onTeamClicked'");
        target.mLayoutTeamGive = Utils.castView(view, R.id.layoutTeamGive, "field 'mLayoutTeamGive'", LinearLayout.class);
        view2131296904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTeamClicked(p0);
            }
        });
        // The whole team block also routes to onTeamClicked, next to its three inner layouts.
        view = Utils.findRequiredView(source, R.id.layoutTeam, "field 'mLayoutTeam' and method 'onTeamClicked'");
        target.mLayoutTeam = Utils.castView(view, R.id.layoutTeam, "field 'mLayoutTeam'", RelativeLayout.class);
        view2131296902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTeamClicked(p0);
            }
        });
        target.mTvSeasonMoney = Utils.findRequiredViewAsType(source, R.id.tvSeasonMoney, "field 'mTvSeasonMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutSeasonMoney, "field 'mLayoutSeasonMoney' and method 'onSeasonClicked'");
        target.mLayoutSeasonMoney = Utils.castView(view, R.id.layoutSeasonMoney, "field 'mLayoutSeasonMoney'", LinearLayout.class);
        view2131296899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSeasonClicked(p0);
            }
        });
        target.mTvSeasonPoint = Utils.findRequiredViewAsType(source, R.id.tvSeasonPoint, "field 'mTvSeasonPoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutSeasonPoint, "field 'mLayoutSeasonPoint' and method 'onSeasonClicked'");
        target.mLayoutSeasonPoint = Utils.castView(view, R.id.layoutSeasonPoint, "field 'mLayoutSeasonPoint'", LinearLayout.class);
        view2131296900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSeasonClicked(p0);
            }
        });
        // The season container is wired the same way as layoutTeam, with the same handler as its
        // inner layouts.
        view = Utils.findRequiredView(source, R.id.layoutSeason, "field 'mLayoutSeason' and method 'onSeasonClicked'");
        target.mLayoutSeason = Utils.castView(view, R.id.layoutSeason, "field 'mLayoutSeason'", RelativeLayout.class);
        view2131296898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSeasonClicked(p0);
            }
        });
        // Year money text and its layout are bound without listeners, so taps on them do not reach
        // onYearClicked.
        target.mTvYearMoney = Utils.findRequiredViewAsType(source, R.id.tvYearMoney, "field 'mTvYearMoney'", TextView.class);
        target.mLayoutYearMoney = Utils.findRequiredViewAsType(source, R.id.layoutYearMoney, "field 'mLayoutYearMoney'", LinearLayout.class);
        // The year-point TextView is itself a click target, so taps on it and on its layout both
        // call onYearClicked with different ids.
        view = Utils.findRequiredView(source, R.id.tvYearPoint, "field 'mTvYearPoint' and method 'onYearClicked'");
        target.mTvYearPoint = Utils.castView(view, R.id.tvYearPoint, "field 'mTvYearPoint'", TextView.class);
        view2131297599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYearClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutYearPoint, "field 'mLayoutYearPoint' and method 'onYearClicked'");
        target.mLayoutYearPoint = Utils.castView(view, R.id.layoutYearPoint, "field 'mLayoutYearPoint'", LinearLayout.class);
        view2131296913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYearClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutYear, "field 'mLayoutYear' and method 'onYearClicked'");
        target.mLayoutYear = Utils.castView(view, R.id.layoutYear, "field 'mLayoutYear'", RelativeLayout.class);
        view2131296911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYearClicked(p0);
            }
        });
        // tvCurrentMonth is looked up late, but all bindings finish before the constructor
        // returns. setYearMonth, which writes to it, runs only after binding.
        target.mTvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'mTvCurrentMonth'", TextView.class);
        // The id and field keep the spelling layoutReferralsDirec, which is what
        // onReferralsClicked switches on.
        view = Utils.findRequiredView(source, R.id.layoutReferralsDirec, "field 'mLayoutReferralsDirec' and method 'onReferralsClicked'");
        target.mLayoutReferralsDirec = Utils.castView(view, R.id.layoutReferralsDirec, "field 'mLayoutReferralsDirec'", LinearLayout.class);
        view2131296893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReferralsClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field, so the rest of the method can still
        // reach the activity.
        SalesPointsActivity target = this.target;
        // A null target means unbind already ran. Throwing here keeps a second call from touching
        // views that are gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, including those without listeners, so the activity keeps no
        // reference to the view tree after unbind.
        target.mTvLastMonth = null;
        target.mTvNextMonth = null;
        target.mTvReferralsDirect = null;
        target.mTvReferralsIndirect = null;
        target.mLayoutReferralsIndirect = null;
        target.mLayoutReferrals = null;
        target.mTvTeamPredict = null;
        target.mLayoutTeamPredict = null;
        target.mTvTeamGet = null;
        target.mLayoutTeamGet = null;
        target.mTvTeamGive = null;
        target.mLayoutTeamGive = null;
        target.mLayoutTeam = null;
        target.mTvSeasonMoney = null;
        target.mLayoutSeasonMoney = null;
        target.mTvSeasonPoint = null;
        target.mLayoutSeasonPoint = null;
        target.mLayoutSeason = null;
        target.mTvYearMoney = null;
        target.mLayoutYearMoney = null;
        target.mTvYearPoint = null;
        target.mLayoutYearPoint = null;
        target.mLayoutYear = null;
        target.mTvCurrentMonth = null;
        target.mLayoutReferralsDirec = null;

        // Listeners are removed through the stored views, because the activity's fields were
        // nulled above. Each listener captures target, so leaving it attached would keep the
        // activity reachable from the view.
        view2131297448.setOnClickListener(null);
        view2131297448 = null;
        view2131297468.setOnClickListener(null);
        view2131297468 = null;
        view2131296893.setOnClickListener(null);
        view2131296893 = null;
        view2131296894.setOnClickListener(null);
        view2131296894 = null;
        view2131296905.setOnClickListener(null);
        view2131296905 = null;
        view2131296903.setOnClickListener(null);
        view2131296903 = null;
        view2131296904.setOnClickListener(null);
        view2131296904 = null;
        view2131296902.setOnClickListener(null);
        view2131296902 = null;
        view2131296899.setOnClickListener(null);
        view2131296899 = null;
        view2131296900.setOnClickListener(null);
        view2131296900 = null;
        view2131296898.setOnClickListener(null);
        view2131296898 = null;
        view2131297599.setOnClickListener(null);
        view2131297599 = null;
        view2131296913.setOnClickListener(null);
        view2131296913 = null;
        view2131296911.setOnClickListener(null);
        view2131296911 = null;
        // The last tracked view, layoutReferralsDirec's, is detached here. Each listener set in
        // the constructor has a matching removal in this block.
        view2131296892.setOnClickListener(null);
        view2131296892 = null;
    }
}
