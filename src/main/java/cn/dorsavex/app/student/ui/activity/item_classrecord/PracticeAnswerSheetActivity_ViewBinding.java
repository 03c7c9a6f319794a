/*
 * Assigns PracticeAnswerSheetActivity's header and container fields from a layout root and sets
 * them back to null in unbind. The one-argument constructor searches the window's decor view, so
 * the content view must already be set. A missing id makes the lookup throw, and a second unbind
 * throws IllegalStateException.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class PracticeAnswerSheetActivity_ViewBinding implements Unbinder {
    private PracticeAnswerSheetActivity target;

    @UiThread
    public PracticeAnswerSheetActivity_ViewBinding(PracticeAnswerSheetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeAnswerSheetActivity_ViewBinding(PracticeAnswerSheetActivity target, View source) {
        this.target = target;

        target.xHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'xHeader'", XHeader.class);
        // container is typed only as ViewGroup; the activity uses it as the parent for its web
        // view.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeAnswerSheetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xHeader = null;
        target.container = null;
    }
}
