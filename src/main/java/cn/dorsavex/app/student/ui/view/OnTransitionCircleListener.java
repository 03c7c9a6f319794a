/*
 * Indicator transition listener that shows a tab's arrow once the transition offset reaches one
 * half and hides it below that. setTransInfo returns this, so it can be chained onto construction.
 */
package cn.dorsavex.app.student.ui.view;

import android.annotation.TargetApi;
import android.view.View;
import android.widget.ImageView;

import cn.dorsavex.app.student.R;

import com.whdxbase.view.indicator.Indicator;
import com.whdxbase.view.utils.ColorGradient;

/**
 * 根据切换进度显示或隐藏箭头
 */
public class OnTransitionCircleListener implements Indicator.OnTransitionListener {
    /**
     * The default gradient runs from opaque black to opaque white over 100 steps. setTransInfo
     * builds its gradient from endColor to startColor, in that order.
     */
    ColorGradient gradient = new ColorGradient(0xFF000000, 0xFFFFFFFF, 100);
    int selectBgResId, unSelectBgResId;

    public final OnTransitionCircleListener setTransInfo(int startColor, int endColor, int selectBgResId, int unSelectBgResId) {
        this.gradient = new ColorGradient(endColor, startColor, 100);
        this.selectBgResId = selectBgResId;
        this.unSelectBgResId = unSelectBgResId;
        return this;
    }

    @TargetApi(11)
    @Override
    public void onTransition(View view, int position, float positionOffset) {
        // Every tab view passed in must contain R.id.tab_arrow; otherwise findViewById returns
        // null and the next call throws.
        ImageView tab_arrow = view.findViewById(R.id.tab_arrow);
        // For example, an offset of 0.5 shows the arrow and 0.49 hides it. INVISIBLE keeps the
        // arrow's space, so the tab does not shift.
        if (positionOffset >= 0.5) {
            tab_arrow.setVisibility(View.VISIBLE);
        } else if (positionOffset < 0.5) {
            tab_arrow.setVisibility(View.INVISIBLE);
        }
    }
}
