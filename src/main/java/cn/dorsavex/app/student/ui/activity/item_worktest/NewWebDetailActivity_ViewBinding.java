/*
 * Connects the views of a NewWebDetailActivity screen to its fields and sends taps on three of
 * them to its onViewClicked method. unbind undoes all of this. The constructor finds each view by
 * resource id inside a source view, which is the window's decor view by default. If a view is
 * missing or has the wrong type, it fails with an exception that names the field. The three
 * clickable views are also kept here so unbind can remove their listeners, and a second unbind
 * throws.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class NewWebDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private NewWebDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener; the activity's matching field is cleared
     * separately.
     */
    private View leftImgView;
    private View teacherAskView;
    private View soundOpView;

    @UiThread
    public NewWebDetailActivity_ViewBinding(NewWebDetailActivity target) {
        // Searches the whole window, so setContentView must already have run or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewWebDetailActivity_ViewBinding(final NewWebDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", RelativeLayout.class);
        // Found as a plain View first so the same reference can be cast into the typed field and
        // also receive the listener.
        view = Utils.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onViewClicked'");
        target.leftImg = Utils.castView(view, R.id.left_img, "field 'leftImg'", ImageView.class);
        leftImgView = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled on the main thread, so one quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share onViewClicked, so the activity has to tell them
                // apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.subHeadTestTime = Utils.findRequiredViewAsType(source, R.id.sub_head_test_time, "field 'subHeadTestTime'", TextView.class);
        target.subHeadScore = Utils.findRequiredViewAsType(source, R.id.sub_head_score, "field 'subHeadScore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.teacher_ask, "field 'teacherAsk' and method 'onViewClicked'");
        target.teacherAsk = Utils.castView(view, R.id.teacher_ask, "field 'teacherAsk'", TextView.class);
        teacherAskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlMusic = Utils.findRequiredViewAsType(source, R.id.rl_music, "field 'rlMusic'", RelativeLayout.class);
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.sound_op, "field 'soundOp' and method 'onViewClicked'");
        target.soundOp = Utils.castView(view, R.id.sound_op, "field 'soundOp'", ImageView.class);
        soundOpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.soundSeekbar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'soundSeekbar'", SeekBar.class);
        target.soundProgressText = Utils.findRequiredViewAsType(source, R.id.sound_progress_text, "field 'soundProgressText'", TextView.class);
        target.soundProgressDuration = Utils.findRequiredViewAsType(source, R.id.sound_progress_duration, "field 'soundProgressDuration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewWebDetailActivity target = this.target;
        // Clearing target before anything else makes a repeated call fail here instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeader = null;
        target.leftImg = null;
        target.mTitle = null;
        target.subHeadTestTime = null;
        target.subHeadScore = null;
        target.teacherAsk = null;
        target.rlMusic = null;
        target.llDetail = null;
        target.soundOp = null;
        target.soundSeekbar = null;
        target.soundProgressText = null;
        target.soundProgressDuration = null;

        // Removing the listeners drops their captured reference to the activity along with the
        // click handling.
        leftImgView.setOnClickListener(null);
        leftImgView = null;
        teacherAskView.setOnClickListener(null);
        teacherAskView = null;
        soundOpView.setOnClickListener(null);
        soundOpView = null;
    }
}
