/*
 * Connects ShareActivity's views to its fields and sends clicks on five of them to its single
 * onClick handler, which branches on the view id. The share layout is bound as a field only and
 * gets no listener. unbind clears all six fields and detaches the five listeners, and it can run
 * only once.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    /**
     * One field per clickable view, kept so unbind can remove that view's listener.
     */
    private View view2131362851;
    private View view2131362848;
    private View view2131362850;
    private View view2131362849;
    private View view2131362852;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        // With no root view given, the activity window's decor view is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so a layout without this view fails at bind
        // time instead of with a null field later.
        view = Utils.findRequiredView(source, R.id.share_blank, "field 'shareBlank' and method 'onClick'");
        target.shareBlank = Utils.castView(view, R.id.share_blank, "field 'shareBlank'", LinearLayout.class);
        view2131362851 = view;
        // Each listener forwards the clicked view itself, since onClick chooses its action by view
        // id. The debouncing base class drops a click that follows too soon after another, so a
        // double tap can't run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share2friend, "field 'share2friend' and method 'onClick'");
        target.share2friend = Utils.castView(view, R.id.share2friend, "field 'share2friend'", TextView.class);
        view2131362848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share2weixin, "field 'share2weixin' and method 'onClick'");
        target.share2weixin = Utils.castView(view, R.id.share2weixin, "field 'share2weixin'", TextView.class);
        view2131362850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share2more, "field 'share2more' and method 'onClick'");
        target.share2more = Utils.castView(view, R.id.share2more, "field 'share2more'", TextView.class);
        view2131362849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_close, "field 'shareClose' and method 'onClick'");
        target.shareClose = Utils.castView(view, R.id.share_close, "field 'shareClose'", ImageView.class);
        view2131362852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The share layout gets a field but no click listener, so it is not kept in a view field
        // of its own.
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity target = this.target;
        if (target == null) {
            // unbind works once; a second call throws because target was set to null on the first
            // call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.shareBlank = null;
        target.share2friend = null;
        target.share2weixin = null;
        target.share2more = null;
        target.shareClose = null;
        // Clearing the activity's fields means any access after unbind hits null instead of a
        // detached view.
        target.shareLayout = null;

        // Removing the listeners drops their reference to the activity, which each listener holds
        // through target.
        view2131362851.setOnClickListener(null);
        view2131362851 = null;
        view2131362848.setOnClickListener(null);
        view2131362848 = null;
        view2131362850.setOnClickListener(null);
        view2131362850 = null;
        view2131362849.setOnClickListener(null);
        view2131362849 = null;
        view2131362852.setOnClickListener(null);
        view2131362852 = null;
    }
}
