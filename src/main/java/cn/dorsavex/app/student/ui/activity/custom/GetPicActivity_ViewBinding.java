/*
 * Wires four views of the activity's layout to click handling. The constructor looks up each
 * required view by id under a root view, stores it in a field and attaches a debouncing listener
 * that passes the clicked view to the target's onViewClicked. unbind reverses this by clearing the
 * target and every stored listener, and it may run only once.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class GetPicActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; a null value marks bindings already cleared,
     * which unbind uses to reject a second call.
     */
    private GetPicActivity target;

    /**
     * Each bound view is kept so unbind can detach its listener; all four are set in the
     * constructor and nulled in unbind.
     */
    private View view7f0a0306;
    private View view7f0a0308;
    private View view7f0a0307;
    private View view7f0a01a6;

    @UiThread
    public GetPicActivity_ViewBinding(GetPicActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetPicActivity_ViewBinding(final GetPicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent under the root; the text names the method
        // needing the view for that error message.
        view = Utils.findRequiredView(source, R.id.open_camera, "method 'onViewClicked'");
        view7f0a0306 = view;
        // The debouncing listener ignores repeat clicks until the main thread has moved past the
        // current one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_gallery, "method 'onViewClicked'");
        view7f0a0308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_cancel, "method 'onViewClicked'");
        view7f0a0307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The fourth binding is a layout container, so taps on it also reach onViewClicked, with
        // the tapped view passed through.
        view = Utils.findRequiredView(source, R.id.get_pic_layout, "method 'onViewClicked'");
        view7f0a01a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the target first makes a repeat call throw instead of touching view fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a0306.setOnClickListener(null);
        view7f0a0306 = null;
        view7f0a0308.setOnClickListener(null);
        view7f0a0308 = null;
        view7f0a0307.setOnClickListener(null);
        view7f0a0307 = null;
        view7f0a01a6.setOnClickListener(null);
        view7f0a01a6 = null;
    }
}
