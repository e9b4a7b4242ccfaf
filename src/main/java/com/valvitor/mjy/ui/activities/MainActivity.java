/*
 * Hosts two fragment tabs in mainContainer and opens on the home tab. Tapping the mine tab while
 * logged out opens the login screen instead. A loginSuccess event then switches to the mine tab,
 * which relies on the EventBus registration made here and removed in onDestroy.
 */
package com.valvitor.mjy.ui.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valvitor.mjy.R;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.eventbus.Event;
import com.valvitor.mjy.model.eventbus.EventMessage;
import com.valvitor.mjy.page.HomeFragment;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.activities.user.NewLoginActivity;
import com.valvitor.mjy.ui.fragments.tabs.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: two tabs, 首页 (HomeFragment) and 我的 (MineFragment, only when logged in).
 */
public class MainActivity extends BasicActivity {
    private static final String TAG_HOME = "home";
    private static final String TAG_MINE = "mine";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewConfig() {
        // Only the mine tab checks the login state. The home tab always switches.
        findViewById(R.id.tabHome).setOnClickListener(v -> showTab(TAG_HOME));
        findViewById(R.id.tabMine).setOnClickListener(v -> {
            if (UserDao.getInstance().isLogin()) {
                showTab(TAG_MINE);
            } else {
                startActivity(new Intent(this, NewLoginActivity.class));
            }
        });
        // The home tab is shown before registering, so a loginSuccess event cannot arrive before
        // any tab exists.
        showTab(TAG_HOME);
        EventBus.getDefault().register(this);
    }

    /**
     * For each tag: if it is the wanted tag and has no fragment yet, its fragment is created and
     * added. Otherwise an existing fragment is shown when it matches and hidden when it does not.
     * For example, the first switch to mine after home hides home and adds a new MineFragment.
     */
    private void showTab(String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (String other : new String[]{TAG_HOME, TAG_MINE}) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(other);
            // A fragment is only ever added for the wanted tag. Fragments found by tag are reused,
            // so each tab is created at most once while the fragment manager keeps it.
            if (other.equals(tag) && fragment == null) {
                fragment = TAG_HOME.equals(tag) ? HomeFragment.newInstance() : new MineFragment();
                transaction.add(R.id.mainContainer, fragment, tag);
            } else if (fragment != null) {
                if (other.equals(tag)) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        // commitNow applies the transaction at once, so a following showTab finds the fragment
        // just added.
        transaction.commitNow();
        // The selected state marks the active tab in the bottom bar.
        findViewById(R.id.tabHome).setSelected(TAG_HOME.equals(tag));
        findViewById(R.id.tabMine).setSelected(TAG_MINE.equals(tag));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Only loginSuccess is handled. Every other event is ignored.
        if (message.getEvent() == Event.loginSuccess) {
            showTab(TAG_MINE);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
