/*
 * Binds RegisterStartActivity's header, name field, school and time fields, and next button.
 * Clicks on the school field, the time field and the button all go to onViewClicked. Because the
 * two EditTexts are click sources, tapping them opens the school chooser or requests the years
 * through that handler, as the activity's code shows. unbind may run only once, and it clears the
 * five fields and three listeners.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XEditText;
import cn.dorsavex.app.student.ui.view.XHeader;

public class RegisterStartActivity_ViewBinding implements Unbinder {
  private RegisterStartActivity target;

  /**
   * Kept only so unbind can remove each listener.
   */
  private View editSchoolView;

  private View editTimeView;

  private View btnNextView;

  @UiThread
  public RegisterStartActivity_ViewBinding(RegisterStartActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterStartActivity_ViewBinding(final RegisterStartActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", XEditText.class);
    // If the id is missing or the view is not an EditText, this throws IllegalStateException with
    // the quoted description in its message.
    view = Utils.findRequiredView(source, R.id.edit_school, "field 'editSchool' and method 'onViewClicked'");
    target.editSchool = Utils.castView(view, R.id.edit_school, "field 'editSchool'", EditText.class);
    editSchoolView = view;
    // The debouncing listener swallows a click that lands before the main thread has run again, so
    // a double tap does not open SelectSchoolActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_time, "field 'editTime' and method 'onViewClicked'");
    target.editTime = Utils.castView(view, R.id.edit_time, "field 'editTime'", EditText.class);
    editTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStartActivity target = this.target;
    // Calling unbind a second time throws instead of failing on the views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.editName = null;
    target.editSchool = null;
    target.editTime = null;
    target.btnNext = null;

    // Clearing the listeners lets the views stop referencing the activity through the anonymous
    // classes.
    editSchoolView.setOnClickListener(null);
    editSchoolView = null;
    editTimeView.setOnClickListener(null);
    editTimeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
