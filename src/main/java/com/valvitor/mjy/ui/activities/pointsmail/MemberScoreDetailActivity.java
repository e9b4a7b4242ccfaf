/*
 * Shows a member's points total and lets a verified member start a points transfer from the title
 * bar's right button. initViewConfig registers with EventBus and adds a tabbed INTEGRAL_DETAIL
 * fragment to the bottom container. A HEADER_DATA message fills mEx and the displayed total, and
 * the click handler reads both. A member whose authStatus is not 2 gets a dialog whose confirm
 * button runs goAuth, which routes by status once OrderHelper reports that a password exists. The
 * EventBus subscription ends in onDestroy.
 */
package com.valvitor.mjy.ui.activities.pointsmail;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvitor.mjy.R;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.helper.OrderHelper;
import com.valvitor.mjy.manager.persistent.UserDao;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.model.eventbus.Event;
import com.valvitor.mjy.model.eventbus.EventMessage;
import com.valvitor.mjy.model.eventbus.MsgStatus;
import com.valvitor.mjy.ui.BasicActivity;
import com.valvitor.mjy.ui.activities.user.SubmitStatusActivity;
import com.valvitor.mjy.ui.component.TitleView;
import com.valvitor.mjy.ui.component.dialog.IOSDialog;
import com.valvitor.mjy.ui.fragments.tabs.TabViewPagerFragment;
import com.valvitor.mjy.user.auth.AuthPhoneActivity;
import com.valvitor.mjy.user.model.AuthModel;
import com.valvitor.mjy.utils.ConvertUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberScoreDetailActivity extends BasicActivity
{

    @BindView(R.id.score_mine_tv)
    TextView    mScoreMineTv;
    @BindView(R.id.bottom_container_ll)
    LinearLayout mBottomContainerLl;
    @BindView(com.valvitor.shly.R.id.titleView)
    TitleView    titleView;

    /**
     * Found by the same id as mScoreMineTv. Its text is what gets handed to the transfer screen as
     * the current balance.
     */
    private TextView mMineScoreTv;
    /**
     * Built on the first click by an unverified member and reused on later clicks, so its
     * listeners are attached only once.
     */
    private IOSDialog dialog;
    /**
     * Snapshot taken in initListener. The click handler and goAuth both read authStatus from this
     * object rather than fetching the user again.
     */
    private User      user;
    /**
     * Stays null until the first HEADER_DATA message, and the transfer branch does nothing while
     * it is null.
     */
    private ListResult.Ex mEx;

    @Override
    protected void initListener()
    {
        super.initListener();
        user = UserDao.getInstance().get();
        titleView.setRightCilckListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Only authStatus 2 reaches the transfer checks. Any other value,
                        // including 0, 1 and 3, shows the verification dialog.
                        if (user.authStatus != 2)
                        {
                            if (dialog == null)
                            {
                                dialog = new IOSDialog(MemberScoreDetailActivity.this);
                                dialog.setTitle("您还未实名认证");
                                dialog.setContent("实名认证后才能提现");
                                dialog.setTitleColor(getResources().getColor(R.color.text_black));
                                dialog.setContentColor(getResources().getColor(R.color.text_gray));
                                dialog.setLeftColor(getResources().getColor(R.color.text_gray));
                                dialog.setRightText("去实名");
                                dialog.setRightColor(getResources().getColor(R.color.red));
                                dialog.setLeftOnClick(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setRightOnClick(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        goAuth();
                                        dialog.dismiss();
                                    }
                                });
                            }

                            dialog.show();
                        }
                        else
                        {
                            // A tap made before the header data has arrived is silently ignored.
                            if (mEx == null) return;

                            // transferStatus 1 and 2 each block the transfer with a toast. Any
                            // other value opens the transfer screen.
                            if (mEx.transferStatus == 1)
                            {
                                showToast("积分转增开放时间为每月1 号至每月10号");
                            }
                            else if (mEx.transferStatus == 2)
                            {
                                showToast("当月积分转增次数已用完");
                            }
                            else
                            {
                                Intent intent = new Intent(MemberScoreDetailActivity.this, MemberScoreTransActivity.class);
                                // Sends the text exactly as displayed, which is the
                                // cent2yuanNoZero output. MemberScoreTransActivity parses it with
                                // Double.parseDouble and copies it into its input field.
                                intent.putExtra("MINE_SCORE", mMineScoreTv.getText().toString());
                                startActivity(intent);
                            }
                        }
                    }
                }
                                          );


    }

    private void goAuth()
    {
        // The status routing below runs only inside onHasPassword, so nothing happens here unless
        // OrderHelper calls back.
        OrderHelper.checkHasPassword(this, new OrderHelper.HasPasswordListener()
        {
            @Override
            public void onHasPassword()
            {
                // Status 0 opens phone verification with intent type 10003, and 1 opens the
                // submit-status screen with a 10007 message. Status 3 first fetches the auth
                // record, then opens the same screen with a 10005 message that carries
                // checkRemark. Any other value does nothing.
                switch (user.authStatus)
                {
                    case 0:
                        Intent intent = new Intent(MemberScoreDetailActivity.this, AuthPhoneActivity.class);
                        intent.putExtra("intenttypekey", 10003);
                        startActivity(intent);
                        break;
                    case 1:
                        startActivity(new Intent(MemberScoreDetailActivity.this, SubmitStatusActivity.class));
                        // Posting sticky keeps the message available to a subscriber that
                        // registers after this call, such as the screen just started.
                        EventBus.getDefault().postSticky(new MsgStatus(10007));
                        break;
                    case 3:
                        // Only a successful response opens the status screen. On failure the empty
                        // onFailure leaves the member on this screen.
                        ApiManager.buildApi(MemberScoreDetailActivity.this).getAuth().enqueue(new MyCallback<AuthModel>()
                        {
                            @Override
                            protected void onSuccess(AuthModel model)
                            {
                                startActivity(new Intent(MemberScoreDetailActivity.this, SubmitStatusActivity.class));
                                MsgStatus msgStatus = new MsgStatus(10005);
                                msgStatus.setAuthIdentityFailMsg(model.checkRemark);
                                EventBus.getDefault().postSticky(msgStatus);
                            }

                            @Override
                            public void onFailure(ApiError e)
                            {

                            }
                        });
                }
            }
        });
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_member_score;
    }

    @Override
    protected void initViewConfig()
    {
        super.initViewConfig();
        // Paired with unregister in onDestroy so EventBus stops delivering to this activity once
        // it is destroyed.
        EventBus.getDefault().register(this);
        mMineScoreTv = findViewById(R.id.score_mine_tv);
        getSupportFragmentManager().beginTransaction().add(R.id.bottom_container_ll, TabViewPagerFragment.newInstance(TabViewPagerFragment.TabViewPageAdapterTag.INTEGRAL_DETAIL)).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHeadData(EventMessage msg)
    {
        // Every other event type is ignored, so mEx and the displayed total change only on
        // HEADER_DATA.
        if (msg.getEvent() == Event.HEADER_DATA)
        {
            mEx = (ListResult.Ex) msg.getData();
            mMineScoreTv.setText(ConvertUtil.cent2yuanNoZero(mEx.totalScore));
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
