/*
 * Assigns EnglishWordsReadDetailsFragment's seven view fields from its layout and later releases
 * them. Each lookup by id must find a view of the stated type, TextView or RelativeLayout;
 * otherwise the constructor throws an error that quotes the field name. unbind sets every field to
 * null so the fragment holds no views after its view is gone, and throws if called a second time.
 */
package cn.dorsavex.app.student.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class EnglishWordsReadDetailsFragment_ViewBinding implements Unbinder {
  private EnglishWordsReadDetailsFragment target;

  @UiThread
  public EnglishWordsReadDetailsFragment_ViewBinding(EnglishWordsReadDetailsFragment target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error thrown when the view is missing or of another
    // type.
    target.mTvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'mTvWord'", TextView.class);
    target.mTvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'mTvSymbol'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mRlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'mRlScore'", RelativeLayout.class);
    target.mRlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'mRlRecord'", RelativeLayout.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishWordsReadDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call to unbind fail the check above.
    this.target = null;

    target.mTvWord = null;
    target.mTvSymbol = null;
    target.mTvScore = null;
    target.mRlScore = null;
    target.mRlRecord = null;
    target.mTvCurrent = null;
    target.mTvAll = null;
  }
}
