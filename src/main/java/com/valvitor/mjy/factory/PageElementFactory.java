/*
 * Builds a view for one page element: an image view sized from screen density when the type is
 * "image", and a padded text view for any other type. When the element has a link, the view opens
 * MyWebViewActivity with the title and link extras.
 */
package com.valvitor.mjy.factory;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.mjy.R;
import com.valvitor.mjy.page.bean.Element;
import com.valvitor.mjy.ui.activities.MyWebViewActivity;
import com.valvitor.mjy.ui.bindingAdapter.ImageAdapter;

/**
 * Makes the view of one home-page element: an image for type "image", a line of text otherwise.
 */
public class PageElementFactory {
    public static View make(final Context context, final Element element) {
        View view;
        // 12 dp in pixels, truncated. For example, density 2 gives 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        // Comparing from the literal keeps a null type safe; it falls through to the text branch.
        if ("image".equals(element.type)) {
            SimpleDraweeView image = new SimpleDraweeView(context);
            image.setContentDescription(element.title);
            // Full width, with a height of 12 pads (144 dp, e.g. 288 px at density 2).
            // LinearLayout params assume the caller adds the view to a LinearLayout.
            image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 12));
            ImageAdapter.loadImage(image, element.image, ContextCompat.getDrawable(context, R.drawable.img_default));
            view = image;
        } else {
            TextView text = new TextView(context);
            text.setText(element.title);
            text.setPadding(pad, pad, pad, pad);
            view = text;
        }
        // A null or empty link leaves the view without a click listener.
        if (!TextUtils.isEmpty(element.link)) {
            // The lambda captures the element, so a tap sends its title and link as the "title"
            // and "link" extras.
            view.setOnClickListener(v -> context.startActivity(new Intent(context, MyWebViewActivity.class)
                    .putExtra("title", element.title).putExtra("link", element.link)));
        }
        return view;
    }
}
