/*
 * Looks up the three view fields of HolidayHomeworkActivity by id, checks each one's type, and
 * assigns them to the activity. unbind sets them back to null and refuses to run a second time.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

import com.google.android.material.tabs.TabLayout;

public class HolidayHomeworkActivity_ViewBinding implements Unbinder {
  private HolidayHomeworkActivity target;

  @UiThread
  public HolidayHomeworkActivity_ViewBinding(HolidayHomeworkActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolidayHomeworkActivity_ViewBinding(HolidayHomeworkActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or has another type, and
    // names the field in its message.
    target.mXhHeader = Utils.findRequiredViewAsType(source, R.id.xh_header, "field 'mXhHeader'", XHeader.class);
    target.mTabTablayout = Utils.findRequiredViewAsType(source, R.id.tab_tablayout, "field 'mTabTablayout'", TabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayHomeworkActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXhHeader = null;
    target.mTabTablayout = null;
    target.mVpContent = null;
  }
}
