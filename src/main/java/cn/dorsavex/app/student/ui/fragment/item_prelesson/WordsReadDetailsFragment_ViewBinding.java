/*
 * Connects six display views of WordsReadDetailsFragment by id under the fragment's root view and
 * sets them back to null in unbind. There are no click listeners here, so unbind only clears
 * fields, and a second call throws IllegalStateException.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.AutoFitTextView;

public class WordsReadDetailsFragment_ViewBinding implements Unbinder {
    private WordsReadDetailsFragment target;

    @UiThread
    public WordsReadDetailsFragment_ViewBinding(WordsReadDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if tv_word is
        // missing or is not an AutoFitTextView.
        target.mTvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'mTvWord'", AutoFitTextView.class);
        target.mTvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'mTvSymbol'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mRlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'mRlScore'", RelativeLayout.class);
        target.mRlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'mRlRecord'", RelativeLayout.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordsReadDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind hits the null check and throws.
        this.target = null;

        target.mTvWord = null;
        target.mTvSymbol = null;
        target.mTvScore = null;
        target.mRlScore = null;
        target.mRlRecord = null;
        target.mLlContent = null;
    }
}
