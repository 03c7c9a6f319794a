/*
 * Connects the text screen's views to its fields by id when constructed, and sends clicks on the
 * back, info, play and blank-area views to the activity's onClick. unbind sets the fields back to
 * null and removes those four click listeners.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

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
import cn.dorsavex.app.student.ui.view.XWebView;

public class SoundChineseActivity_ViewBinding implements Unbinder {
  private SoundChineseActivity target;

  /**
   * The four fields ending in Bound keep the clickable views so unbind can remove their listeners
   * after the target fields are cleared.
   */
  private View articleBackBound;

  private View articleInfoBound;

  private View soundOpBound;

  private View popLayoutBlankBound;

  @UiThread
  public SoundChineseActivity_ViewBinding(SoundChineseActivity target) {
    // With only the activity given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundChineseActivity_ViewBinding(final SoundChineseActivity target, View source) {
    this.target = target;

    View view;
    target.customWebview = Utils.findRequiredViewAsType(source, R.id.custom_webview, "field 'customWebview'", XWebView.class);
    // The view is fetched first as a plain View so the same reference can get the listener and be
    // stored in articleBackBound.
    view = Utils.findRequiredView(source, R.id.article_back, "field 'articleBack' and method 'onClick'");
    target.articleBack = Utils.castView(view, R.id.article_back, "field 'articleBack'", ImageView.class);
    articleBackBound = view;
    // Each click listener forwards the tapped view to target.onClick, which switches on its id.
    // The debouncing listener drops a repeat click that comes too soon after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_info, "field 'articleInfo' and method 'onClick'");
    target.articleInfo = Utils.castView(view, R.id.article_info, "field 'articleInfo'", ImageView.class);
    articleInfoBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", TextView.class);
    target.articleAutor = Utils.findRequiredViewAsType(source, R.id.article_autor, "field 'articleAutor'", TextView.class);
    target.articleHeader = Utils.findRequiredViewAsType(source, R.id.article_header, "field 'articleHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sound_op, "field 'soundOp' and method 'onClick'");
    target.soundOp = Utils.castView(view, R.id.sound_op, "field 'soundOp'", ImageView.class);
    soundOpBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.soundSeekbar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'soundSeekbar'", SeekBar.class);
    target.soundProgressText = Utils.findRequiredViewAsType(source, R.id.sound_progress_text, "field 'soundProgressText'", TextView.class);
    target.soundProgressDuration = Utils.findRequiredViewAsType(source, R.id.sound_progress_duration, "field 'soundProgressDuration'", TextView.class);
    target.articleBottom = Utils.findRequiredViewAsType(source, R.id.article_bottom, "field 'articleBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pop_layout_blank, "field 'popLayoutBlank' and method 'onClick'");
    // popLayoutBlank is declared as a plain View in the activity, so it is assigned without a
    // cast.
    target.popLayoutBlank = view;
    popLayoutBlankBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.popLayoutContent = Utils.findRequiredViewAsType(source, R.id.pop_layout_content, "field 'popLayoutContent'", XWebView.class);
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundChineseActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customWebview = null;
    target.articleBack = null;
    target.articleInfo = null;
    target.articleTitle = null;
    target.articleAutor = null;
    target.articleHeader = null;
    target.soundOp = null;
    target.soundSeekbar = null;
    target.soundProgressText = null;
    target.soundProgressDuration = null;
    target.articleBottom = null;
    target.popLayoutBlank = null;
    target.popLayoutContent = null;
    target.popLayout = null;
    target.emptyView = null;

    // Removing the listeners stops the views from holding click handlers that still point at the
    // activity after unbind.
    articleBackBound.setOnClickListener(null);
    articleBackBound = null;
    articleInfoBound.setOnClickListener(null);
    articleInfoBound = null;
    soundOpBound.setOnClickListener(null);
    soundOpBound = null;
    popLayoutBlankBound.setOnClickListener(null);
    popLayoutBlankBound = null;
  }
}
