/*
 * Fills the four @BindView fields of ClassRecordActivity by looking up each id in a source view.
 * Each view must exist and have the given type. unbind clears the same fields and may be called
 * only once.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.view.tablayout.BCSlidingTabLayout;

public class ClassRecordActivity_ViewBinding implements Unbinder {
    private ClassRecordActivity target;

    @UiThread
    public ClassRecordActivity_ViewBinding(ClassRecordActivity target) {
        // The one-argument form uses the window's decor view as the source, so all four ids are
        // searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassRecordActivity_ViewBinding(ClassRecordActivity target, View source) {
        this.target = target;

        target.xhHeader = Utils.findRequiredViewAsType(source, R.id.xh_header, "field 'xhHeader'", XHeader.class);
        target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
        target.tabTablayout = Utils.findRequiredViewAsType(source, R.id.tab_tablayout, "field 'tabTablayout'", BCSlidingTabLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassRecordActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xhHeader = null;
        target.vpViewpager = null;
        target.tabTablayout = null;
        target.emptyView = null;
    }
}
