/*
 * Fills the view fields of a CompetitorDetailActivity by id from a source view and sets them back
 * to null in unbind. Every lookup is required and checked against the field's widget class, so a
 * layout without one of these ids fails while the binding is being built. No listeners are
 * attached here, so unbind only has fields to clear. The target reference is the only state: it is
 * set on construction and cleared on the first unbind.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.ImageView;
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

public class CompetitorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind uses a null value to detect that it is being called a second
   * time.
   */
  private CompetitorDetailActivity target;

  @UiThread
  public CompetitorDetailActivity_ViewBinding(CompetitorDetailActivity target) {
    // The source is the activity's decor view, so setContentView must already have run for the ids
    // to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompetitorDetailActivity_ViewBinding(CompetitorDetailActivity target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.class_header, "field 'mHeader'", XHeader.class);
    target.cmListview = Utils.findRequiredViewAsType(source, R.id.cm_listview, "field 'cmListview'", PullToRefreshListView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", RelativeLayout.class);
    target.portraitMine = Utils.findRequiredViewAsType(source, R.id.portrait_mine, "field 'portraitMine'", XCircleImageView.class);
    target.nameMine = Utils.findRequiredViewAsType(source, R.id.name_mine, "field 'nameMine'", TextView.class);
    target.winmine = Utils.findRequiredViewAsType(source, R.id.winmine, "field 'winmine'", ImageView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.listview_empty, "field 'mImgEmpty'", ImageView.class);
    target.portraitCompetitor = Utils.findRequiredViewAsType(source, R.id.portrait_competitor, "field 'portraitCompetitor'", XCircleImageView.class);
    target.nameCompetitor = Utils.findRequiredViewAsType(source, R.id.name_competitor, "field 'nameCompetitor'", TextView.class);
    target.winCompete = Utils.findRequiredViewAsType(source, R.id.win_compete, "field 'winCompete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitorDetailActivity target = this.target;
    // A second unbind throws rather than clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, and then the fields are cleared through the local copy.
    this.target = null;

    target.mHeader = null;
    target.cmListview = null;
    target.emptyListView = null;
    target.portraitMine = null;
    target.nameMine = null;
    target.winmine = null;
    target.score = null;
    target.mImgEmpty = null;
    target.portraitCompetitor = null;
    target.nameCompetitor = null;
    target.winCompete = null;
  }
}
