/*
 * Binds the dialogue adapter's view holder fields to the views inside one inflated row, and
 * releases them again. The constructor looks up fourteen views by id in the row view and assigns
 * each one to the matching holder field. Unbind nulls those same fields, so the binding ends with
 * no reference to the row's views. The holder's own constructor creates this binding through
 * ButterKnife, and unbind may run only once for each binding.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.RoundProgressBar;

public class EnglishReadDialogueFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled in; null means unbind has already run.
   */
  private EnglishReadDialogueFragmentAdapter.ViewHolder target;

  @UiThread
  public EnglishReadDialogueFragmentAdapter$ViewHolder_ViewBinding(
      EnglishReadDialogueFragmentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view is not of the
    // given class. The quoted field name is used only in that error message, so the left and right
    // row layouts must both contain every id listed here.
    target.tvConversation = Utils.findRequiredViewAsType(source, R.id.tv_conversation, "field 'tvConversation'", TextView.class);
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.circle_progress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circle_progress'", RoundProgressBar.class);
    target.img_no_recording = Utils.findRequiredViewAsType(source, R.id.img_no_recording, "field 'img_no_recording'", ImageView.class);
    target.fram_recording = Utils.findRequiredViewAsType(source, R.id.fram_recording, "field 'fram_recording'", FrameLayout.class);
    target.imageRecording = Utils.findRequiredViewAsType(source, R.id.image_recording, "field 'imageRecording'", ImageView.class);
    target.tvRecording = Utils.findRequiredViewAsType(source, R.id.tv_recording, "field 'tvRecording'", TextView.class);
    target.linRecording = Utils.findRequiredViewAsType(source, R.id.lin_recording, "field 'linRecording'", LinearLayout.class);
    target.tvScoreTit = Utils.findRequiredViewAsType(source, R.id.tv_score_tit, "field 'tvScoreTit'", TextView.class);
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
    target.linBAll = Utils.findRequiredViewAsType(source, R.id.lin_b_all, "field 'linBAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishReadDialogueFragmentAdapter.ViewHolder target = this.target;
    // A second unbind call fails here and does not silently succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so this binding is marked as used even
    // if a later step fails.
    this.target = null;

    target.tvConversation = null;
    target.linTitle = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.circle_progress = null;
    target.img_no_recording = null;
    target.fram_recording = null;
    target.imageRecording = null;
    target.tvRecording = null;
    target.linRecording = null;
    target.tvScoreTit = null;
    target.tvScoreNum = null;
    target.linBAll = null;
  }
}
