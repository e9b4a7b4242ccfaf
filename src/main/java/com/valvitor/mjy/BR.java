/*
 * Integer ids of the binding variables; setVariable compares against these, and the mapper turns
 * them back into names by reflection.
 */
package com.valvitor.mjy;

public class BR {
    public static final int _all = 0;
    public static final int clickHandler = 4;
    public static final int data = 5;
    public static final int dataHandler = 7;
    public static final int handlers = 8;
    public static final int item = 14;
    public static final int payType = 19;
    public static final int selected = 22;
}
