package com.whdxbase.view.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.whdxbase.view.indicator.Indicator;
import com.whdxbase.view.utils.ColorGradient;

/**
 * Colours (and sizes) a tab's text by how far the tab is selected: the unselected colour at 0,
 * the selected colour at 1. The text is the tab view itself when it is a TextView, else its first
 * TextView.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private ColorGradient gradient;
    private float selectSize = -1;
    private float unSelectSize = -1;

    public final OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        gradient = new ColorGradient(unSelectColor, selectColor, 100);
        return this;
    }

    /** Text sizes in sp. */
    public final OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView tv = findTextView(group.getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView tv = findTextView(view);
        if (tv == null) {
            return;
        }
        if (gradient != null) {
            tv.setTextColor(gradient.getColor((int) (selectPercent * 100)));
        }
        if (selectSize > 0 && unSelectSize > 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }
}
