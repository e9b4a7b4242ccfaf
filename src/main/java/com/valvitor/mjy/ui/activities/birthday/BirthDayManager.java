/*
 * One shared instance, created when the class loads, is reached through Companion.getInstance. Its
 * only state is canDialog, which is set through setCanDialog.
 */
package com.valvitor.mjy.ui.activities.birthday;

/**
 * Holds whether the birthday greeting may be shown.
 */
public class BirthDayManager {
    /**
     * Eager creation gives the same instance on every call without any locking.
     */
    private static final BirthDayManager INSTANCE = new BirthDayManager();
    private boolean canDialog;

    public void setCanDialog(boolean canDialog) {
        this.canDialog = canDialog;
    }

    public static class Companion {
        public static BirthDayManager getInstance() {
            return INSTANCE;
        }
    }
}
