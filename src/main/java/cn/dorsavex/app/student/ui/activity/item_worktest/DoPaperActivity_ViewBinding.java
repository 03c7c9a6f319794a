/*
 * Fills DoPaperActivity's view fields by id from a root view and routes clicks on three views to
 * the activity's onClick through debouncing listeners. The clickable views are kept so that unbind
 * can remove their listeners and clear every field it set.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class DoPaperActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which makes a second unbind throw.
   */
  private DoPaperActivity target;

  /**
   * Kept only so that unbind can detach their click listeners.
   */
  private View hwTestRequirementView;
  private View soundOpView;
  private View toolbarLeftImgView;

  /**
   * Uses the activity's decor view as the root for the id lookups.
   */
  @UiThread
  public DoPaperActivity_ViewBinding(DoPaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The required lookups throw when a view is missing or of the wrong type, and the text argument
   * names the field or method in that message.
   */
  @UiThread
  public DoPaperActivity_ViewBinding(final DoPaperActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.hw_header, "field 'header'", XHeader.class);
    target.topTimeLayout = Utils.findRequiredViewAsType(source, R.id.hw_top_time, "field 'topTimeLayout'", LinearLayout.class);
    target.testScoreText = Utils.findRequiredViewAsType(source, R.id.hw_test_score, "field 'testScoreText'", TextView.class);
    target.testTimeText = Utils.findRequiredViewAsType(source, R.id.hw_test_time, "field 'testTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hw_test_requirement, "field 'testRequirement' and method 'onClick'");
    target.testRequirement = Utils.castView(view, R.id.hw_test_requirement, "field 'testRequirement'", TextView.class);
    hwTestRequirementView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled it
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.hw_viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.sound_op, "field 'soundOp' and method 'onClick'");
    target.soundOp = Utils.castView(view, R.id.sound_op, "field 'soundOp'", ImageView.class);
    soundOpView = view;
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
    // toolbar_left_img is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.toolbar_left_img, "method 'onClick'");
    toolbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields it set so the activity no longer holds these views, and detaches the three
   * click listeners so they no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoPaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.topTimeLayout = null;
    target.testScoreText = null;
    target.testTimeText = null;
    target.testRequirement = null;
    target.viewPager = null;
    target.soundOp = null;
    target.soundSeekbar = null;
    target.soundProgressText = null;
    target.soundProgressDuration = null;
    target.articleBottom = null;

    hwTestRequirementView.setOnClickListener(null);
    hwTestRequirementView = null;
    soundOpView.setOnClickListener(null);
    soundOpView = null;
    toolbarLeftImgView.setOnClickListener(null);
    toolbarLeftImgView = null;
  }
}
