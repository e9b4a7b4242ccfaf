/*
 * Shows the member-statistics list. It sets the screen title, adds a tabbed member-list fragment
 * into layoutContent, and stores the query read from the intent in the static mMemberListData for
 * other code to read. The query holds the member type, the start and end dates, and a fixed type
 * of 3.
 */
package com.valvitor.mjy.ui.activities.statistics;

import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.ui.fragments.tabs.TabViewPagerFragment;

/**
 * 会员统计 - 会员列表
 */

public class MemberStastListActivity extends BasicActivity {

    @BindView(com.valvitor.shly.R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.layoutContent)
    FrameLayout mLayoutContent;
    /**
     * Static, so every instance shares it and the values from the most recently initialized screen
     * win; each initViewConfig replaces it.
     */
    public static MemberListData mMemberListData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_stast_list;
    }

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        mTitleView.setTitle("会员统计");
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent. The two date extras may be null and are stored
        // as they are.
        int memberType = intent.getIntExtra("memberType", 0);
        String startDate = intent.getStringExtra("startDate");
        String endDate = intent.getStringExtra("endDate");
        // After recreation the restored fragment stays, and no second one is added.
        if (getSupportFragmentManager().findFragmentById(R.id.layoutContent) == null) {
            TabViewPagerFragment fragment = TabViewPagerFragment.newInstance(TabViewPagerFragment.TabViewPageAdapterTag.MEMBER_LIST);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.layoutContent,fragment)
                    .commit();
        }
        // commit only schedules the fragment transaction, so this assignment still runs before the
        // fragment is attached.
        mMemberListData = new MemberListData(memberType, startDate, endDate,3);
    }

    /**
     * A static nested class, so the static field holds no reference to the activity.
     */
    public static class MemberListData{
        public int memberType;
        public String startDate;
        public String endDate;
        public int type;

        public MemberListData(int memberType, String startDate, String endDate, int type) {
            this.memberType = memberType;
            this.startDate = startDate;
            this.endDate = endDate;
            this.type = type;
        }
    }
}
