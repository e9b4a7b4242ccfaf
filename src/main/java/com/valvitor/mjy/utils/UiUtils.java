/*
 * Validates phone input typed into an EditText.
 */
package com.valvitor.mjy.utils;

import android.content.Context;
import android.widget.EditText;

public class UiUtils {
    /** True for an 11-digit number starting with 1; otherwise toasts why. */
    public static boolean checkETPhone(Context context, EditText et) {
        String phone = et.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils.show(context, "请输入手机号");
            return false;
        }
        // matches() must cover the whole trimmed text: "13800000001" passes, while "2380000000" or
        // a 12-digit number toasts the second message.
        if (!phone.matches("1\\d{10}")) {
            ToastUtils.show(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }
}
