package com.whdxbase.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A scroll bar showing a drawable: at the drawable's own size, or, when it has none, as wide as
 * the tab and 3dp high (a background bar takes the tab's height).
 */
public class DrawableBar implements ScrollBar {

    protected final View view;
    protected final Drawable drawable;
    protected final Gravity gravity;
    private final int defaultHeight;

    public DrawableBar(Context context, int drawableId) {
        this(context, drawableId, Gravity.BOTTOM);
    }

    public DrawableBar(Context context, int drawableId, Gravity gravity) {
        this(context, ContextCompat.getDrawable(context, drawableId), gravity);
    }

    public DrawableBar(Context context, Drawable drawable, Gravity gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.view = new View(context);
        this.view.setBackground(drawable);
        this.defaultHeight = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getHeight(int tabHeight) {
        if (drawable != null && drawable.getIntrinsicHeight() > 0) {
            return drawable.getIntrinsicHeight();
        }
        return gravity == Gravity.CENTER_BACKGROUND ? tabHeight : defaultHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            return drawable.getIntrinsicWidth();
        }
        return tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
