/*
 * Writes a title prefixed by its tags into a TextView.
 */
package com.valvitor.mjy.utils;

import android.widget.TextView;

import com.valvitor.mjy.model.Tag;

import java.util.List;

public class TextViewUtil {
    /** Each tag before the title, e.g. 【特价】玫瑰精油. */
    public static void setTagTitle(TextView tv, String title, List<Tag> tags) {
        StringBuilder text = new StringBuilder();
        // With null or no tags the view gets just the title.
        if (tags != null) {
            for (Tag tag : tags) {
                text.append('【').append(tag.name).append('】');
            }
        }
        tv.setText(text.append(title));
    }
}
