/*
 * Connects AnswerScoreFragment's view fields and click handler to views in its inflated layout,
 * and undoes that on unbind. The constructor looks up btn_another, ll_answer and empty_list_view,
 * throws if one is missing or has the wrong type, and sends clicks on the button to onViewClicked.
 * unbind clears those fields and the listener and may run only once.
 */
package cn.dorsavex.app.student.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class AnswerScoreFragment_ViewBinding implements Unbinder {
  private AnswerScoreFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been cleared.
   */
  private View btnAnotherView;

  @UiThread
  public AnswerScoreFragment_ViewBinding(final AnswerScoreFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_another, "field 'btnAnother' and method 'onViewClicked'");
    target.btnAnother = Utils.castView(view, R.id.btn_another, "field 'btnAnother'", Button.class);
    btnAnotherView = view;
    // The debouncing listener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerScoreFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAnother = null;
    target.llAnswer = null;
    target.emptyListView = null;

    btnAnotherView.setOnClickListener(null);
    btnAnotherView = null;
  }
}
