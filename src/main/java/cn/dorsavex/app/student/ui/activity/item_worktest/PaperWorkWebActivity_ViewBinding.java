/*
 * Binds PaperWorkWebActivity's header by resource id at construction, throwing if it is missing or
 * not an XHeader, and clears it on unbind.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class PaperWorkWebActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a repeated unbind is caught.
     */
    private PaperWorkWebActivity target;

    @UiThread
    public PaperWorkWebActivity_ViewBinding(PaperWorkWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaperWorkWebActivity_ViewBinding(PaperWorkWebActivity target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.hw_header, "field 'header'", XHeader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaperWorkWebActivity target = this.target;
        // A second call fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
    }
}
