/*
 * Binds the fragment's list and empty-state fields to views in the inflated layout when
 * constructed, and sets both fields back to null on unbind.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshExpandableListView;

public class HolidayContentFragment_ViewBinding implements Unbinder {
  private HolidayContentFragment target;

  @UiThread
  public HolidayContentFragment_ViewBinding(HolidayContentFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails if the id is missing or the view has another
    // type; the string names the field in that error.
    target.mElvHomeworkList = Utils.findRequiredViewAsType(source, R.id.elv_homeworkList, "field 'mElvHomeworkList'", PullToRefreshExpandableListView.class);
    target.mSvEmpty = Utils.findRequiredViewAsType(source, R.id.sv_empty, "field 'mSvEmpty'", XStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayContentFragment target = this.target;
    // A second unbind throws, which is why the fragment drops its unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mElvHomeworkList = null;
    target.mSvEmpty = null;
  }
}
