/*
 * Connects a word-reading row holder to its three TextViews by id and clears them again on unbind;
 * ButterKnife.bind in the holder's constructor finds this class from the holder's class name plus
 * "_ViewBinding".
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class WordReadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordReadAdapter.ViewHolder target;

  @UiThread
  public WordReadAdapter$ViewHolder_ViewBinding(WordReadAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row layout or
    // the view there is not a TextView.
    target.mTvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'mTvSymbol'", TextView.class);
    target.mTvSorce = Utils.findRequiredViewAsType(source, R.id.tv_sorce, "field 'mTvSorce'", TextView.class);
    target.mTvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'mTvWord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordReadAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so any second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSymbol = null;
    target.mTvSorce = null;
    target.mTvWord = null;
  }
}
