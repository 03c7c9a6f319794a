/*
 * Connects a CompenReportFragment's widget fields to views found under a given root view, and
 * sends taps on four of those views to the fragment's onClick. The constructor looks up each
 * required view, casts it, and stores it on the target. For each clickable view it also keeps its
 * own reference so that unbind can later detach the listener. unbind may run only once: it clears
 * the target fields, removes the listeners and drops the saved views, and a second call throws.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XWebView;

public class CompenReportFragment_ViewBinding implements Unbinder {
  private CompenReportFragment target;

  /**
   * This is kept apart from the fragment's own field so that unbind can still reach the view to
   * remove its listener after the target's fields are cleared.
   */
  private View view2131297211;

  private View view2131297207;

  private View view2131297225;

  private View view2131296850;

  @UiThread
  public CompenReportFragment_ViewBinding(final CompenReportFragment target, View source) {
    this.target = target;

    // This holder is reused for each clickable view. Lookup and cast are separate steps so that
    // the same view both fills the typed field and receives the listener.
    View view;
    target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'", XWebView.class);
    target.userAnswer = Utils.findRequiredViewAsType(source, R.id.compen_report_answer, "field 'userAnswer'", TextView.class);
    target.answerImg = Utils.findRequiredViewAsType(source, R.id.compen_report_img, "field 'answerImg'", ImageView.class);
    target.correctLayout = Utils.findRequiredViewAsType(source, R.id.compen_report_correct, "field 'correctLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.compen_report_right, "field 'correctRight' and method 'onClick'");
    target.correctRight = Utils.castView(view, R.id.compen_report_right, "field 'correctRight'", ImageButton.class);
    view2131297211 = view;
    // All four clickable views share the fragment's single onClick, so that method must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.compen_report_half, "field 'correctHalf' and method 'onClick'");
    target.correctHalf = Utils.castView(view, R.id.compen_report_half, "field 'correctHalf'", ImageButton.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.compen_report_wrong, "field 'correctWrong' and method 'onClick'");
    target.correctWrong = Utils.castView(view, R.id.compen_report_wrong, "field 'correctWrong'", ImageButton.class);
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pl_test_submit, "field 'plTestSubmit' and method 'onClick'");
    target.plTestSubmit = Utils.castView(view, R.id.pl_test_submit, "field 'plTestSubmit'", Button.class);
    view2131296850 = view;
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
    CompenReportFragment target = this.target;
    // target is set to null before any field is cleared, so a repeated unbind fails here and
    // touches none of the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plTestTitle = null;
    target.userAnswer = null;
    target.answerImg = null;
    target.correctLayout = null;
    target.correctRight = null;
    target.correctHalf = null;
    target.correctWrong = null;
    target.plTestSubmit = null;

    // Listeners are removed through the saved references, because the target's fields were set to
    // null just above.
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
  }
}
