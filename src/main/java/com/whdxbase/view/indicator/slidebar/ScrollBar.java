package com.whdxbase.view.indicator.slidebar;

import android.view.View;

/**
 * The bar an indicator draws along the bottom of its selected tab.
 */
public interface ScrollBar {

    /** Height of the bar for a tab of the given height. */
    int getHeight(int tabHeight);

    /** Width of the bar for a tab of the given width. */
    int getWidth(int tabWidth);

    /** The view that is drawn as the bar. */
    View getSlideView();
}
