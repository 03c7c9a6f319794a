/*
 * Fills WinterAnswerDetailFragment's web view, title and submit button fields from the inflated
 * layout, and sends submit clicks to the fragment's onClick. unbind reverses this and clears the
 * fragment's fields, and it can run only once.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XWebView;

public class WinterAnswerDetailFragment_ViewBinding implements Unbinder {
    private WinterAnswerDetailFragment target;

    /**
     * Keeps the submit button so that unbind can detach its click listener.
     */
    private View view7f0a0113;

    @UiThread
    public WinterAnswerDetailFragment_ViewBinding(final WinterAnswerDetailFragment target, View source) {
        this.target = target;

        View view;
        target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'", XWebView.class);
        target.adTitle = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'adTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.correctSubmit, "field 'correctSubmit' and method 'onClick'");
        target.correctSubmit = Utils.castView(view, R.id.correctSubmit, "field 'correctSubmit'", Button.class);
        view7f0a0113 = view;
        // The debouncing listener ignores rapid repeat taps, so one burst of taps reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WinterAnswerDetailFragment target = this.target;
        // target is cleared below, so a second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.plTestTitle = null;
        target.adTitle = null;
        target.correctSubmit = null;

        // Detaching the listener drops its reference to the fragment.
        view7f0a0113.setOnClickListener(null);
        view7f0a0113 = null;
    }
}
