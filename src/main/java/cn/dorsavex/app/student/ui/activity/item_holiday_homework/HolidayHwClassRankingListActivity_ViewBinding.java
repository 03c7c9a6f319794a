/*
 * Looks up eleven views of the ranking-list activity's layout by id and puts them into that
 * activity's fields, then clears those fields again on unbind. The one-argument constructor passes
 * the window's decor view as the root, so every id is searched across the whole window content.
 * Each lookup needs the id to exist and, where a type is given, to match it; otherwise binding
 * fails while the activity is being set up. No listeners are attached here, so unbinding only has
 * to null the fields.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XStateView;

public class HolidayHwClassRankingListActivity_ViewBinding implements Unbinder {
  private HolidayHwClassRankingListActivity target;

  @UiThread
  public HolidayHwClassRankingListActivity_ViewBinding(HolidayHwClassRankingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolidayHwClassRankingListActivity_ViewBinding(HolidayHwClassRankingListActivity target,
      View source) {
    this.target = target;

    target.tvRk = Utils.findRequiredViewAsType(source, R.id.tv_rk, "field 'tvRk'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.activityClassRankingList = Utils.findRequiredViewAsType(source, R.id.activity_class_ranking_list, "field 'activityClassRankingList'", RelativeLayout.class);
    // The field stLv is bound to the layout id lv, so the field name and the id differ here.
    target.stLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'stLv'", ListView.class);
    target.tvSb = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSb'", TextView.class);
    target.llSubject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'llSubject'", LinearLayout.class);
    // view and vTopLine are taken as plain View with no type check, since no cast is requested.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.pHeader = Utils.findRequiredViewAsType(source, R.id.p_header, "field 'pHeader'", XHeader.class);
    target.imSelect = Utils.findRequiredViewAsType(source, R.id.im_select, "field 'imSelect'", ImageView.class);
    target.vTopLine = Utils.findRequiredView(source, R.id.v_topLine, "field 'vTopLine'");
    target.svEmpty = Utils.findRequiredViewAsType(source, R.id.sv_empty, "field 'svEmpty'", XStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayHwClassRankingListActivity target = this.target;
    // A second unbind call throws here, because the first call sets target to null on the next
    // line before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRk = null;
    target.header = null;
    target.activityClassRankingList = null;
    target.stLv = null;
    target.tvSb = null;
    target.llSubject = null;
    target.view = null;
    target.pHeader = null;
    target.imSelect = null;
    target.vTopLine = null;
    target.svEmpty = null;
  }
}
