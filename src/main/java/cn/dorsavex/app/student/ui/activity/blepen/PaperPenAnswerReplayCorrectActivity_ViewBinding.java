/*
 * Connects PaperPenAnswerReplayCorrectActivity to its layout by looking up the header, replay
 * button, pen canvas and touch container into the activity's fields. It routes replay-button taps
 * to onClickReplay through a debouncing listener. unbind nulls those fields and detaches the
 * listener, and throws if it is called a second time. Unlike the other replay binding, it binds no
 * image view.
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

public class PaperPenAnswerReplayCorrectActivity_ViewBinding implements Unbinder {
  private PaperPenAnswerReplayCorrectActivity target;

  private View btnReplayView;

  @UiThread
  public PaperPenAnswerReplayCorrectActivity_ViewBinding(PaperPenAnswerReplayCorrectActivity target) {
    // Uses the window's decor view as the search root, so each id must be found in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaperPenAnswerReplayCorrectActivity_ViewBinding(
      final PaperPenAnswerReplayCorrectActivity target, View source) {
    this.target = target;

    View view;
    target.xHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'xHeader'", XHeader.class);
    // The button is looked up once and serves as both the bound field and the click source.
    view = Utils.findRequiredView(source, R.id.btn_replay, "field 'btn_replay' and method 'onClickReplay'");
    target.btn_replay = Utils.castView(view, R.id.btn_replay, "field 'btn_replay'", ImageView.class);
    // Kept so unbind can remove the click listener after target has been cleared.
    btnReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReplay(p0);
      }
    });
    target.canvasFrame = Utils.findRequiredViewAsType(source, R.id.blePenCanvasFrame, "field 'canvasFrame'", BlePenCanvasFrame.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperPenAnswerReplayCorrectActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xHeader = null;
    target.btn_replay = null;
    target.canvasFrame = null;
    target.container = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    btnReplayView.setOnClickListener(null);
    btnReplayView = null;
  }
}
