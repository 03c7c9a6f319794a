/*
 * Binds the views of WebViewRSNoTitleActivity: it looks up each required view by id, casts it and
 * assigns it to the activity field, and routes clicks on sound_op through a debouncing listener to
 * the activity's onClick. unbind clears those fields and the listener, and it may run only once.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class WebViewRSNoTitleActivity_ViewBinding implements Unbinder {
    private WebViewRSNoTitleActivity target;

    private View soundOpClickView;

    @UiThread
    public WebViewRSNoTitleActivity_ViewBinding(WebViewRSNoTitleActivity target) {
        // Without an explicit root view, the lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewRSNoTitleActivity_ViewBinding(final WebViewRSNoTitleActivity target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
        View view;
        view = Utils.findRequiredView(source, R.id.sound_op, "field 'soundOp' and method 'onClick'");
        target.soundOp = Utils.castView(view, R.id.sound_op, "field 'soundOp'", ImageView.class);
        soundOpClickView = view;
        // Keeps the view so that unbind can remove this listener later.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.soundSeekbar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'soundSeekbar'", SeekBar.class);
        target.soundProgressText = Utils.findRequiredViewAsType(source, R.id.sound_progress_text, "field 'soundProgressText'", TextView.class);
        target.soundProgressDuration = Utils.findRequiredViewAsType(source, R.id.sound_progress_duration, "field 'soundProgressDuration'", TextView.class);
        target.articleBottom = Utils.findRequiredViewAsType(source, R.id.article_bottom, "field 'articleBottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewRSNoTitleActivity target = this.target;
        // A second call fails, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.soundOp = null;
        target.soundSeekbar = null;
        target.soundProgressText = null;
        target.soundProgressDuration = null;
        target.articleBottom = null;

        // Removing the listener drops the listener's reference to the activity.
        soundOpClickView.setOnClickListener(null);
        soundOpClickView = null;
    }
}
