/*
 * Looks up the RecyclerView and the no-data layout by id in the inflated view and stores them in
 * ExpandFragment's fields; unbind clears those fields again.
 */
package cn.dorsavex.app.student.ui.fragment.item_subject;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ExpandFragment_ViewBinding implements Unbinder {
    private ExpandFragment target;

    @UiThread
    public ExpandFragment_ViewBinding(ExpandFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change shows up at bind time.
        target.rvSupremeContent = Utils.findRequiredViewAsType(source, R.id.rv_supreme_content, "field 'rvSupremeContent'", RecyclerView.class);
        target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpandFragment target = this.target;
        // A second unbind fails fast instead of clearing a fragment twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSupremeContent = null;
        target.mRlNoData = null;
    }
}
