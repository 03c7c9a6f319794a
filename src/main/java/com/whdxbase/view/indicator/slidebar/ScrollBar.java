package com.whdxbase.view.indicator.slidebar;

import android.view.View;

/**
 * The bar an indicator draws at its selected tab.
 */
public interface ScrollBar {

    enum Gravity {
        /** Along the top edge, over the tabs. */
        TOP,
        /** Along the bottom edge, over the tabs. */
        BOTTOM,
        /** Centred behind the tabs. */
        CENTER_BACKGROUND
    }

    /** Height of the bar for a tab of the given height. */
    int getHeight(int tabHeight);

    /** Width of the bar for a tab of the given width. */
    int getWidth(int tabWidth);

    /** The view that is drawn as the bar. */
    View getSlideView();

    Gravity getGravity();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
