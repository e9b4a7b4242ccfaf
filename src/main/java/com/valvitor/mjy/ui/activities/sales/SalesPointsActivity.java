/*
 * Shows a sales-points screen with a month picker and four tappable sections: referrals, team,
 * season and year. onCreate inflates the layout, binds the views, sets the title and starts a
 * shared Calendar at the present moment, whose month is written to the current-month label as
 * yyyy-MM. The last-month and next-month taps move that Calendar by one month and redraw the label
 * through setYearMonth. Taps on the section layouts reach handlers that switch on the clicked
 * view's id.
 */
package com.valvitor.mjy.ui.activities.sales;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.NormalTitleActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 销售积分
 */
public class SalesPointsActivity extends NormalTitleActivity{

    @BindView(R.id.tvLastMonth)
    TextView mTvLastMonth;
    @BindView(R.id.tvNextMonth)
    TextView mTvNextMonth;
    @BindView(R.id.tvCurrentMonth)
    TextView mTvCurrentMonth;
    @BindView(R.id.tvReferralsDirect)
    TextView mTvReferralsDirect; //推荐直推积分
    @BindView(R.id.tvReferralsIndirect)
    TextView mTvReferralsIndirect;//推荐间接积分
    @BindView(R.id.layoutReferralsIndirect)
    LinearLayout mLayoutReferralsIndirect; //间接积分
    @BindView(R.id.layoutReferrals)
    RelativeLayout mLayoutReferrals;//推荐积分

    @BindView(R.id.tvTeamPredict)
    TextView mTvTeamPredict;//团队绩效
    @BindView(R.id.layoutTeamPredict)
    LinearLayout mLayoutTeamPredict;//预估绩效
    @BindView(R.id.tvTeamGet)
    TextView mTvTeamGet;//已获积分
    @BindView(R.id.layoutTeamGet)
    LinearLayout mLayoutTeamGet;
    @BindView(R.id.tvTeamGive)
    TextView mTvTeamGive;//抵用积分
    @BindView(R.id.layoutTeamGive)
    LinearLayout mLayoutTeamGive;
    @BindView(R.id.layoutTeam)
    RelativeLayout mLayoutTeam;

    @BindView(R.id.tvSeasonMoney)
    TextView mTvSeasonMoney;//季度消费
    @BindView(R.id.layoutSeasonMoney)
    LinearLayout mLayoutSeasonMoney;
    @BindView(R.id.tvSeasonPoint)
    TextView mTvSeasonPoint;//季度积分
    @BindView(R.id.layoutSeasonPoint)
    LinearLayout mLayoutSeasonPoint;
    @BindView(R.id.layoutSeason)
    RelativeLayout mLayoutSeason;

    @BindView(R.id.tvYearMoney)
    TextView mTvYearMoney;//年累计消费
    @BindView(R.id.layoutYearMoney)
    LinearLayout mLayoutYearMoney;
    @BindView(R.id.tvYearPoint)
    TextView mTvYearPoint;//年累积分
    @BindView(R.id.layoutYearPoint)
    LinearLayout mLayoutYearPoint;
    @BindView(R.id.layoutYear)
    RelativeLayout mLayoutYear;

    @BindView(R.id.layoutReferralsDirec)
    LinearLayout mLayoutReferralsDirec;//直推积分

    /**
     * Built once in initData with the pattern yyyy-MM and reused by every setYearMonth call. A
     * calendar in the third month of a year renders as the four-digit year, a dash and 03. The
     * formatter uses the device's default locale.
     */
    private SimpleDateFormat mFormat;
    /**
     * Holds the month being viewed. It starts at the current time and is changed in place by the
     * month buttons, so it keeps the user's position between taps. It stays null until initData
     * runs.
     */
    private Calendar mCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the bound ids can be found. Binding
        // must come before initData, because setYearMonth writes to mTvCurrentMonth, which is null
        // until bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_points);
        ButterKnife.bind(this);

        initView();
        initData();
        getData();
    }

    private void initData() {
        mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date());
        mFormat = new SimpleDateFormat("yyyy-MM");
        setYearMonth();
    }

    /**
     * Reads mCalendar on each call, so it must run after every change to mCalendar or the label
     * falls out of step.
     */
    private void setYearMonth() {
        String ym = mFormat.format(mCalendar.getTime());
        mTvCurrentMonth.setText(ym);
    }

    private void initView() {
        setTitle("销售积分");
    }

    /**
     * Both arrow TextViews route here through the listeners set in
     * SalesPointsActivity_ViewBinding. Any other id falls through to default and is ignored.
     */
    @OnClick({R.id.tvLastMonth,R.id.tvNextMonth})
    public void onMonthClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLastMonth:
                // Calendar.add carries across year boundaries, so from month 01 this moves to 12
                // of the year before. No lower bound is applied.
                mCalendar.add(Calendar.MONTH,-1);
                setYearMonth();
                break;
            case R.id.tvNextMonth:
                // Adding one to month 12 moves to 01 of the next year. No upper bound is applied,
                // so months after the present can be selected.
                mCalendar.add(Calendar.MONTH,1);
                setYearMonth();
                break;
            default:
        }
    }

    /**
     * Reached from the direct, indirect and whole-referrals layouts. tvReferralsDirect and
     * tvReferralsIndirect are not click targets themselves.
     */
    @OnClick({R.id.layoutReferralsDirec, R.id.layoutReferralsIndirect, R.id.layoutReferrals})
    public void onReferralsClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutReferralsDirec:
                break;
            case R.id.layoutReferralsIndirect:
                break;
            case R.id.layoutReferrals:
                break;
            default:
        }
    }

    /**
     * The three inner layouts and the enclosing layoutTeam all route here, so the handler tells
     * them apart by id.
     */
    @OnClick({R.id.layoutTeamPredict, R.id.layoutTeamGet, R.id.layoutTeamGive, R.id.layoutTeam})
    public void onTeamClicked(View view) {
        switch (view.getId()){
            case R.id.layoutTeamPredict:
                break;
            case R.id.layoutTeamGet:
                break;
            case R.id.layoutTeamGive:
                break;
            case R.id.layoutTeam:
                break;
            default:
        }
    }

    @OnClick({R.id.layoutSeasonMoney, R.id.layoutSeasonPoint,R.id.layoutSeason})
    public void onSeasonClicked(View view){
        switch (view.getId()){
            case R.id.layoutSeasonMoney:
                break;
            case R.id.layoutSeasonPoint:
                break;
            case R.id.layoutSeason:
                break;
            default:
        }

    }

    /**
     * The tvYearPoint text has its own listener in addition to layoutYearPoint and layoutYear.
     * layoutYearMoney is bound but not routed here.
     */
    @OnClick({R.id.tvYearPoint,R.id.layoutYearPoint, R.id.layoutYear})
    public void onYearClicked(View view){
        switch (view.getId()){
            case R.id.tvYearPoint:
                break;
            case R.id.layoutYearPoint:
                break;
            case R.id.layoutYear:
                break;
            default:
        }
    }

    private void getData() {
    }



}
