/*
 * Binds the tab layout, view pager and empty-state view of PaperPenCustomReportActivity by
 * resource id, and clears those fields on unbind; a missing or wrongly typed view makes
 * construction throw.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.EnhanceTabLayout;

public class PaperPenCustomReportActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what makes a second unbind fail.
     */
    private PaperPenCustomReportActivity target;

    @UiThread
    public PaperPenCustomReportActivity_ViewBinding(PaperPenCustomReportActivity target) {
        // Searches the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaperPenCustomReportActivity_ViewBinding(PaperPenCustomReportActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", EnhanceTabLayout.class);
        target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
        target.empty_list_view = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'empty_list_view'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaperPenCustomReportActivity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vpViewpager = null;
        target.empty_list_view = null;
    }
}
