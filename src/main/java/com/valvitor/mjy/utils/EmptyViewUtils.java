/*
 * Builds a centred TextView used as the empty view of lists, with optional top icon and 40 dp
 * padding on every side.
 */
package com.valvitor.mjy.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class EmptyViewUtils {
    public static View getEmptyView(Context context) {
        return getEmptyView(context, "暂无数据", 0);
    }

    public static View getEmptyView(Context context, String text, int drawableRes) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        // A drawable id of 0 places no icon, which is what the one-argument overload passes.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        int pad = ConvertUtil.dip2px(40);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
