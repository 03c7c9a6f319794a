/*
 * Connects WinterDoHWPaperFragment to its layout. The constructor looks up each annotated view by
 * id, casts it to the field's type and assigns it to the fragment, and it routes submit button
 * clicks to the fragment's onClick. unbind reverses this by nulling those fields and detaching the
 * click listener, and it may run only once.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.whdxbase.view.widget.XGridView;

public class WinterDoHWPaperFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that it can clear the fragment's fields; null afterwards marks the
   * binding as released.
   */
  private WinterDoHWPaperFragment target;

  /**
   * Holds the submit button so that unbind can remove its listener after the fragment field is
   * nulled.
   */
  private View plTestSubmitView;

  @UiThread
  public WinterDoHWPaperFragment_ViewBinding(final WinterDoHWPaperFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has another type, naming the
    // field in the message.
    target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'", XWebView.class);
    view = Utils.findRequiredView(source, R.id.pl_test_submit, "field 'plTestSubmit' and method 'onClick'");
    target.plTestSubmit = Utils.castView(view, R.id.pl_test_submit, "field 'plTestSubmit'", Button.class);
    plTestSubmitView = view;
    // The debouncing listener drops rapid repeated clicks before they reach the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineName = Utils.findRequiredViewAsType(source, R.id.lineName, "field 'lineName'", TextView.class);
    target.noticeLine = Utils.findRequiredView(source, R.id.notice_line, "field 'noticeLine'");
    target.topNotice = Utils.findRequiredViewAsType(source, R.id.top_notice, "field 'topNotice'", TextView.class);
    target.picGid = Utils.findRequiredViewAsType(source, R.id.pic_gid, "field 'picGid'", XGridView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", LinearLayout.class);
    target.clozeOptions = Utils.findRequiredViewAsType(source, R.id.cloze_options, "field 'clozeOptions'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinterDoHWPaperFragment target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plTestTitle = null;
    target.plTestSubmit = null;
    target.lineName = null;
    target.noticeLine = null;
    target.topNotice = null;
    target.picGid = null;
    target.picLayout = null;
    target.clozeOptions = null;

    // Detaching the listener stops the button from calling back into a fragment that is no longer
    // bound.
    plTestSubmitView.setOnClickListener(null);
    plTestSubmitView = null;
  }
}
