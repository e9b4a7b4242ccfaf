/*
 * Shows a real-name verification state taken from a sticky MsgStatus event on EventBus.
 * Registering in initViewConfig delivers any pending sticky event at once on the main thread.
 * onStatus then consumes it and unregisters, so each screen handles one status. Status 10005 shows
 * the refusal and its remark. Any other value shows "under review" with an empty remark.
 */
package com.valvitor.mjy.ui.activities.user;

import android.widget.TextView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.model.eventbus.MsgStatus;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.component.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Shows the verification state handed as a sticky MsgStatus (10007 under review, 10005 refused with its remark); one status per screen. */
public class SubmitStatusActivity extends BasicActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_submit_status;
    }

    @Override
    protected void initViewConfig() {
        ((TitleView) findViewById(R.id.titleView)).setTitle("认证状态");
        // Registration must follow view setup because onStatus writes to the views, and a sticky
        // event may be delivered during this call.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStatus(MsgStatus msg) {
        // Removing the sticky event keeps a later screen from showing the same stale status.
        EventBus.getDefault().removeStickyEvent(msg);
        EventBus.getDefault().unregister(this);
        ((TextView) findViewById(R.id.tv_status)).setText(msg.status == 10005 ? "实名认证未通过" : "实名认证审核中");
        ((TextView) findViewById(R.id.tv_remark)).setText(msg.status == 10005 ? msg.authIdentityFailMsg : "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onStatus may already have unregistered. The check avoids unregistering a subscriber that
        // is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
