/*
 * Looks up the personal-info screen's views under a root view, casts each one to its expected
 * widget type and stores it in the activity's fields. Three of them (login phone number, sex and
 * birthday) are wired to the activity's single onClick handler. The views that get a listener are
 * also kept in private fields, so unbind can detach those listeners and clear every field it set.
 * After unbind the object is spent.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.library.widget.XItem;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.view.widget.XCircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private PersonalInfoActivity target;

  private View view2131361922;

  private View view2131361923;

  private View view2131361932;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content. findRequiredView throws when an id is missing, and its message names the
    // field from the description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.layoutPiPortrait = Utils.findRequiredViewAsType(source, R.id.layout_pi_portrait, "field 'layoutPiPortrait'", RelativeLayout.class);
    target.piPortrait = Utils.findRequiredViewAsType(source, R.id.pi_portrait, "field 'piPortrait'", XCircleImageView.class);
    target.piName = Utils.findRequiredViewAsType(source, R.id.pi_name, "field 'piName'", XItem.class);
    view = Utils.findRequiredView(source, R.id.pi_login_phone_number, "field 'piLoginPhoneNumber' and method 'onClick'");
    target.piLoginPhoneNumber = Utils.castView(view, R.id.pi_login_phone_number, "field 'piLoginPhoneNumber'", XItem.class);
    view2131361922 = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself after
    // the current one, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.piGrade = Utils.findRequiredViewAsType(source, R.id.pi_grade, "field 'piGrade'", XItem.class);
    target.piSchool = Utils.findRequiredViewAsType(source, R.id.pi_school, "field 'piSchool'", XItem.class);
    view = Utils.findRequiredView(source, R.id.pi_sex, "field 'piSex' and method 'onClick'");
    target.piSex = Utils.castView(view, R.id.pi_sex, "field 'piSex'", XItem.class);
    view2131361923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pi_birthday, "field 'piBirthday' and method 'onClick'");
    target.piBirthday = Utils.castView(view, R.id.pi_birthday, "field 'piBirthday'", XItem.class);
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.p_header, "field 'mHeader'", XHeader.class);
    target.mIconName = Utils.findRequiredViewAsType(source, R.id.icon_name, "field 'mIconName'", XItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call fails here instead of calling setOnClickListener on the view fields that the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPiPortrait = null;
    target.piPortrait = null;
    target.piName = null;
    target.piLoginPhoneNumber = null;
    target.piGrade = null;
    target.piSchool = null;
    target.piSex = null;
    target.piBirthday = null;
    target.mHeader = null;
    target.mIconName = null;

    // Only the three views given listeners in the constructor need resetting; the other fields are
    // simply dropped from the activity.
    view2131361922.setOnClickListener(null);
    view2131361922 = null;
    view2131361923.setOnClickListener(null);
    view2131361923 = null;
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
  }
}
