/*
 * Looks up the choice RecyclerView once when bound and stores it in the fragment's recycler field,
 * then nulls that field on unbind so the fragment stops holding the view.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

/**
 * Binds the choice list of CorrectCustomPaperPenChoiceFragment.
 */
public class CorrectCustomPaperPenChoiceFragment_ViewBinding implements Unbinder {
  private CorrectCustomPaperPenChoiceFragment target;

  @UiThread
  public CorrectCustomPaperPenChoiceFragment_ViewBinding(CorrectCustomPaperPenChoiceFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when R.id.recycler is missing from source or
    // has another type; the quoted text names the field in that message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectCustomPaperPenChoiceFragment target = this.target;
    // Unbinding twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
