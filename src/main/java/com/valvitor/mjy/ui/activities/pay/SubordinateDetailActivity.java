/*
 * Shows one subordinate member's prestore records through PrestoreRecordListActivity, sending the
 * member id with every page request.
 */
package com.valvitor.mjy.ui.activities.pay;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.model.Prestore;
import com.valvitor.mjy.model.api.ListResult;
import com.valvitor.mjy.utils.Constants;

import retrofit2.Call;

/**
 * A subordinate member's prestore records; the member id comes as {@link Constants#KEY_EXTROS}.
 */
public class SubordinateDetailActivity extends PrestoreRecordListActivity {
    private String mMemberId;

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The id is read once, before any request is made; if the extra is missing it stays null
        // and null goes into each request.
        mMemberId = getIntent().getStringExtra(Constants.KEY_EXTROS);
    }

    @Override
    public String getTitleStr() {
        return "下级货款明细";
    }

    @Override
    protected Call<ListResult<Prestore>> request(int page) {
        return ApiManager.buildApi(this).getMemberPrestoreList(page, mMemberId);
    }
}
