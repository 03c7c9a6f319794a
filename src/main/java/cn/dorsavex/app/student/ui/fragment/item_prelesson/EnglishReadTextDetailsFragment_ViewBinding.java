/*
 * Attaches the three text views of EnglishReadTextDetailsFragment from a view tree and detaches
 * them again. The constructor looks up each id in source and assigns it to the matching field as a
 * TextView. unbind clears the target reference before nulling the fields, so a second unbind
 * throws.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class EnglishReadTextDetailsFragment_ViewBinding implements Unbinder {
  private EnglishReadTextDetailsFragment target;

  @UiThread
  public EnglishReadTextDetailsFragment_ViewBinding(EnglishReadTextDetailsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing, so the layout must contain all three
    // ids.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishReadTextDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScore = null;
    target.mTvContent = null;
    target.mTvTile = null;
  }
}
