/*
 * Finds the expandable list in the inflated layout and assigns it to WinterAnswerSheetFragment's
 * groupExpListView. unbind clears that field.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.widget.XExpandableListView;

public class WinterAnswerSheetFragment_ViewBinding implements Unbinder {
    private WinterAnswerSheetFragment target;

    @UiThread
    public WinterAnswerSheetFragment_ViewBinding(WinterAnswerSheetFragment target, View source) {
        this.target = target;

        target.groupExpListView = Utils.findRequiredViewAsType(source, R.id.work_assign_expdlist_group, "field 'groupExpListView'", XExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WinterAnswerSheetFragment target = this.target;
        // A second unbind throws, because the first has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupExpListView = null;
    }
}
