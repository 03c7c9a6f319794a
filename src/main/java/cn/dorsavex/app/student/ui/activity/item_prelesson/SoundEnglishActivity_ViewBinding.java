/*
 * Wires SoundEnglishActivity's annotated fields and click handler. The constructor looks up each
 * view by id in the source view and fails if a view is missing or of the wrong type. Clicks on
 * sound_op and en_article_switch are routed to target.onClick through debouncing listeners. unbind
 * reverses all of this exactly once: it nulls the fields and detaches the listeners.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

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
import cn.dorsavex.app.student.ui.view.XWebView;

public class SoundEnglishActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call throws.
     */
    private SoundEnglishActivity target;

    /**
     * Held only so that unbind can remove the click listeners.
     */
    private View soundOpView;
    private View enArticleSwitchView;

    @UiThread
    public SoundEnglishActivity_ViewBinding(SoundEnglishActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SoundEnglishActivity_ViewBinding(final SoundEnglishActivity target, View source) {
        this.target = target;

        View view;
        target.customWebview = Utils.findRequiredViewAsType(source, R.id.custom_webview, "field 'customWebview'", XWebView.class);
        target.articleHeader = Utils.findRequiredViewAsType(source, R.id.article_header, "field 'articleHeader'", XHeader.class);
        // findRequiredView followed by castView is used because this view needs both a field and a
        // listener. The description string names both for the error message.
        view = Utils.findRequiredView(source, R.id.sound_op, "field 'soundOp' and method 'onClick'");
        target.soundOp = Utils.castView(view, R.id.sound_op, "field 'soundOp'", ImageView.class);
        soundOpView = view;
        // A debounced listener, so a rapid second tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.soundSeekbar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'soundSeekbar'", SeekBar.class);
        target.soundProgressText = Utils.findRequiredViewAsType(source, R.id.sound_progress_text, "field 'soundProgressText'", TextView.class);
        target.soundProgressDuration = Utils.findRequiredViewAsType(source, R.id.sound_progress_duration, "field 'soundProgressDuration'", TextView.class);
        target.articleBottom = Utils.findRequiredViewAsType(source, R.id.article_bottom, "field 'articleBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.en_article_switch, "field 'enArticleSwitch' and method 'onClick'");
        target.enArticleSwitch = Utils.castView(view, R.id.en_article_switch, "field 'enArticleSwitch'", TextView.class);
        enArticleSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.soundIcon = Utils.findRequiredViewAsType(source, R.id.sound_icon, "field 'soundIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundEnglishActivity target = this.target;
        // Guards against a double unbind, since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customWebview = null;
        target.articleHeader = null;
        target.soundOp = null;
        target.soundSeekbar = null;
        target.soundProgressText = null;
        target.soundProgressDuration = null;
        target.articleBottom = null;
        target.enArticleSwitch = null;
        target.soundIcon = null;

        // Clears the listeners so the views no longer hold references back to the activity.
        soundOpView.setOnClickListener(null);
        soundOpView = null;
        enArticleSwitchView.setOnClickListener(null);
        enArticleSwitchView = null;
    }
}
