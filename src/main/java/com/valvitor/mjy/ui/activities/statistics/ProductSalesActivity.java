/*
 * Hosts ProductSalesFragment by adding it into the activity's content frame. The fragment draws
 * its own title and list.
 */
package com.valvitor.mjy.ui.activities.statistics;

import android.os.Bundle;

import com.valvitor.mjy.ui.CommonActivity;

/**
 * Hosts {@link ProductSalesFragment}, which has its own title.
 */
public class ProductSalesActivity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProductSalesFragment()).commit();
    }
}
