/*
 * Connects HolidayActivateActivity's fields to the views in its layout and routes the activate
 * button's clicks to onViewClicked. The one-argument constructor uses the window's decor view as
 * the search root, and each lookup throws if the id is absent or the view has the wrong type.
 * unbind reverses all of this and may run only once.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class HolidayActivateActivity_ViewBinding implements Unbinder {
  private HolidayActivateActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's mBtnAct field has been
   * cleared.
   */
  private View btnActView;

  @UiThread
  public HolidayActivateActivity_ViewBinding(HolidayActivateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolidayActivateActivity_ViewBinding(final HolidayActivateActivity target, View source) {
    this.target = target;

    View view;
    target.mXhHeader = Utils.findRequiredViewAsType(source, R.id.xh_header, "field 'mXhHeader'", XHeader.class);
    target.mEtCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'mEtCard'", EditText.class);
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mViewDown = Utils.findRequiredView(source, R.id.view_down, "field 'mViewDown'");
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_act, "field 'mBtnAct' and method 'onViewClicked'");
    target.mBtnAct = Utils.castView(view, R.id.btn_act, "field 'mBtnAct'", Button.class);
    btnActView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayActivateActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXhHeader = null;
    target.mEtCard = null;
    target.mVLine = null;
    target.mEtCode = null;
    target.mViewDown = null;
    target.mTvError = null;
    target.mBtnAct = null;

    // Removing the listener stops a late click from calling onViewClicked on an activity whose
    // fields are already null.
    btnActView.setOnClickListener(null);
    btnActView = null;
  }
}
