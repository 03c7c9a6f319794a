/*
 * Connects AnswerSheetActivity's annotated fields and its click handler to views inside a given
 * root view; the one-argument constructor uses the window's decor view as that root. Each required
 * lookup throws if the id is absent or the view has the wrong type, and its message names the
 * field. Both click listeners ignore rapid repeat taps and forward to the activity's single
 * onClick, which tells them apart by view id. Calling unbind clears the fields and listeners.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshScrollView;

public class AnswerSheetActivity_ViewBinding implements Unbinder {
  private AnswerSheetActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity fields are cleared.
   */
  private View paperSubmitView;

  private View toolbarLeftImgView;

  @UiThread
  public AnswerSheetActivity_ViewBinding(AnswerSheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerSheetActivity_ViewBinding(final AnswerSheetActivity target, View source) {
    this.target = target;

    target.cdetailHeader = Utils.findRequiredViewAsType(source, R.id.video_list_header, "field 'cdetailHeader'", XHeader.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.cd_scroll, "field 'scrollView'", PullToRefreshScrollView.class);
    View view;
    // One lookup serves both the field and the click binding, so its description names both.
    view = Utils.findRequiredView(source, R.id.paper_submit, "field 'paperSubmit' and method 'onClick'");
    target.paperSubmit = Utils.castView(view, R.id.paper_submit, "field 'paperSubmit'", Button.class);
    paperSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragments, "field 'fragmentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_img, "method 'onClick'");
    toolbarLeftImgView = view;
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
    AnswerSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.cdetailHeader = null;
    target.scrollView = null;
    target.paperSubmit = null;
    target.fragmentLayout = null;

    paperSubmitView.setOnClickListener(null);
    paperSubmitView = null;
    toolbarLeftImgView.setOnClickListener(null);
    toolbarLeftImgView = null;
  }
}
