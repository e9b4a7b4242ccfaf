package com.valvitor.mjy.viewmodel;

import android.databinding.BaseObservable;

/**
 * The title bar of a BaseActivity: set the fields, then notifyChange() to show them.
 */
public class NavigationBar extends BaseObservable {
    public String title;
    public String rightText;
    public boolean showRight = true;
    /** Color resources; 0 keeps the default. */
    public int background;
    public int rightTextColor;
    public boolean showLine = true;
    /** Negative styles have light (white) title and back on a coloured bar. */
    public int style;

    public void titleBarStyle(int style) {
        this.style = style;
    }
}
