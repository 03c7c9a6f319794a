/*
 * Connects a CompeteHistoryAdapter.ViewHolder to the seven views of one history row: a portrait, a
 * name and an ImageView for each side, plus a score TextView and a result ImageView. The
 * constructor fills each holder field from the row, and unbind clears all seven.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.widget.XCircleImageView;

public class CompeteHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompeteHistoryAdapter.ViewHolder target;

  @UiThread
  public CompeteHistoryAdapter$ViewHolder_ViewBinding(CompeteHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both portraits are looked up as XCircleImageView, so the layout must declare that type under
    // portrait_mine and portrait_competitor. Any other type makes the lookup throw.
    target.portraitMine = Utils.findRequiredViewAsType(source, R.id.portrait_mine, "field 'portraitMine'", XCircleImageView.class);
    target.nameMine = Utils.findRequiredViewAsType(source, R.id.name_mine, "field 'nameMine'", TextView.class);
    target.winmine = Utils.findRequiredViewAsType(source, R.id.winmine, "field 'winmine'", ImageView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.portraitCompetitor = Utils.findRequiredViewAsType(source, R.id.portrait_competitor, "field 'portraitCompetitor'", XCircleImageView.class);
    target.nameCompetitor = Utils.findRequiredViewAsType(source, R.id.name_competitor, "field 'nameCompetitor'", TextView.class);
    // The result badge view is win_compete. The winmine ImageView is bound separately, from id
    // winmine.
    target.winCompete = Utils.findRequiredViewAsType(source, R.id.win_compete, "field 'winCompete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied before this.target is set to null, so every field can still be cleared.
    // A second unbind throws IllegalStateException.
    CompeteHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitMine = null;
    target.nameMine = null;
    target.winmine = null;
    target.score = null;
    target.portraitCompetitor = null;
    target.nameCompetitor = null;
    target.winCompete = null;
  }
}
