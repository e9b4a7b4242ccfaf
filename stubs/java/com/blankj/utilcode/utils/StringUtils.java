// Stand-in for AndroidUtilCode (old "utils" package, not served): the members the app calls.
package com.blankj.utilcode.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
