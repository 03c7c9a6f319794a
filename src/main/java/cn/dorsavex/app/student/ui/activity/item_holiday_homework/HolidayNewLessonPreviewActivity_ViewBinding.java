/*
 * Binds the lesson preview activity's video title, test button and header to its fields, and sends
 * taps on the test button to the activity's onClick through a debouncing listener that ignores
 * quick repeats. The test button view is kept so unbind can remove its listener after clearing the
 * fields; a second unbind throws.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class HolidayNewLessonPreviewActivity_ViewBinding implements Unbinder {
  private HolidayNewLessonPreviewActivity target;

  private View doTestClickView;

  @UiThread
  public HolidayNewLessonPreviewActivity_ViewBinding(HolidayNewLessonPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolidayNewLessonPreviewActivity_ViewBinding(final HolidayNewLessonPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    // The same view serves as the doTest field, cast to RelativeLayout, and as the click source.
    view = Utils.findRequiredView(source, R.id.v_do_test, "field 'doTest' and method 'onClick'");
    target.doTest = Utils.castView(view, R.id.v_do_test, "field 'doTest'", RelativeLayout.class);
    doTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aboutHeader = Utils.findRequiredViewAsType(source, R.id.about_header, "field 'aboutHeader'", XHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayNewLessonPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTitle = null;
    target.doTest = null;
    target.aboutHeader = null;

    doTestClickView.setOnClickListener(null);
    doTestClickView = null;
  }
}
