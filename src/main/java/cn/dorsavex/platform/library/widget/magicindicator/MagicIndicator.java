/*
 * Holds one IPagerNavigator and forwards the pager's scroll, select and scroll-state callbacks to
 * it. setNavigator detaches the previous navigator, clears the children and, if the new one is a
 * View, adds it full size before calling its attach hook.
 */
package cn.dorsavex.platform.library.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.dorsavex.platform.library.widget.magicindicator.abs.IPagerNavigator;

public class MagicIndicator extends FrameLayout {

    /**
     * Null until setNavigator is called; the callbacks do nothing while it is null.
     */
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(IPagerNavigator mNavigator) {
        // Setting the same instance again skips the detach and re-attach cycle.
        if (this.mNavigator == mNavigator) {
            return;
        }
        if (this.mNavigator != null) { // 解除上一个IPagerNavigator的绑定
            this.mNavigator.onDetachFromMagicIndicator();
        }
        this.mNavigator = mNavigator;
        // 重新绑定
        removeAllViews();
        if (this.mNavigator instanceof View) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) this.mNavigator, lp);
            // Called only after addView, so the navigator is already in the hierarchy when it
            // attaches.
            this.mNavigator.onAttachToMagicIndicator();
        }
    }
}
