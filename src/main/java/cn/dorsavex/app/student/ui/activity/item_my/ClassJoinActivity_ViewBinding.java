/*
 * Looks up the join-class screen's views by id in a source view, stores each one in the matching
 * field of a ClassJoinActivity, and routes clicks on the join button to the activity's
 * onViewClicked. unbind undoes all of this. Every lookup is a required, type-checked one, so a
 * missing id or a wrong widget class fails while the binding is being built. Call unbind only
 * once, because the first call clears target and a second call then throws.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.PayPwdEditText;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ClassJoinActivity_ViewBinding implements Unbinder {
  private ClassJoinActivity target;

  /**
   * Holds the join button a second time so that unbind can remove the click listener set on it.
   */
  private View view7f090281;

  @UiThread
  public ClassJoinActivity_ViewBinding(ClassJoinActivity target) {
    // Searches the activity's whole window decor view, so the content layout must already be set
    // when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassJoinActivity_ViewBinding(final ClassJoinActivity target, View source) {
    this.target = target;

    View view;
    target.xHeader = Utils.findRequiredViewAsType(source, R.id.about_header, "field 'xHeader'", XHeader.class);
    target.payPwdEditText = Utils.findRequiredViewAsType(source, R.id.ppet_paypwdeditText, "field 'payPwdEditText'", PayPwdEditText.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.ivClassIcon = Utils.findRequiredViewAsType(source, R.id.iv_class_icon, "field 'ivClassIcon'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_schoolName, "field 'tvSchool'", TextView.class);
    // The message names both the field and the click method, because this one view backs btnJoin
    // and also gets the listener below.
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    view7f090281 = view;
    // Clicks go through ButterKnife's debouncing listener, which drops rapid repeat taps before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cvClassInfo = Utils.findRequiredViewAsType(source, R.id.rl_classInfo, "field 'cvClassInfo'", RelativeLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassJoinActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xHeader = null;
    target.payPwdEditText = null;
    target.tvNote = null;
    target.ivClassIcon = null;
    target.tvClassName = null;
    target.tvTeacherName = null;
    target.tvSchool = null;
    target.btnJoin = null;
    target.cvClassInfo = null;
    target.tvLabel = null;

    // Removing the listener drops the anonymous class and its reference to the activity, and then
    // the kept view is released.
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
  }
}
