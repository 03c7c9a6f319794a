/*
 * Connects the four child views of an UploadMyAnswerAdapter row holder to its layout and
 * disconnects them again. The constructor looks up each view in the inflated row and stores it in
 * the holder; unbind clears the same fields so the holder stops holding the views.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class UploadMyAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadMyAnswerAdapter.ViewHolder target;

  @UiThread
  public UploadMyAnswerAdapter$ViewHolder_ViewBinding(UploadMyAnswerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view with the given id and type, or ButterKnife throws with the
    // quoted field name in the message, so layout and holder must change together.
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.uploadImg = Utils.findRequiredViewAsType(source, R.id.upload_img, "field 'uploadImg'", ImageView.class);
    target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", ImageView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_deletePic, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadMyAnswerAdapter.ViewHolder target = this.target;
    // Unbinding works once: the target is nulled first, so a second call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlImg = null;
    target.uploadImg = null;
    target.delImg = null;
    target.tv_delete = null;
  }
}
