/*
 * Connects the name label, thumbnail image and category label of a VideoItemGridAdapter cell
 * holder to its layout. unbind clears those fields again.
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

public class VideoItemGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoItemGridAdapter.ViewHolder target;

  @UiThread
  public VideoItemGridAdapter$ViewHolder_ViewBinding(VideoItemGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup throw, naming the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.gl_grid_text, "field 'name'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.gl_grid_img, "field 'img'", ImageView.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.lable, "field 'lable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoItemGridAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.img = null;
    target.lable = null;
  }
}
