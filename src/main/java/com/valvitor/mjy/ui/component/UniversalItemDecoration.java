/*
 * Subclasses map an adapter position to a Decoration. getItemOffsets uses its four sides as the
 * item's spacing, and onDraw fills that spacing with decorationColor when it is a ColorDecoration.
 * Both call the subclass for the same position, so it should return matching values each time.
 */
package com.valvitor.mjy.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Offsets each item by what {@link #getItemOffsets(int)} returns for its adapter position, and
 * paints a {@link ColorDecoration}'s offsets in its colour.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One Paint is recoloured for each decorated child.
     */
    private final Paint paint = new Paint();

    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view that is being removed can report RecyclerView.NO_POSITION (-1), and the subclass
        // receives that value as is.
        Decoration d = getItemOffsets(parent.getChildAdapterPosition(view));
        if (d != null) {
            // Null leaves outRect as RecyclerView passed it, which means no spacing.
            outRect.set(d.left, d.top, d.right, d.bottom);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Decoration d = getItemOffsets(parent.getChildAdapterPosition(child));
            if (d instanceof ColorDecoration) {
                paint.setColor(((ColorDecoration) d).decorationColor);
                int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
                // The left and right strips run the full height including the corners; for
                // example, left 10 and top 5 paint x from l-10 to l and y from t-5 to b+bottom.
                c.drawRect(l - d.left, t - d.top, l, b + d.bottom, paint);
                c.drawRect(r, t - d.top, r + d.right, b + d.bottom, paint);
                // The top and bottom strips span only the child's width, because the side strips
                // already cover the corners.
                c.drawRect(l, t - d.top, r, t, paint);
                c.drawRect(l, b, r, b + d.bottom, paint);
            }
        }
    }

    /**
     * A plain Decoration only reserves space and is never painted.
     */
    public static class Decoration {
        public int left, right, top, bottom;
    }

    public static class ColorDecoration extends Decoration {
        public int decorationColor;
    }
}
