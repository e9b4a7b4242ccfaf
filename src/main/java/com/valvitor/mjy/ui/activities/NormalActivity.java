package com.valvitor.mjy.ui.activities;

import com.valvitor.mjy.ui.CommonActivity;

/**
 * A screen that sets and binds its own layout (title bar included).
 */
public class NormalActivity extends CommonActivity {
}
