/*
 * Binds the views of KoalaDialogActivity's layout into its fields, and sends taps on the blank
 * area and on both buttons to the activity's single onClick. Every lookup is required, so the
 * layout must already be set when the constructor runs, or binding fails on the first missing id.
 * unbind clears the fields and listeners and works only once; a second call finds no target and
 * throws.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class KoalaDialogActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity so unbind can reach it. It is null after unbinding, and unbind checks for
     * that to refuse a repeat call.
     */
    private KoalaDialogActivity target;
    /**
     * These three refs keep the clickable views so unbind can detach their listeners after the
     * activity's own fields are nulled.
     */
    private View blankViewRef;
    private View customStyleLeftButtonViewRef;
    private View customStyleRightButtonViewRef;

    @UiThread
    public KoalaDialogActivity_ViewBinding(KoalaDialogActivity activity) {
        // The window's decor view is the search root, so ids are found anywhere in the window's
        // view tree.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public KoalaDialogActivity_ViewBinding(final KoalaDialogActivity target, View source) {
        this.target = target;
        // The view is found once and then cast. A wrong view type fails with the field name in the
        // message, and the same instance also gets the listener.
        View view = Utils.findRequiredView(source, R.id.blank, "field 'blank' and method 'onClick'");
        target.blank = Utils.castView(view, R.id.blank, "field 'blank'", LinearLayout.class);
        this.blankViewRef = view;
        // The debouncing listener drops a quick repeat tap before it reaches the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.customStyleBoxText = Utils.findRequiredViewAsType(source, R.id.custom_style_box_text, "field 'customStyleBoxText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.custom_style_left_button, "field 'customStyleLeftButton' and method 'onClick'");
        target.customStyleLeftButton = Utils.castView(view, R.id.custom_style_left_button, "field 'customStyleLeftButton'", Button.class);
        this.customStyleLeftButtonViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_style_right_button, "field 'customStyleRightButton' and method 'onClick'");
        target.customStyleRightButton = Utils.castView(view, R.id.custom_style_right_button, "field 'customStyleRightButton'", Button.class);
        this.customStyleRightButtonViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.customStyle = Utils.findRequiredViewAsType(source, R.id.custom_style, "field 'customStyle'", RelativeLayout.class);
    }

    @CallSuper
    public void unbind() {
        // A local copy lets the target field be nulled first, so any later call sees the cleared
        // state.
        KoalaDialogActivity koalaDialogActivity = this.target;
        if (koalaDialogActivity != null) {
            this.target = null;
            koalaDialogActivity.blank = null;
            koalaDialogActivity.customStyleBoxText = null;
            koalaDialogActivity.customStyleLeftButton = null;
            koalaDialogActivity.customStyleRightButton = null;
            koalaDialogActivity.customStyle = null;
            // Each listener is removed before its ref is dropped, so the view no longer keeps a
            // path back into the activity.
            this.blankViewRef.setOnClickListener(null);
            this.blankViewRef = null;
            this.customStyleLeftButtonViewRef.setOnClickListener(null);
            this.customStyleLeftButtonViewRef = null;
            this.customStyleRightButtonViewRef.setOnClickListener(null);
            this.customStyleRightButtonViewRef = null;
            return;
        }
        // Reached only when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
