/*
 * Finds the grid cell's label by id, throwing if it is absent, and nulls it on unbind, which may
 * run only once.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class CustomAnsGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CustomAnsGridAdapter.ViewHolder target;

    @UiThread
    public CustomAnsGridAdapter$ViewHolder_ViewBinding(CustomAnsGridAdapter.ViewHolder target, View source) {
        this.target = target;

        target.label = Utils.findRequiredViewAsType(source, R.id.pr_new_label, "field 'label'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomAnsGridAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so a second unbind throws.
        this.target = null;

        target.label = null;
    }
}
