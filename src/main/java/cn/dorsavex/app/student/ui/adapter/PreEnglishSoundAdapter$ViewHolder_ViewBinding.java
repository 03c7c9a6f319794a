/*
 * Connects the label field of PreEnglishSoundAdapter.ViewHolder to its TextView in an item view,
 * and clears it again on unbind.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class PreEnglishSoundAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PreEnglishSoundAdapter.ViewHolder target;

  @UiThread
  public PreEnglishSoundAdapter$ViewHolder_ViewBinding(PreEnglishSoundAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.english_section, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreEnglishSoundAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
