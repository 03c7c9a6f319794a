package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

/**
 * Binds the list of PKApplyListFragment from the fragment's inflated root view.
 */
public class PKApplyListFragment_ViewBinding implements Unbinder {
  private PKApplyListFragment target;

  @UiThread
  public PKApplyListFragment_ViewBinding(PKApplyListFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKApplyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
