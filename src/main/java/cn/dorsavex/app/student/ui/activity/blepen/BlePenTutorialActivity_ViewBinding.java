/*
 * Attaches BlePenTutorialActivity's header and three step views from a root view and sends clicks
 * on each step view to the activity's onClickView through debounced listeners. unbind() later
 * clears the activity fields and removes those listeners.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

/**
 * Binds the tutorial screen's header and three step panels, whose clicks go to onClickView, and
 * releases them in unbind(). An instance can be unbound only once.
 */
public class BlePenTutorialActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), so this field doubles as the already-unbound flag checked there.
     */
    private BlePenTutorialActivity target;

    /**
     * Holds the step_01 view so that unbind() can remove the click listener set on it; the next
     * two fields do the same for step_02 and step_03.
     */
    private View view7f0a0558;

    private View view7f0a0559;

    private View view7f0a04f5;

    @UiThread
    public BlePenTutorialActivity_ViewBinding(BlePenTutorialActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlePenTutorialActivity_ViewBinding(final BlePenTutorialActivity target, View source) {
        this.target = target;

        View view;
        // findRequired* throws if the id is absent or has the wrong type; the quoted text names
        // the field in that error.
        target.xHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'xHeader'", XHeader.class);
        target.step_01 = Utils.findRequiredView(source, R.id.step_01, "field 'step_01'");
        target.step_02 = Utils.findRequiredView(source, R.id.step_02, "field 'step_02'");
        target.step_03 = Utils.findRequiredView(source, R.id.step_03, "field 'step_03'");
        view = Utils.findRequiredView(source, R.id.step_01, "method 'onClickView'");
        view7f0a0558 = view;
        // The debouncing listener drops a click that follows a handled one too closely, so a quick
        // double tap reaches onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.step_02, "method 'onClickView'");
        view7f0a0559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.step_03, "method 'onClickView'");
        view7f0a04f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlePenTutorialActivity target = this.target;
        // A second unbind() call throws here instead of failing later on null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xHeader = null;
        target.step_01 = null;
        target.step_02 = null;
        target.step_03 = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity, from
        // views that may outlive it.
        view7f0a0558.setOnClickListener(null);
        view7f0a0558 = null;
        view7f0a0559.setOnClickListener(null);
        view7f0a0559 = null;
        view7f0a04f5.setOnClickListener(null);
        view7f0a04f5 = null;
    }
}
