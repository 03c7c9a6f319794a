/*
 * Binds HolidayWebViewActivity's header, audio bar views and two click targets, sound_op and
 * toolbar_left_img, to the activity. Both targets forward clicks to target.onClick through a
 * DebouncingOnClickListener. Each lookup fails if the view is missing or of the wrong type. unbind
 * clears every field, detaches both listeners and drops the target, so it can run only once.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class HolidayWebViewActivity_ViewBinding implements Unbinder {
    private HolidayWebViewActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View soundOpClickView;
    private View toolbarLeftClickView;

    @UiThread
    public HolidayWebViewActivity_ViewBinding(HolidayWebViewActivity target) {
        // The one-argument form searches the whole activity window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HolidayWebViewActivity_ViewBinding(final HolidayWebViewActivity target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
        View view;
        // sound_op is both a bound field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.sound_op, "field 'soundOp' and method 'onClick'");
        target.soundOp = Utils.castView(view, R.id.sound_op, "field 'soundOp'", ImageView.class);
        soundOpClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.soundSeekbar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'soundSeekbar'", SeekBar.class);
        target.soundProgressText = Utils.findRequiredViewAsType(source, R.id.sound_progress_text, "field 'soundProgressText'", TextView.class);
        target.soundProgressDuration = Utils.findRequiredViewAsType(source, R.id.sound_progress_duration, "field 'soundProgressDuration'", TextView.class);
        target.articleBottom = Utils.findRequiredView(source, R.id.article_bottom, "field 'articleBottom'");
        // toolbar_left_img is looked up only for its click listener; no field holds it.
        view = Utils.findRequiredView(source, R.id.toolbar_left_img, "method 'onClick'");
        toolbarLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HolidayWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.soundOp = null;
        target.soundSeekbar = null;
        target.soundProgressText = null;
        target.soundProgressDuration = null;
        target.articleBottom = null;

        // Removing the listeners stops later clicks from reaching an activity whose bound fields
        // are now null.
        soundOpClickView.setOnClickListener(null);
        soundOpClickView = null;
        toolbarLeftClickView.setOnClickListener(null);
        toolbarLeftClickView = null;
    }
}
