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

public class HolidayDoPaperFragment_ViewBinding implements Unbinder {
  private HolidayDoPaperFragment target;

  private View plTestSubmitClickView;

  @UiThread
  public HolidayDoPaperFragment_ViewBinding(final HolidayDoPaperFragment target, View source) {
    this.target = target;

    View view;
    target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'", XWebView.class);
    view = Utils.findRequiredView(source, R.id.pl_test_submit, "field 'plTestSubmit' and method 'onClick'");
    target.plTestSubmit = Utils.castView(view, R.id.pl_test_submit, "field 'plTestSubmit'", Button.class);
    plTestSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topNotice = Utils.findRequiredViewAsType(source, R.id.top_notice, "field 'topNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayDoPaperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plTestTitle = null;
    target.plTestSubmit = null;
    target.topNotice = null;

    plTestSubmitClickView.setOnClickListener(null);
    plTestSubmitClickView = null;
  }
}
