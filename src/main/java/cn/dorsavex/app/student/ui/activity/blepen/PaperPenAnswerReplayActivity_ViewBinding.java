/*
 * Connects PaperPenAnswerReplayActivity to its layout by looking up its header, replay button, pen
 * canvas, touch container and image view and storing them in the activity's fields. The
 * constructor does the lookups and attaches a click listener to the replay button. The listener
 * forwards taps to the activity's onClickReplay. unbind reverses this, nulling the same fields and
 * detaching the listener, and may be called only once per binding.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;

public class PaperPenAnswerReplayActivity_ViewBinding implements Unbinder {
  private PaperPenAnswerReplayActivity target;

  private View btnReplayView;

  @UiThread
  public PaperPenAnswerReplayActivity_ViewBinding(PaperPenAnswerReplayActivity target) {
    // With no explicit root, lookups search the whole window through the decor view, so every
    // bound id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaperPenAnswerReplayActivity_ViewBinding(final PaperPenAnswerReplayActivity target,
      View source) {
    this.target = target;

    View view;
    target.xHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'xHeader'", XHeader.class);
    // A single lookup supplies both the typed field and the click target, so the button is found
    // once.
    view = Utils.findRequiredView(source, R.id.btn_replay, "field 'btn_replay' and method 'onClickReplay'");
    target.btn_replay = Utils.castView(view, R.id.btn_replay, "field 'btn_replay'", ImageView.class);
    // Kept only so unbind can detach the listener later, after the target reference has been
    // dropped.
    btnReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReplay(p0);
      }
    });
    target.canvasFrame = Utils.findRequiredViewAsType(source, R.id.blePenCanvasFrame, "field 'canvasFrame'", BlePenCanvasFrame.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'container'", FrameLayout.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'mIvImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperPenAnswerReplayActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xHeader = null;
    target.btn_replay = null;
    target.canvasFrame = null;
    target.container = null;
    target.mIvImg = null;

    // Removing the listener breaks the link from the button back to the activity through the
    // anonymous class.
    btnReplayView.setOnClickListener(null);
    btnReplayView = null;
  }
}
