/*
 * Assigns the six view fields of ClassDetailActivity from its layout and clears them again on
 * unbind.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshScrollView;
import cn.dorsavex.whdxbase.view.widget.XGridView;
import cn.dorsavex.whdxbase.view.widget.XListView;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  private ClassDetailActivity target;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // When no root is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the type given; the quoted field name
    // identifies the field in the error when the view is missing.
    target.cdetailHeader = Utils.findRequiredViewAsType(source, R.id.cdetail_header, "field 'cdetailHeader'", XHeader.class);
    target.teacherNum = Utils.findRequiredViewAsType(source, R.id.teacher_num, "field 'teacherNum'", TextView.class);
    target.cdTeachers = Utils.findRequiredViewAsType(source, R.id.cd_teachers, "field 'cdTeachers'", XGridView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.cd_scroll, "field 'scrollView'", PullToRefreshScrollView.class);
    target.groupListView = Utils.findRequiredViewAsType(source, R.id.lv_groupListView, "field 'groupListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.cdetailHeader = null;
    target.teacherNum = null;
    target.cdTeachers = null;
    target.studentNum = null;
    target.scrollView = null;
    target.groupListView = null;
  }
}
