/*
 * Binding helpers that put an image url into an ImageView; the two-argument form calls the
 * three-argument one with no placeholder.
 */
package com.valvitor.mjy.ui.bindingAdapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageAdapter {
    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, null);
    }

    /** Fresco loads the url into a SimpleDraweeView; any other view shows the placeholder. */
    public static void loadImage(ImageView view, String url, Drawable placeholder) {
        // A non-null placeholder replaces the one in the drawee hierarchy; a null one leaves any
        // earlier placeholder in place.
        if (view instanceof SimpleDraweeView) {
            if (placeholder != null) {
                ((SimpleDraweeView) view).getHierarchy().setPlaceholderImage(placeholder);
            }
            ((SimpleDraweeView) view).setImageURI(url);
        } else if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
    }
}
