/*
 * Finds the header, the canvas frame and the question image in PaperPenAnswerPreviewActivity's
 * layout, and assigns them to its fields. Every lookup is required, so a missing id or a wrong
 * view type stops binding with an exception. unbind nulls the three fields and can run only once
 * per binding.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;

public class PaperPenAnswerPreviewActivity_ViewBinding implements Unbinder {
  private PaperPenAnswerPreviewActivity target;

  @UiThread
  public PaperPenAnswerPreviewActivity_ViewBinding(PaperPenAnswerPreviewActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaperPenAnswerPreviewActivity_ViewBinding(PaperPenAnswerPreviewActivity target, View source) {
    this.target = target;

    target.xHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'xHeader'", XHeader.class);
    // The layout must hold a BlePenCanvasFrame under this id; a view of another class fails the
    // type check.
    target.canvasFrame = Utils.findRequiredViewAsType(source, R.id.blePenCanvasFrame, "field 'canvasFrame'", BlePenCanvasFrame.class);
    target.mIvQuestionImage = Utils.findRequiredViewAsType(source, R.id.iv_question_image, "field 'mIvQuestionImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperPenAnswerPreviewActivity target = this.target;
    // Guard against a second unbind; target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xHeader = null;
    target.canvasFrame = null;
    target.mIvQuestionImage = null;
  }
}
