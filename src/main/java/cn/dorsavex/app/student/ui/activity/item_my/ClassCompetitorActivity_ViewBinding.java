/*
 * Butter Knife view binding for ClassCompetitorActivity: the constructor fills every @BindView
 * field by looking up its id in a given view tree and casting the result, and unbind sets all of
 * them back to null. ButterKnife.bind(this) in onCreate reaches this class after setContentView,
 * so the layout's views already exist when the lookups run.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshListView;
import cn.dorsavex.whdxbase.view.widget.XCircleImageView;

public class ClassCompetitorActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind knows which activity to clear; it is null after unbind.
   */
  private ClassCompetitorActivity target;

  @UiThread
  public ClassCompetitorActivity_ViewBinding(ClassCompetitorActivity target) {
    // Uses the window's decor view as the search root, which finds the views only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassCompetitorActivity_ViewBinding(ClassCompetitorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // field name goes into that error message.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.class_header, "field 'mHeader'", XHeader.class);
    target.cmListview = Utils.findRequiredViewAsType(source, R.id.cm_listview, "field 'cmListview'", PullToRefreshListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.add_competitor = Utils.findRequiredViewAsType(source, R.id.add_competitor, "field 'add_competitor'", Button.class);
    target.portraitMine = Utils.findRequiredViewAsType(source, R.id.portrait_mine, "field 'portraitMine'", XCircleImageView.class);
    target.nameMine = Utils.findRequiredViewAsType(source, R.id.name_mine, "field 'nameMine'", TextView.class);
    target.progressMine = Utils.findRequiredViewAsType(source, R.id.progress_mine, "field 'progressMine'", ProgressBar.class);
    target.percentMine = Utils.findRequiredViewAsType(source, R.id.percent_mine, "field 'percentMine'", TextView.class);
    target.portraitCompetitor = Utils.findRequiredViewAsType(source, R.id.portrait_competitor, "field 'portraitCompetitor'", XCircleImageView.class);
    target.nameCompetitor = Utils.findRequiredViewAsType(source, R.id.name_competitor, "field 'nameCompetitor'", TextView.class);
    target.progressCompetitor = Utils.findRequiredViewAsType(source, R.id.progress_competitor, "field 'progressCompetitor'", ProgressBar.class);
    target.percentCompetitor = Utils.findRequiredViewAsType(source, R.id.percent_competitor, "field 'percentCompetitor'", TextView.class);
    target.emptyList = Utils.findRequiredViewAsType(source, R.id.listview_empty, "field 'emptyList'", ImageView.class);
    // listHeader is declared as a plain View, so findRequiredView is used with no cast.
    target.listHeader = Utils.findRequiredView(source, R.id.class_compete_list_header, "field 'listHeader'");
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", LinearLayout.class);
    target.empty_view1 = Utils.findRequiredViewAsType(source, R.id.empty_view1, "field 'empty_view1'", RelativeLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyViewWaitApply = Utils.findRequiredViewAsType(source, R.id.empty_view_wait_apply, "field 'emptyViewWaitApply'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.ivUnRead = Utils.findRequiredViewAsType(source, R.id.iv_unRead, "field 'ivUnRead'", ImageView.class);
    target.emptyNoPkRecord = Utils.findRequiredViewAsType(source, R.id.empty_no_pk_Record, "field 'emptyNoPkRecord'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCompetitorActivity target = this.target;
    // A second unbind call fails here because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the activity.
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the activity must not
    // use these fields after unbind.
    target.mHeader = null;
    target.cmListview = null;
    target.emptyView = null;
    target.add_competitor = null;
    target.portraitMine = null;
    target.nameMine = null;
    target.progressMine = null;
    target.percentMine = null;
    target.portraitCompetitor = null;
    target.nameCompetitor = null;
    target.progressCompetitor = null;
    target.percentCompetitor = null;
    target.emptyList = null;
    target.listHeader = null;
    target.preview = null;
    target.empty_view1 = null;
    target.emptyText = null;
    target.emptyViewWaitApply = null;
    target.progressBar = null;
    target.tvWait = null;
    target.ivUnRead = null;
    target.emptyNoPkRecord = null;
  }
}
