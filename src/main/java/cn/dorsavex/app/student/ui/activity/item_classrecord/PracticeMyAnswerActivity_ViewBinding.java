/*
 * Assigns PracticeMyAnswerActivity's header and image fields from a layout root and sets them back
 * to null in unbind. The one-argument constructor searches the window's decor view, so the content
 * view must already be set. A missing id makes the lookup throw, and a second unbind throws
 * IllegalStateException.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class PracticeMyAnswerActivity_ViewBinding implements Unbinder {
    private PracticeMyAnswerActivity target;

    @UiThread
    public PracticeMyAnswerActivity_ViewBinding(PracticeMyAnswerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeMyAnswerActivity_ViewBinding(PracticeMyAnswerActivity target, View source) {
        this.target = target;

        target.xHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'xHeader'", XHeader.class);
        target.ivMyAnswer = Utils.findRequiredViewAsType(source, R.id.iv_my_answer, "field 'ivMyAnswer'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeMyAnswerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets a repeated unbind be detected by the null check
        // above.
        this.target = null;

        target.xHeader = null;
        target.ivMyAnswer = null;
    }
}
