/*
 * Connects QuestionViewFragment's view fields to views found by id in the given source view.
 * Clicks on the submit button go to the fragment's onClick through a debouncing listener. unbind
 * clears those fields and the listener, and it can run only once: a second call throws
 * IllegalStateException because the target is already null.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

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

public class QuestionViewFragment_ViewBinding implements Unbinder {
  private QuestionViewFragment target;

  /**
   * The submit button, kept so unbind can remove the click listener from the same instance.
   */
  private View view7f0a0113;

  @UiThread
  public QuestionViewFragment_ViewBinding(final QuestionViewFragment target, View source) {
    this.target = target;

    View view;
    target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'", XWebView.class);
    // Looked up as a plain View first, so one instance can back both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.correctSubmit, "field 'plTestSubmit' and method 'onClick'");
    target.plTestSubmit = Utils.castView(view, R.id.correctSubmit, "field 'plTestSubmit'", Button.class);
    view7f0a0113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.adTitle = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'adTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plTestTitle = null;
    target.plTestSubmit = null;
    target.adTitle = null;

    view7f0a0113.setOnClickListener(null);
    view7f0a0113 = null;
  }
}
