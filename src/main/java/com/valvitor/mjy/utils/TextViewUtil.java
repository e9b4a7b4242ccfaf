package com.valvitor.mjy.utils;

import android.widget.TextView;

import com.valvitor.mjy.model.Tag;

import java.util.List;

public class TextViewUtil {
    public static void setTagTitle(TextView tv, String title, List<Tag> tags) {
        tv.setText(title);
    }
}
