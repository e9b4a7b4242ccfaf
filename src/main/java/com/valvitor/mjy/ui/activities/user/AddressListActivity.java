/*
 * Lists the member's addresses and returns the tapped one to the caller as the result extra
 * "DATA_ADDRESS".
 */
package com.valvitor.mjy.ui.activities.user;

import android.content.Intent;

import com.valvitor.mjy.api.ApiManager;
import com.valvitor.mjy.model.Address;
import com.valvitor.mjy.ui.activities.PlainListActivity;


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
        ApiManager.buildApi(this).getAddressList().enqueue(showList(getProgressDialog()));
    }

    @Override
    protected String rowText(Address a) {
        // Example row: "contact  phone  [默认]", a newline, then the full address. The tag appears
        // only when isDefault is 1.
        return a.contact + "  " + a.phone + (a.isDefault == 1 ? "  [默认]" : "") + "\n" + a.getFullAddress();
    }

    @Override
    protected void onRow(Address address) {
        // RESULT_OK with the address, then finish, so the caller receives it in its activity
        // result.
        setResult(RESULT_OK, new Intent().putExtra("DATA_ADDRESS", address));
        finish();
    }
}
