/*
 * Connects WordsReadActivty's seven @BindView fields to their views by id and clears them again in
 * unbind. The one-argument constructor searches the activity's window decor view, which contains
 * the whole content layout. unbind works only once, and a second call throws
 * IllegalStateException.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.NoScrollViewPager;
import cn.dorsavex.app.student.ui.view.XHeader;

public class WordsReadActivty_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind; null marks a binding that has already been cleared.
     */
    private WordsReadActivty target;

    @UiThread
    public WordsReadActivty_ViewBinding(WordsReadActivty target) {
        // Using the decor view as the search root lets every id in the activity's content view be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WordsReadActivty_ViewBinding(WordsReadActivty target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has a different type.
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mIvOriginalSound = Utils.findRequiredViewAsType(source, R.id.iv_original_sound, "field 'mIvOriginalSound'", ImageView.class);
        target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
        target.mIvPlayback = Utils.findRequiredViewAsType(source, R.id.iv_playback, "field 'mIvPlayback'", ImageView.class);
        target.mLlOriginalSound = Utils.findRequiredViewAsType(source, R.id.ll_original_sound, "field 'mLlOriginalSound'", LinearLayout.class);
        target.mLlPlayBack = Utils.findRequiredViewAsType(source, R.id.ll_playback, "field 'mLlPlayBack'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordsReadActivty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before clearing the views makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.mHeader = null;
        target.mViewPager = null;
        target.mIvOriginalSound = null;
        target.mIvRecord = null;
        target.mIvPlayback = null;
        target.mLlOriginalSound = null;
        target.mLlPlayBack = null;
    }
}
