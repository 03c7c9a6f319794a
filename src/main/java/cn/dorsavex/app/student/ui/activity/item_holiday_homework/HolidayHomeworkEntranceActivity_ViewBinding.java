/*
 * Binds views for HolidayHomeworkEntranceActivity in the form Butter Knife generates. The
 * constructor looks up each bound id under a root view, casts the view to the field's type and
 * assigns the activity field. It also attaches debouncing click listeners to btn_act and tv_class
 * that forward to the activity's onClick. unbind clears every field and listener and may run only
 * once.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.whdxbase.view.widget.XGridView;

public class HolidayHomeworkEntranceActivity_ViewBinding implements Unbinder {
  private HolidayHomeworkEntranceActivity target;

  private View viewBtnAct;

  private View viewTvClass;

  @UiThread
  public HolidayHomeworkEntranceActivity_ViewBinding(HolidayHomeworkEntranceActivity target) {
    // Uses the window's decor view as the root, so an id anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolidayHomeworkEntranceActivity_ViewBinding(final HolidayHomeworkEntranceActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception that names the field if the id is absent or the view has another
    // type; the quoted text is used in that message.
    target.xHeader = Utils.findRequiredViewAsType(source, R.id.xh_header, "field 'xHeader'", XHeader.class);
    target.mGvItem = Utils.findRequiredViewAsType(source, R.id.gv_item, "field 'mGvItem'", XGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_act, "field 'mBtnAct' and method 'onClick'");
    target.mBtnAct = Utils.castView(view, R.id.btn_act, "field 'mBtnAct'", Button.class);
    // Kept so that unbind can detach the listener later.
    viewBtnAct = view;
    // DebouncingOnClickListener ignores further taps until its reset has been posted to the main
    // thread, which merges rapid repeat taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSvEmptyView = Utils.findRequiredViewAsType(source, R.id.sv_emptyView, "field 'mSvEmptyView'", XStateView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'mTvClass' and method 'onClick'");
    target.mTvClass = Utils.castView(view, R.id.tv_class, "field 'mTvClass'", TextView.class);
    viewTvClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayHomeworkEntranceActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xHeader = null;
    target.mGvItem = null;
    target.mBtnAct = null;
    target.mSvEmptyView = null;
    target.mTvTitle = null;
    target.mTvClass = null;
    target.mRlTop = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewBtnAct.setOnClickListener(null);
    viewBtnAct = null;
    viewTvClass.setOnClickListener(null);
    viewTvClass = null;
  }
}
