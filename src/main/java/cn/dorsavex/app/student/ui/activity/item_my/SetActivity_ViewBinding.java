/*
 * Finds the settings screen's views under a root view, casts each one to its widget type and
 * stores it in the matching SetActivity field. Clicks and check changes are then routed to the
 * activity's two handlers: the two switches go to onCheckedChanged, and nine clickable views go to
 * a debounced onClick. Every view that receives a listener is kept in its own private field.
 * unbind uses those fields to detach the listeners before clearing the activity's fields, and it
 * may run only once.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.library.widget.XItem;
import cn.dorsavex.app.student.ui.view.XHeader;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; its null state is what makes a second unbind
   * fail.
   */
  private SetActivity target;

  private View view2131362511;

  private View view2131361909;

  private View view2131362492;

  private View view2131362180;

  private View view2131362244;

  private View view2131362294;

  private View view2131362040;

  private View view2131362838;

  private View view2131362491;

  private View view2131362837;

  private View view2131363186;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Searches the whole window's decor view, so every listed id must already be inflated.
    // SetActivity.onCreate ensures this by calling setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or the view is not of the given class,
    // using the quoted description in its message.
    target.setHeader = Utils.findRequiredViewAsType(source, R.id.set_header, "field 'setHeader'", XHeader.class);
    view = Utils.findRequiredView(source, R.id.msg_notice, "field 'msgNotice' and method 'onCheckedChanged'");
    target.msgNotice = Utils.castView(view, R.id.msg_notice, "field 'msgNotice'", CheckBox.class);
    view2131362511 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // Stored as a plain View, so no cast is checked.
    target.setItemLine = Utils.findRequiredView(source, R.id.set_item_line, "field 'setItemLine'");
    view = Utils.findRequiredView(source, R.id.allow_gprs, "field 'allowGprs' and method 'onCheckedChanged'");
    target.allowGprs = Utils.castView(view, R.id.allow_gprs, "field 'allowGprs'", CheckBox.class);
    view2131361909 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.mod_psd, "field 'modPsd' and method 'onClick'");
    target.modPsd = Utils.castView(view, R.id.mod_psd, "field 'modPsd'", XItem.class);
    view2131362492 = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself after
    // the current one, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", XItem.class);
    view2131362180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onClick'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", XItem.class);
    view2131362244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduction, "field 'introduction' and method 'onClick'");
    target.introduction = Utils.castView(view, R.id.introduction, "field 'introduction'", XItem.class);
    view2131362294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_cache, "field 'cleanCache' and method 'onClick'");
    target.cleanCache = Utils.castView(view, R.id.clean_cache, "field 'cleanCache'", XItem.class);
    view2131362040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_exit, "field 'setExit' and method 'onClick'");
    target.setExit = Utils.castView(view, R.id.set_exit, "field 'setExit'", TextView.class);
    view2131362838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activitySet = Utils.findRequiredViewAsType(source, R.id.activity_set, "field 'activitySet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mobile, "field 'mobile' and method 'onClick'");
    target.mobile = Utils.castView(view, R.id.mobile, "field 'mobile'", XItem.class);
    view2131362491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_cancellation, "field 'set_cancellation' and method 'onClick'");
    target.set_cancellation = Utils.castView(view, R.id.set_cancellation, "field 'set_cancellation'", TextView.class);
    view2131362837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the field is bound for the eye-mode box. Its listener is attached by
    // SetActivity.initEyeMode, so unbind leaves that listener in place.
    target.mCkEyeMode = Utils.findRequiredViewAsType(source, R.id.ck_eye_mode, "field 'mCkEyeMode'", CheckBox.class);
    // The user-agreement view gets a listener but no field in the activity, so this private field
    // is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.userProtocol, "method 'onClick'");
    view2131363186 = view;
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
    SetActivity target = this.target;
    // Throwing here avoids calling methods on the view fields that the first unbind already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; then each stored view has its listener removed and
    // its reference dropped.
    target.setHeader = null;
    target.msgNotice = null;
    target.setItemLine = null;
    target.allowGprs = null;
    target.modPsd = null;
    target.feedback = null;
    target.help = null;
    target.introduction = null;
    target.cleanCache = null;
    target.setExit = null;
    target.activitySet = null;
    target.mobile = null;
    target.set_cancellation = null;
    target.mCkEyeMode = null;

    ((CompoundButton) view2131362511).setOnCheckedChangeListener(null);
    view2131362511 = null;
    ((CompoundButton) view2131361909).setOnCheckedChangeListener(null);
    view2131361909 = null;
    // The remaining views carry click listeners. The two check listeners above were removed
    // through the same CompoundButton cast that was used to set them.
    view2131362492.setOnClickListener(null);
    view2131362492 = null;
    view2131362180.setOnClickListener(null);
    view2131362180 = null;
    view2131362244.setOnClickListener(null);
    view2131362244 = null;
    view2131362294.setOnClickListener(null);
    view2131362294 = null;
    view2131362040.setOnClickListener(null);
    view2131362040 = null;
    view2131362838.setOnClickListener(null);
    view2131362838 = null;
    view2131362491.setOnClickListener(null);
    view2131362491 = null;
    view2131362837.setOnClickListener(null);
    view2131362837 = null;
    view2131363186.setOnClickListener(null);
    view2131363186 = null;
  }
}
