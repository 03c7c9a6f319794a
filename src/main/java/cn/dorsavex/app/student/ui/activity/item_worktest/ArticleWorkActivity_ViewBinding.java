/*
 * Binds ArticleWorkActivity's annotated fields to views found under a root view, and forwards
 * clicks on sound_op, read_sign and toolbar_left_img to target.onClick through debouncing
 * listeners. The three clickable views are kept in fields so unbind() can detach their listeners.
 * unbind() nulls every bound field on the target, and because it clears target it throws if called
 * a second time.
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
import cn.dorsavex.app.student.ui.view.XHeader;

public class ArticleWorkActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind(), which is how a second unbind call is detected.
     */
    private ArticleWorkActivity target;

    private View readSignView; //readSign按钮
    private View soundOpView;//soundOP播放
    private View backView;//toolbar_left_img返回键

    @UiThread
    public ArticleWorkActivity_ViewBinding(ArticleWorkActivity target) {
        // With no root given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleWorkActivity_ViewBinding(ArticleWorkActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error message.
        target.customWebview = Utils.findRequiredViewAsType(source, R.id.custom_webview, "field 'customWebview'", RelativeLayout.class);
        target.articleHeader = Utils.findRequiredViewAsType(source, R.id.article_header, "field 'articleHeader'", XHeader.class);
        // The view is found first and then cast, because it serves both as the soundOp field and
        // as a click source.
        soundOpView = Utils.findRequiredView(source, R.id.sound_op, "field 'soundOp' and method 'onClick'");
        target.soundOp = Utils.castView(soundOpView, R.id.sound_op, "field 'soundOp'", ImageView.class);
        // DebouncingOnClickListener drops rapid repeat taps, so one tap sends one readSign request
        // or one play/pause toggle.
        soundOpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.soundSeekbar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'soundSeekbar'", SeekBar.class);
        target.soundProgressText = Utils.findRequiredViewAsType(source, R.id.sound_progress_text, "field 'soundProgressText'", TextView.class);
        target.soundProgressDuration = Utils.findRequiredViewAsType(source, R.id.sound_progress_duration, "field 'soundProgressDuration'", TextView.class);
        target.articleBottom = Utils.findRequiredViewAsType(source, R.id.article_bottom, "field 'articleBottom'", RelativeLayout.class);
        readSignView = Utils.findRequiredView(source, R.id.read_sign, "field 'readSign' and method 'onClick'");
        target.readSign = Utils.castView(readSignView, R.id.read_sign, "field 'readSign'", LinearLayout.class);
        readSignView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mIvRightImg = Utils.findRequiredViewAsType(source, R.id.toolbar_right_img, "field 'mIvRightImg'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // The back button has no field on the target; it is only bound for its click.
        backView = Utils.findRequiredView(source, R.id.toolbar_left_img, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleWorkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.customWebview = null;
        target.articleHeader = null;
        target.soundOp = null;
        target.soundSeekbar = null;
        target.soundProgressText = null;
        target.soundProgressDuration = null;
        target.articleBottom = null;
        target.readSign = null;
        target.mIvRightImg = null;
        target.tv_time = null;
        // Listeners are removed before the views are dropped, so later clicks cannot reach an
        // unbound activity.
        soundOpView.setOnClickListener(null);
        soundOpView = null;
        readSignView.setOnClickListener(null);
        readSignView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
