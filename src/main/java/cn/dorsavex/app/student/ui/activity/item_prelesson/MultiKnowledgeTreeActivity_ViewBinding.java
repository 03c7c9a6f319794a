/*
 * ButterKnife binding for MultiKnowledgeTreeActivity that assigns the RecyclerView field and wires
 * clicks on the v_empty view to the activity's onClick. The v_empty view has no field on the
 * activity, so the binding keeps it in vEmptyView to clear its listener in unbind.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class MultiKnowledgeTreeActivity_ViewBinding implements Unbinder {
  private MultiKnowledgeTreeActivity target;

  private View vEmptyView;

  @UiThread
  public MultiKnowledgeTreeActivity_ViewBinding(MultiKnowledgeTreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiKnowledgeTreeActivity_ViewBinding(final MultiKnowledgeTreeActivity target, View source
  ) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    // The description names only the method, because this view is bound to no field.
    View view = Utils.findRequiredView(source, R.id.v_empty, "method 'onClick'");
    vEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiKnowledgeTreeActivity target = this.target;
    // Throws on a second call, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    vEmptyView.setOnClickListener(null);
    vEmptyView = null;
  }
}
