/*
 * Hands the text to Hash.md5 and returns its result as it is.
 */
package com.valvitor.mjy.page;

import com.valvitor.mjy.utils.Hash;

public class StringUtil {
    public static String md5(String text) {
        return Hash.md5(text);
    }
}
