/*
 * Sets the seven view fields of RecordAudioActivityActivity from views found by resource id, and
 * sets them back to null on unbind. findRequiredViewAsType throws if a view is missing or has
 * another class, so the layout must contain every listed id with a matching type. The one-argument
 * constructor searches the window's decor view, so setContentView must run first. unbind clears
 * target before anything else, so a second call fails with IllegalStateException.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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

public class RecordAudioActivityActivity_ViewBinding implements Unbinder {
  private RecordAudioActivityActivity target;

  @UiThread
  public RecordAudioActivityActivity_ViewBinding(RecordAudioActivityActivity target) {
    // The decor view holds the whole window content, so ids anywhere in the inflated layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordAudioActivityActivity_ViewBinding(RecordAudioActivityActivity target, View source) {
    this.target = target;

    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mMediaController'", MusicController.class);
    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.audioListenWebView, "field 'webViewContainer'", LinearLayout.class);
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switchLayout, "field 'switchLayout'", RelativeLayout.class);
    target.switchLabel = Utils.findRequiredViewAsType(source, R.id.switchLabel, "field 'switchLabel'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", CheckBox.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", XStateView.class);
    // header is bound here, so onCreate can set the title immediately after binding.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", XHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAudioActivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a later call to unbind reaches the exception check above.
    this.target = null;

    target.mMediaController = null;
    target.webViewContainer = null;
    target.switchLayout = null;
    target.switchLabel = null;
    target.switchButton = null;
    target.stateView = null;
    // After this the activity's view fields are all null; code that runs after unbind must not
    // touch them.
    target.header = null;
  }
}
