/*
 * Fills the six widget fields of a CorrectCustomPaperPenAnswerFragment from a root view, and sets
 * them to null again on unbind. Every lookup is required, so a missing or wrongly typed view fails
 * while binding. No listeners are attached, so unbind only clears fields, and a second call
 * throws.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class CorrectCustomPaperPenAnswerFragment_ViewBinding implements Unbinder {
  private CorrectCustomPaperPenAnswerFragment target;

  @UiThread
  public CorrectCustomPaperPenAnswerFragment_ViewBinding(CorrectCustomPaperPenAnswerFragment target,
      View source) {
    this.target = target;

    target.audioRecyclerView = Utils.findRequiredViewAsType(source, R.id.audio_recycler_view, "field 'audioRecyclerView'", RecyclerView.class);
    // The view id img_r_w_sl fills the field img_r_w_s, so the two names differ by one letter.
    target.img_r_w_s = Utils.findRequiredViewAsType(source, R.id.img_r_w_sl, "field 'img_r_w_s'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.linChoice = Utils.findRequiredViewAsType(source, R.id.lin_choice, "field 'linChoice'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectCustomPaperPenAnswerFragment target = this.target;
    // target is cleared first, which makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioRecyclerView = null;
    target.img_r_w_s = null;
    target.tv1 = null;
    target.tv2 = null;
    target.linChoice = null;
    target.recycler = null;
  }
}
