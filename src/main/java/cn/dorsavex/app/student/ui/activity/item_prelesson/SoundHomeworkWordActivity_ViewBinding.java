/*
 * Connects the activity's seven view fields to views from its layout by id and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, so it can only find
 * the views after setContentView has run. Utils.findRequiredViewAsType fails if an id is missing
 * or the view is of another type, and its error message names the field.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class SoundHomeworkWordActivity_ViewBinding implements Unbinder {
    private SoundHomeworkWordActivity target;

    @UiThread
    public SoundHomeworkWordActivity_ViewBinding(SoundHomeworkWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SoundHomeworkWordActivity_ViewBinding(SoundHomeworkWordActivity target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mIvOriginalSound = Utils.findRequiredViewAsType(source, R.id.iv_original_sound, "field 'mIvOriginalSound'", ImageView.class);
        target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
        target.mIvPlayback = Utils.findRequiredViewAsType(source, R.id.iv_playback, "field 'mIvPlayback'", ImageView.class);
        target.mLlOriginalSound = Utils.findRequiredViewAsType(source, R.id.ll_original_sound, "field 'mLlOriginalSound'", LinearLayout.class);
        target.mLlPlayBack = Utils.findRequiredViewAsType(source, R.id.ll_playback, "field 'mLlPlayBack'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target first means a second unbind finds null and throws
        // IllegalStateException instead of clearing twice.
        SoundHomeworkWordActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views once the bindings are
        // released.
        target.mHeader = null;
        target.mViewPager = null;
        target.mIvOriginalSound = null;
        target.mIvRecord = null;
        target.mIvPlayback = null;
        target.mLlOriginalSound = null;
        target.mLlPlayBack = null;
    }
}
