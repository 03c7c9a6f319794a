/*
 * Binds HolidayDoPaperActivity's header, a ViewPager, a SeekBar, the sound_op ImageView, two
 * progress TextViews and the article_bottom layout. Taps on sound_op and on the toolbar's right
 * text and left image all go to one onClick handler. The two toolbar entries have no fields and
 * are reachable only through the views kept here. unbind may be called once; it nulls the seven
 * fields and removes the three listeners.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class HolidayDoPaperActivity_ViewBinding implements Unbinder {
  private HolidayDoPaperActivity target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View soundOpClickView;
  private View toolbarRightTxtClickView;
  private View toolbarLeftImgClickView;

  @UiThread
  public HolidayDoPaperActivity_ViewBinding(HolidayDoPaperActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolidayDoPaperActivity_ViewBinding(final HolidayDoPaperActivity target, View source) {
    this.target = target;

    View view;
    // Here header comes from id hw_header and viewPager from hw_viewPager, and each lookup throws
    // IllegalStateException if its view is missing or has another type.
    target.header = Utils.findRequiredViewAsType(source, R.id.hw_header, "field 'header'", XHeader.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.hw_viewPager, "field 'viewPager'", ViewPager.class);
    target.soundSeekbar = Utils.findRequiredViewAsType(source, R.id.sound_seekbar, "field 'soundSeekbar'", SeekBar.class);
    // sound_op is both the soundOp field and a click source, so it is found first and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.sound_op, "field 'soundOp' and method 'onClick'");
    target.soundOp = Utils.castView(view, R.id.sound_op, "field 'soundOp'", ImageView.class);
    soundOpClickView = view;
    // The debouncing listener drops a tap that arrives before the main thread has run again after
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.soundProgressText = Utils.findRequiredViewAsType(source, R.id.sound_progress_text, "field 'soundProgressText'", TextView.class);
    target.soundProgressDuration = Utils.findRequiredViewAsType(source, R.id.sound_progress_duration, "field 'soundProgressDuration'", TextView.class);
    target.articleBottom = Utils.findRequiredViewAsType(source, R.id.article_bottom, "field 'articleBottom'", RelativeLayout.class);
    // This is a method-only binding: the toolbar entries have no fields in the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_right_txt, "method 'onClick'");
    toolbarRightTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    HolidayDoPaperActivity target = this.target;
    // A second unbind throws here rather than reaching the views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.viewPager = null;
    target.soundSeekbar = null;
    target.soundOp = null;
    target.soundProgressText = null;
    target.soundProgressDuration = null;
    target.articleBottom = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    soundOpClickView.setOnClickListener(null);
    soundOpClickView = null;
    toolbarRightTxtClickView.setOnClickListener(null);
    toolbarRightTxtClickView = null;
    toolbarLeftImgClickView.setOnClickListener(null);
    toolbarLeftImgClickView = null;
  }
}
