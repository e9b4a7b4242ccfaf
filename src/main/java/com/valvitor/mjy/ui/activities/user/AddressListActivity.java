package com.valvitor.mjy.ui.activities.user;

import android.content.Intent;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.api.callback.MyCallback;
import com.valvitor.mjy.api.error.ApiError;
import com.valvitor.mjy.model.Address;
import com.valvitor.mjy.ui.activities.PlainListActivity;

import java.util.List;

/**
 * The member's addresses; a tap returns the address as "DATA_ADDRESS".
 */
public class AddressListActivity extends PlainListActivity<Address> {
    @Override
    protected String getTitleText() {
        return "收货地址";
    }

    @Override
    protected void load() {
        ApiManager.buildApi(this).getAddressList().enqueue(new MyCallback<List<Address>>(getProgressDialog()) {
            @Override
            protected void onSuccess(List<Address> data) {
                show(data);
            }

            @Override
            public void onFailure(ApiError e) {
                showError(e);
            }
        });
    }

    @Override
    protected String rowText(Address a) {
        return a.contact + "  " + a.phone + (a.isDefault == 1 ? "  [默认]" : "") + "\n" + a.getFullAddress();
    }

    @Override
    protected void onRow(Address address) {
        setResult(RESULT_OK, new Intent().putExtra("DATA_ADDRESS", address));
        finish();
    }
}
