/*
 * Connects RecordLyricSyncActivity's annotated fields to the views of its layout. The constructor
 * looks up each view in source by id, casts it to the field's type and stores it in the activity.
 * unbind later sets the same fields back to null and can run only once.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.MusicController;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XStateView;

public class RecordLyricSyncActivity_ViewBinding implements Unbinder {
  private RecordLyricSyncActivity target;

  @UiThread
  public RecordLyricSyncActivity_ViewBinding(RecordLyricSyncActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordLyricSyncActivity_ViewBinding(RecordLyricSyncActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null.
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switchLayout, "field 'switchLayout'", RelativeLayout.class);
    target.switchLabel = Utils.findRequiredViewAsType(source, R.id.switchLabel, "field 'switchLabel'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", CheckBox.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", XStateView.class);
    target.mLyricListView = Utils.findRequiredViewAsType(source, R.id.lrcListView, "field 'mLyricListView'", ListView.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mMediaController'", MusicController.class);
    target.xhHeader = Utils.findRequiredViewAsType(source, R.id.xh_header, "field 'xhHeader'", XHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordLyricSyncActivity target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchLayout = null;
    target.switchLabel = null;
    target.switchButton = null;
    target.stateView = null;
    target.mLyricListView = null;
    target.mMediaController = null;
    target.xhHeader = null;
  }
}
