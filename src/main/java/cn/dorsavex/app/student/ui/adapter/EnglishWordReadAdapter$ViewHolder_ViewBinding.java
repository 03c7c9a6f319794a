/*
 * Assigns the three text views of the word-reading row holder from the inflated row by id. Unbind
 * nulls them and drops the holder, and a second unbind throws instead of doing nothing.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class EnglishWordReadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnglishWordReadAdapter.ViewHolder target;

  @UiThread
  public EnglishWordReadAdapter$ViewHolder_ViewBinding(EnglishWordReadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails at once if the item layout lacks the id or the view is not a TextView, and names the
    // field in the error.
    target.mTvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'mTvSymbol'", TextView.class);
    target.mTvSorce = Utils.findRequiredViewAsType(source, R.id.tv_sorce, "field 'mTvSorce'", TextView.class);
    target.mTvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'mTvWord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishWordReadAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSymbol = null;
    target.mTvSorce = null;
    target.mTvWord = null;
  }
}
