/*
 * Binds the three views of a PreChineseSoundAdapter.ViewHolder: the section text, the name text
 * and the background layout. Each one is looked up by id in the inflated row and cast to its field
 * type. unbind later nulls all three fields.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class PreChineseSoundAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreChineseSoundAdapter.ViewHolder target;

  @UiThread
  public PreChineseSoundAdapter$ViewHolder_ViewBinding(PreChineseSoundAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.preCSoundSection = Utils.findRequiredViewAsType(source, R.id.pre_c_sound_section, "field 'preCSoundSection'", TextView.class);
    target.preCSoundName = Utils.findRequiredViewAsType(source, R.id.pre_c_sound_name, "field 'preCSoundName'", TextView.class);
    target.preCSoundBg = Utils.findRequiredViewAsType(source, R.id.pre_c_sound_bg, "field 'preCSoundBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreChineseSoundAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preCSoundSection = null;
    target.preCSoundName = null;
    target.preCSoundBg = null;
  }
}
