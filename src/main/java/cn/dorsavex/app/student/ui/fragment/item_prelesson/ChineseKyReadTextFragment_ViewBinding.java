/*
 * Binds four text views from a fragment's view into the fragment's fields and clears them in
 * unbind. There are no click handlers and no one-argument constructor, so the caller must pass the
 * fragment's inflated root as source.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ChineseKyReadTextFragment_ViewBinding implements Unbinder {
  private ChineseKyReadTextFragment target;

  @UiThread
  public ChineseKyReadTextFragment_ViewBinding(ChineseKyReadTextFragment target, View source) {
    this.target = target;

    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChineseKyReadTextFragment target = this.target;
    // Throws on a second unbind because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to the old text
    // views.
    target.mTvScore = null;
    target.mTvContent = null;
    target.mTvTitle = null;
    target.mTvAuthor = null;
  }
}
