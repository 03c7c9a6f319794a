package com.whdxbase.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A scroll bar showing a drawable: at the drawable's own size, or, when it has none, as wide as
 * the tab and 3dp high.
 */
public class DrawableBar implements ScrollBar {

    private final View view;
    private final Drawable drawable;
    private final int defaultHeight;

    public DrawableBar(Context context, int drawableId) {
        this.drawable = ContextCompat.getDrawable(context, drawableId);
        this.view = new View(context);
        this.view.setBackground(drawable);
        this.defaultHeight = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getHeight(int tabHeight) {
        return drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : defaultHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        return drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }
}
