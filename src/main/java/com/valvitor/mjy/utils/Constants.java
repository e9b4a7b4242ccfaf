/*
 * Shared intent or bundle key names, kept as string constants.
 */
package com.valvitor.mjy.utils;

public class Constants {
    public static final String KEY_EXTROS = "KEY_EXTROS";
    public static final String KEY_IS_INTEGRAL = "KEY_IS_INTEGRAL";
}
