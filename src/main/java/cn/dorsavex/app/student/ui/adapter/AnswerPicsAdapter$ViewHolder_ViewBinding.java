/*
 * Finds the answer image view in a row and stores it in the holder's answerImg. unbind sets that
 * field to null and throws IllegalStateException if it is called a second time.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class AnswerPicsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerPicsAdapter.ViewHolder target;

  @UiThread
  public AnswerPicsAdapter$ViewHolder_ViewBinding(AnswerPicsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id, so the row layout must contain it.
    target.answerImg = Utils.findRequiredViewAsType(source, R.id.answerImg, "field 'answerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerPicsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerImg = null;
  }
}
