/*
 * Butter Knife binding for ChapterIndexActivity. The constructor looks up the header and the
 * RecyclerView under the given root view (the window's decor view by default) and stores them in
 * the activity's fields; unbind clears those fields. findRequiredViewAsType throws an exception
 * naming the field if a view is absent or of another type.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ChapterIndexActivity_ViewBinding implements Unbinder {
  private ChapterIndexActivity target;

  @UiThread
  public ChapterIndexActivity_ViewBinding(ChapterIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterIndexActivity_ViewBinding(ChapterIndexActivity target, View source) {
    this.target = target;

    target.catelogHeader = Utils.findRequiredViewAsType(source, R.id.catelog_header, "field 'catelogHeader'", XHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterIndexActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catelogHeader = null;
    target.recyclerView = null;
  }
}
