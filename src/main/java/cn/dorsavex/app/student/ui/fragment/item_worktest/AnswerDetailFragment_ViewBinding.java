/*
 * Attaches a web view, a title text and a submit button to AnswerDetailFragment, and routes button
 * clicks to its onClick. The button view is kept in a field so unbind can remove the click
 * listener it set. unbind then nulls the fragment's fields and clears the target.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XWebView;

public class AnswerDetailFragment_ViewBinding implements Unbinder {
  private AnswerDetailFragment target;

  /**
   * Holds the submit button so unbind can detach its listener after the fragment's field is
   * nulled.
   */
  private View view2131362067;

  @UiThread
  public AnswerDetailFragment_ViewBinding(final AnswerDetailFragment target, View source) {
    this.target = target;

    View view;
    target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'", XWebView.class);
    target.adTitle = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'adTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.correctSubmit, "field 'correctSubmit' and method 'onClick'");
    target.correctSubmit = Utils.castView(view, R.id.correctSubmit, "field 'correctSubmit'", Button.class);
    view2131362067 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's re-enable
    // has run, so quick double taps call onClick once.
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
    AnswerDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plTestTitle = null;
    target.adTitle = null;
    target.correctSubmit = null;

    // The listener is removed from the stored view, which stays reachable after
    // target.correctSubmit is nulled.
    view2131362067.setOnClickListener(null);
    view2131362067 = null;
  }
}
