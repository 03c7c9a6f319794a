/*
 * Connects WritingPaperWorkActivity's requirement and deadline text views, picture grid and submit
 * button to their views by id, and disconnects them in unbind; after unbind the target is gone and
 * a repeat call throws.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.widget.XGridView;

public class WritingPaperWorkActivity_ViewBinding implements Unbinder {
  private WritingPaperWorkActivity target;

  @UiThread
  public WritingPaperWorkActivity_ViewBinding(WritingPaperWorkActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WritingPaperWorkActivity_ViewBinding(WritingPaperWorkActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message.
    target.requireMent = Utils.findRequiredViewAsType(source, R.id.requireMent, "field 'requireMent'", TextView.class);
    target.picGid = Utils.findRequiredViewAsType(source, R.id.pic_gid, "field 'picGid'", XGridView.class);
    target.deadline = Utils.findRequiredViewAsType(source, R.id.deadline, "field 'deadline'", TextView.class);
    target.mp_psd_submit = Utils.findRequiredViewAsType(source, R.id.mp_psd_submit, "field 'mp_psd_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WritingPaperWorkActivity target = this.target;
    // Reached when unbind is called twice, because the line below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requireMent = null;
    target.picGid = null;
    target.deadline = null;
    target.mp_psd_submit = null;
  }
}
