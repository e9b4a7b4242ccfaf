/*
 * Shows the member tiers one can invite to, one line per tier with its join price. The fetched
 * Partner lives in a Parceler-annotated DataHandler. The handler is saved in onSaveInstanceState
 * and restored in onCreate, so a recreated screen redraws from it instead of fetching again. The
 * request is keyed by the current month, formatted as yyyyMM.
 */
package com.valvitor.mjy.ui.activities.user;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.Partner;
import com.valvitor.mjy.model.User;
import com.valvitor.mjy.ui.activities.BaseActivity;
import com.valvitor.mjy.utils.ConvertUtil;
import com.valvitor.mjy.viewmodel.DataFactory;

import org.parceler.Parcel;

import java.util.Date;

/**
 * 邀请经销商: the tiers one can invite to, with their join prices, kept in its DataHandler.
 */
public class InvitePartnerActivity extends BaseActivity {
    /**
     * Holds the fetched Partner across recreation. Its partner field is null until the request
     * succeeds.
     */
    private DataHandler data;
    private TextView mTvPrices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so data is non-null in any callback made during it, such
        // as onCreateContentView.
        data = DataFactory.create(savedInstanceState, DataHandler.class);
        getNavBar().title = "邀请经销商";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateContentView(ViewGroup parent, Bundle savedInstanceState) {
        mTvPrices = new TextView(this);
        int pad = ConvertUtil.dip2px(16);
        mTvPrices.setPadding(pad, pad, pad, pad);
        parent.addView(mTvPrices);
        // A restored partner is shown directly and no request is sent.
        if (data.partner != null) {
            show();
            return;
        }
        // The argument is the current year and month as six digits.
        ApiManager.buildApi(this).getInvitationMemberJoin(TimeUtils.date2String(new Date(), "yyyyMM")).enqueue(new MyCallback<Partner>() {
            @Override
            protected void onSuccess(Partner partner) {
                data.setPartner(partner);
                show();
            }

            @Override
            public void onFailure(ApiError e) {
                // On failure the text view stays empty.
                showError(e);
            }
        });
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        // One line per tier, each ending in a newline: memberTypeStr, two spaces, then the
        // joinPrice as currency.
        for (User item : data.partner.memberJoinPrices) {
            text.append(item.memberTypeStr).append("  ").append(ConvertUtil.centToCurrency(this, item.joinPrice)).append('\n');
        }
        mTvPrices.setText(text);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the handler, including any fetched partner, for the next onCreate.
        DataFactory.persistState(outState, data);
        super.onSaveInstanceState(outState);
    }

    /**
     * Parceler generates the parcelable wrapper that DataFactory stores. The public field is what
     * it copies.
     */
    @Parcel
    public static class DataHandler {
        public Partner partner;

        public void setPartner(Partner partner) {
            this.partner = partner;
        }
    }
}
