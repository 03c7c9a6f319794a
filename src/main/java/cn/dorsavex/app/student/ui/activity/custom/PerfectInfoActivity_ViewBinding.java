/*
 * Connects PerfectInfoActivity's annotated fields to views in its layout and sends btn_finish
 * clicks to onViewClicked; unbind reverses both.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

/**
 * 完善信息
 */
public class PerfectInfoActivity_ViewBinding implements Unbinder {
    private PerfectInfoActivity target;

    private View btnFinishView;

    @UiThread
    public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws; the quoted text names the field in that
        // error.
        target.editSchool = Utils.findRequiredViewAsType(source, R.id.edit_school, "field 'editSchool'", EditText.class);
        target.editTime = Utils.findRequiredViewAsType(source, R.id.edit_time, "field 'editTime'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
        // Kept so unbind can remove the click listener after the target's fields are cleared.
        btnFinishView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerfectInfoActivity target = this.target;
        // A null target marks bindings as already cleared, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSchool = null;
        target.editTime = null;
        target.btnFinish = null;
        target.header = null;

        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
    }
}
