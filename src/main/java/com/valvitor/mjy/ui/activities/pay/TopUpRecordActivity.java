/*
 * Lists the member's own prestore records by giving PrestoreRecordListActivity a title and a
 * request to the top-up record endpoint for the given page.
 */
package com.valvitor.mjy.ui.activities.pay;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.model.Prestore;
import com.valvitor.mjy.model.api.ListResult;

import retrofit2.Call;

/**
 * 预存记录: the member's top-up records.
 */
public class TopUpRecordActivity extends PrestoreRecordListActivity {

    @Override
    public String getTitleStr() {
        return "预存记录";
    }

    @Override
    protected Call<ListResult<Prestore>> request(int page) {
        return ApiManager.buildApi(this).getTopUpRecordList(page);
    }
}
