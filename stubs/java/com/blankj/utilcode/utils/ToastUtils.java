// Stand-in for AndroidUtilCode (old "utils" package, not served): the members the app calls.
package com.blankj.utilcode.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.valvitor.mjy.App;

public class ToastUtils {
    public static void showShortToast(final CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
