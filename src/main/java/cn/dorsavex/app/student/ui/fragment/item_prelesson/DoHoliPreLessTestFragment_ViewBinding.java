/*
 * Binds the fragment's WebView and submit button from its inflated view, and routes submit clicks
 * to the fragment's onClick through a debouncing listener; unbind clears all of it.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XWebView;

public class DoHoliPreLessTestFragment_ViewBinding implements Unbinder {
  private DoHoliPreLessTestFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View plTestSubmitClickView;

  @UiThread
  public DoHoliPreLessTestFragment_ViewBinding(final DoHoliPreLessTestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws if the layout lacks the id, naming the field in the message.
    target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'", XWebView.class);
    view = Utils.findRequiredView(source, R.id.pl_test_submit, "field 'plTestSubmit' and method 'onClick'");
    target.plTestSubmit = Utils.castView(view, R.id.pl_test_submit, "field 'plTestSubmit'", Button.class);
    plTestSubmitClickView = view;
    // The debouncing listener drops taps that come too quickly after one another before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoHoliPreLessTestFragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plTestTitle = null;
    target.plTestSubmit = null;

    // Removing the listener drops the inner class's reference to the fragment.
    plTestSubmitClickView.setOnClickListener(null);
    plTestSubmitClickView = null;
  }
}
