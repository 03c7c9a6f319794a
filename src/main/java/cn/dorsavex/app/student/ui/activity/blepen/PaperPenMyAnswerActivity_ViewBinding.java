/*
 * Binds the three views of PaperPenMyAnswerActivity by id and clears them again. ButterKnife.bind
 * in onCreate uses it with the window's decor view as the search root. Each lookup fails, quoting
 * the field name, if the view is missing or has the wrong type.
 */
package cn.dorsavex.app.student.ui.activity.blepen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class PaperPenMyAnswerActivity_ViewBinding implements Unbinder {
  private PaperPenMyAnswerActivity target;

  @UiThread
  public PaperPenMyAnswerActivity_ViewBinding(PaperPenMyAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaperPenMyAnswerActivity_ViewBinding(PaperPenMyAnswerActivity target, View source) {
    this.target = target;

    target.xHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'xHeader'", XHeader.class);
    target.answerRecyclerView = Utils.findRequiredViewAsType(source, R.id.answer_recycler_view, "field 'answerRecyclerView'", RecyclerView.class);
    target.audioRecyclerView = Utils.findRequiredViewAsType(source, R.id.audio_recycler_view, "field 'audioRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperPenMyAnswerActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xHeader = null;
    target.answerRecyclerView = null;
    target.audioRecyclerView = null;
  }
}
