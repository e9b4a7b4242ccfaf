/*
 * Loads an image URL into a Fresco drawee view.
 */
package com.valvitor.mjy.utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoUtil {
    public static void setImage(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }
}
