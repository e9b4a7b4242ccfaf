// Stand-in for AndroidUtilCode (old "utils" package, not served): the members the app calls.
package com.blankj.utilcode.utils;

import android.util.Log;

public class LogUtils {
    public static void e(Object msg) {
        Log.e("LogUtils", String.valueOf(msg));
    }
}
