/*
 * Fills the four TextView fields of a WriteChineseKyReadFragment from its inflated view and clears
 * them again on unbind. No click listeners are involved, so unbind only nulls fields. The fragment
 * constructs it through ButterKnife.bind in onCreateView.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class WriteChineseKyReadFragment_ViewBinding implements Unbinder {
  private WriteChineseKyReadFragment target;

  @UiThread
  public WriteChineseKyReadFragment_ViewBinding(WriteChineseKyReadFragment target, View source) {
    this.target = target;

    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteChineseKyReadFragment target = this.target;
    // The target is cleared right after this check, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScore = null;
    target.mTvContent = null;
    target.mTvTitle = null;
    target.mTvAuthor = null;
  }
}
