/*
 * Connects WordsReadFragment's three @BindView fields by id and wires ll_start_read to
 * onViewClicked through a debounced listener. The clickable view is also kept in view7f0a028c, so
 * unbind can remove its listener after clearing the fragment's fields. unbind works once, and any
 * further call throws IllegalStateException.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class WordsReadFragment_ViewBinding implements Unbinder {
    private WordsReadFragment target;

    private View view7f0a028c;

    @UiThread
    public WordsReadFragment_ViewBinding(final WordsReadFragment target, View source) {
        this.target = target;

        // The start-read layout is both a field and a click source, so it is found once, then cast
        // to LinearLayout for the field.
        View view = Utils.findRequiredView(source, R.id.ll_start_read, "field 'mLlStartRead' and method 'onViewClicked'");
        target.mLlStartRead = Utils.castView(view, R.id.ll_start_read, "field 'mLlStartRead'", LinearLayout.class);
        view7f0a028c = view;
        // DebouncingOnClickListener filters rapid repeated taps, so one quick double tap does not
        // send two assign requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'mRlEmpty'", RelativeLayout.class);
        target.mTvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'mTvRead'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordsReadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a repeated unbind into the IllegalStateException above.
        this.target = null;

        target.mLlStartRead = null;
        target.mRlEmpty = null;
        target.mTvRead = null;

        // Removing the listener stops a view that outlives the binding from calling onViewClicked
        // on a fragment whose fields are null.
        view7f0a028c.setOnClickListener(null);
        view7f0a028c = null;
    }
}
