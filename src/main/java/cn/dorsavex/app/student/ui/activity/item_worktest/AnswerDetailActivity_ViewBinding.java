/*
 * Binds AnswerDetailActivity's header, pager, tab indicator, audio controls and marking layout,
 * and wires four click targets. The sound button calls onClick. The right, wrong and half-right
 * marks all call onViewClicked, which receives the clicked view and so must tell the three apart
 * by that view. Each listener is a DebouncingOnClickListener, which ignores repeat clicks that
 * arrive before it re-enables itself on the main thread. Each clicked view is also kept in a field
 * so that unbind can remove its listener after the activity's fields have been cleared.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

import com.whdxbase.view.indicator.ScrollIndicatorView;

public class AnswerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor. Set to null on unbind, which is how a second unbind is detected.
     */
    private AnswerDetailActivity target;

    /**
     * This field and the three after it each hold one clickable view. They are this binding's only
     * route to those listeners once the activity's fields are nulled.
     */
    private View view7f0a043b;

    private View view7f0a00c2;

    private View view7f0a00c3;

    private View view7f0a00c1;

    @UiThread
    public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
        // Searches the activity's whole window, through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn before it is stored in its own field.
        View view;
        target.header = Utils.findRequiredViewAsType(source, R.id.video_header, "field 'header'", XHeader.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pa_viewPager, "field 'viewPager'", ViewPager.class);
        target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
        target.articleBottom = Utils.findRequiredViewAsType(source, R.id.article_bottom, "field 'articleBottom'", LinearLayout.class);
        // The view is looked up untyped first so the same object can be cast into the field,
        // stored for unbind, and given a listener. The description string names both the field and
        // the method for error messages.
        view = Utils.findRequiredView(source, R.id.sound_op, "field 'soundOp' and method 'onClick'");
        target.soundOp = Utils.castView(view, R.id.sound_op, "field 'soundOp'", ImageView.class);
        view7f0a043b = view;
        // Forwards the click to the activity's onClick, passing the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.soundSeekbar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'soundSeekbar'", SeekBar.class);
        target.soundProgressText = Utils.findRequiredViewAsType(source, R.id.sound_progress_text, "field 'soundProgressText'", TextView.class);
        target.soundProgressDuration = Utils.findRequiredViewAsType(source, R.id.sound_progress_duration, "field 'soundProgressDuration'", TextView.class);
        // The right, wrong and half-right marks share onViewClicked, so the view argument is the
        // only thing that tells them apart.
        view = Utils.findRequiredView(source, R.id.c_right, "field 'cRight' and method 'onViewClicked'");
        target.cRight = Utils.castView(view, R.id.c_right, "field 'cRight'", ImageView.class);
        view7f0a00c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.c_wrong, "field 'cWrong' and method 'onViewClicked'");
        target.cWrong = Utils.castView(view, R.id.c_wrong, "field 'cWrong'", ImageView.class);
        view7f0a00c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.c_halfright, "field 'cHalfright' and method 'onViewClicked'");
        target.cHalfright = Utils.castView(view, R.id.c_halfright, "field 'cHalfright'", ImageView.class);
        view7f0a00c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // correctLayout has no click binding, so unbind only clears its field.
        target.correctLayout = Utils.findRequiredViewAsType(source, R.id.correctLayout, "field 'correctLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerDetailActivity target = this.target;
        // Unbinding a second time throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.viewPager = null;
        target.scrollIndicatorView = null;
        target.articleBottom = null;
        target.soundOp = null;
        target.soundSeekbar = null;
        target.soundProgressText = null;
        target.soundProgressDuration = null;
        target.cRight = null;
        target.cWrong = null;
        target.cHalfright = null;
        target.correctLayout = null;

        // Detaching each listener drops the anonymous listener, which holds a reference to the
        // activity.
        view7f0a043b.setOnClickListener(null);
        view7f0a043b = null;
        view7f0a00c2.setOnClickListener(null);
        view7f0a00c2 = null;
        view7f0a00c3.setOnClickListener(null);
        view7f0a00c3 = null;
        view7f0a00c1.setOnClickListener(null);
        view7f0a00c1 = null;
    }
}
