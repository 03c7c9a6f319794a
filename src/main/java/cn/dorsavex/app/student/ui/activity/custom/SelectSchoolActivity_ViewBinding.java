/*
 * Connects SelectSchoolActivity's two list views and its blank area to the activity's fields and
 * handlers. The two lists get item-click listeners, and the blank view gets a click listener.
 * unbind later clears the fields and detaches every listener.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.qqtheme.framework.widget.HorizontalListView;

public class SelectSchoolActivity_ViewBinding implements Unbinder {
    private SelectSchoolActivity target;

    /**
     * The views that got listeners are kept here so unbind can detach them.
     */
    private View view2131362246;
    private View view2131362466;
    private View view2131361942;

    @UiThread
    public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target) {
        // With no root view given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectSchoolActivity_ViewBinding(final SelectSchoolActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, so a missing view fails
        // at bind time and not later.
        view = Utils.findRequiredView(source, R.id.hlv_title, "field 'hlvTitle' and method 'onItemClickTop'");
        target.hlvTitle = Utils.castView(view, R.id.hlv_title, "field 'hlvTitle'", HorizontalListView.class);
        view2131362246 = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClickTop(p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_area, "field 'lvArea' and method 'onItemClickArea'");
        target.lvArea = Utils.castView(view, R.id.lv_area, "field 'lvArea'", ListView.class);
        view2131362466 = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClickArea(p2);
            }
        });
        // The blank view is bound to a method only, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.blank_view, "method 'onViewClicked'");

        view2131361942 = view;
        // The debouncing listener drops a click that follows too soon after another, so one tap
        // can't close the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectSchoolActivity target = this.target;
        if (target == null) {
            // unbind works once; a second call throws because the target has already been cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.hlvTitle = null;
        target.lvArea = null;

        ((AdapterView<?>)view2131362246).setOnItemClickListener(null);
        view2131362246 = null;
        ((AdapterView<?>)view2131362466).setOnItemClickListener(null);
        view2131362466 = null;
        view2131361942.setOnClickListener(null);
        view2131361942 = null;
    }
}
