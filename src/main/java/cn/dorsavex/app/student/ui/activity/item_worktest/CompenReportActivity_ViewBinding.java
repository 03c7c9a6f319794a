/*
 * Wires CompenReportActivity's header, pager and tab layout fields to views found by id, and
 * clears those fields again on unbind.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

import com.google.android.material.tabs.TabLayout;

public class CompenReportActivity_ViewBinding implements Unbinder {
    private CompenReportActivity target;

    @UiThread
    public CompenReportActivity_ViewBinding(CompenReportActivity target) {
        // With no source view given, views are searched in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompenReportActivity_ViewBinding(CompenReportActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view has a
        // different type, and the field-name text is used in that failure message.
        target.header = Utils.findRequiredViewAsType(source, R.id.video_header, "field 'header'", XHeader.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pa_viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompenReportActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
