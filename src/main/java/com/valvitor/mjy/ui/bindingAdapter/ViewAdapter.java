/*
 * Maps a boolean to GONE or VISIBLE, never to INVISIBLE.
 */
package com.valvitor.mjy.ui.bindingAdapter;

import android.view.View;

public class ViewAdapter {
    public static void isGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }
}
