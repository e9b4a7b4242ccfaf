// Stand-in for AndroidUtilCode (old "utils" package, not served): the members the app calls.
package com.blankj.utilcode.utils;

public class RegexUtils {
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.toString().matches("^[1]\\d{10}$");
    }
}
