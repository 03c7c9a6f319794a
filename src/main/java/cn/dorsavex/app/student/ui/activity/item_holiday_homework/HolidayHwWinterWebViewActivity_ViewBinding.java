/*
 * Binds the web view activity's header, player bar views and audio button to its fields, and sends
 * taps on the audio button and the toolbar back image to the activity's onClick. Clicks pass
 * through DebouncingOnClickListener, which ignores repeat taps that arrive too quickly. The
 * clicked views are kept in fields so unbind can remove their listeners as well as null the
 * activity fields, and unbind throws if it is called a second time.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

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

public class HolidayHwWinterWebViewActivity_ViewBinding implements Unbinder {
  private HolidayHwWinterWebViewActivity target;

  private View soundOpClickView;

  private View toolbarLeftImgClickView;

  @UiThread
  public HolidayHwWinterWebViewActivity_ViewBinding(HolidayHwWinterWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolidayHwWinterWebViewActivity_ViewBinding(final HolidayHwWinterWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
    // The audio button is looked up once and used both as the soundOp field and as the click
    // source; castView checks that it is an ImageView.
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
    target.articleBottom = Utils.findRequiredViewAsType(source, R.id.article_bottom, "field 'articleBottom'", RelativeLayout.class);
    // The back image gets a click handler but no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_left_img, "method 'onClick'");
    toolbarLeftImgClickView = view;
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
    HolidayHwWinterWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.soundOp = null;
    target.soundSeekbar = null;
    target.soundProgressText = null;
    target.soundProgressDuration = null;
    target.articleBottom = null;

    // The listeners are removed so these views no longer call back into the activity after
    // unbinding.
    soundOpClickView.setOnClickListener(null);
    soundOpClickView = null;
    toolbarLeftImgClickView.setOnClickListener(null);
    toolbarLeftImgClickView = null;
  }
}
