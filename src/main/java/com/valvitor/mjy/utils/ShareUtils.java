/*
 * Shares a link through Android's chooser as plain text.
 */
package com.valvitor.mjy.utils;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {
    /** Android's share chooser with the title, subtitle and link as text. */
    public static void showShareDialog(Activity activity, String title, String subTitle, String iconUrl, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The shared text is three lines: title, subtitle, then the link; the title also serves as
        // subject and chooser title.
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + subTitle + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
