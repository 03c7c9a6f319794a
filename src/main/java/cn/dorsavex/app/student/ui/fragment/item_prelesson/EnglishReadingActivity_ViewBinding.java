/*
 * Binds the English reading activity's views to its fields: the header, the title image, the score
 * labels, the list, the container and the audio controls. It also routes debounced clicks on the
 * title view to the activity's onViewClicked. The one-argument constructor passes the window's
 * decor view as the lookup root, and the two-argument constructor does every lookup. Each lookup
 * throws if the id is absent or the view has another type. unbind clears the fields and the title
 * listener, and it may run only once per binding.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class EnglishReadingActivity_ViewBinding implements Unbinder {
    private EnglishReadingActivity target;

    /**
     * Held separately so unbind can still detach the click listener after target.tvTitle has been
     * set to null.
     */
    private View viewTvTitle;

    @UiThread
    public EnglishReadingActivity_ViewBinding(EnglishReadingActivity target) {
        // The decor view is the root of the whole window, so this must run after the activity has
        // set its content view, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnglishReadingActivity_ViewBinding(final EnglishReadingActivity target, View source) {
        this.target = target;
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
        View view;
        // A single lookup serves both the field and the click listener, and the message names both
        // so a missing id reports everything that depends on it.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        // Cast to ImageView; a view of any other type under this id throws here.
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", ImageView.class);
        viewTvTitle = view;
        // Butter Knife's debouncing listener drops further clicks that arrive before the previous
        // click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvDf = Utils.findRequiredViewAsType(source, R.id.tv_df, "field 'tvDf'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.linAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
        target.mSoundOp = Utils.findRequiredViewAsType(source, R.id.sound_op, "field 'mSoundOp'", ImageView.class);
        target.mSoundSeekbar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'mSoundSeekbar'", SeekBar.class);
        target.mSoundProgressText = Utils.findRequiredViewAsType(source, R.id.sound_progress_text, "field 'mSoundProgressText'", TextView.class);
        target.mSoundProgressDuration = Utils.findRequiredViewAsType(source, R.id.sound_progress_duration, "field 'mSoundProgressDuration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnglishReadingActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mHeader = null;
        target.tvTitle = null;
        target.tvDf = null;
        target.tvScore = null;
        target.recyclerView = null;
        target.linAll = null;
        target.mSoundOp = null;
        target.mSoundSeekbar = null;
        target.mSoundProgressText = null;
        target.mSoundProgressDuration = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
    }
}
