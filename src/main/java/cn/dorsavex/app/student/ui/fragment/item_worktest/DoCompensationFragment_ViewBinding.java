/*
 * Connects the fragment's view fields to views found by id in the inflated layout, and routes
 * clicks on the submit and edit buttons to the fragment's onClick. unbind reverses this by
 * clearing every field and listener and dropping the fragment reference, and a second call throws.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XWebView;

public class DoCompensationFragment_ViewBinding implements Unbinder {
  private DoCompensationFragment target;

  private View plTestSubmitView;

  private View compEditButtonView;

  @UiThread
  public DoCompensationFragment_ViewBinding(final DoCompensationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type.
    target.lineName = Utils.findRequiredViewAsType(source, R.id.lineName, "field 'lineName'", TextView.class);
    target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'", XWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pl_test_submit, "field 'plTestSubmit' and method 'onClick'");
    target.plTestSubmit = Utils.castView(view, R.id.pl_test_submit, "field 'plTestSubmit'", Button.class);
    plTestSubmitView = view;
    // The debouncing listener ignores a repeated click that arrives while one is still being
    // handled, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.compEditLayout = Utils.findRequiredViewAsType(source, R.id.comp_edit_layout, "field 'compEditLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.comp_edit_button, "field 'compEditButton' and method 'onClick'");
    target.compEditButton = Utils.castView(view, R.id.comp_edit_button, "field 'compEditButton'", Button.class);
    compEditButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.compEdit = Utils.findRequiredViewAsType(source, R.id.comp_edit, "field 'compEdit'", EditText.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoCompensationFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineName = null;
    target.plTestTitle = null;
    target.plTestSubmit = null;
    target.compEditLayout = null;
    target.compEditButton = null;
    target.compEdit = null;
    target.tvSurplus = null;

    // The remembered views lose their listeners so they no longer call into the fragment.
    plTestSubmitView.setOnClickListener(null);
    plTestSubmitView = null;
    compEditButtonView.setOnClickListener(null);
    compEditButtonView = null;
  }
}
