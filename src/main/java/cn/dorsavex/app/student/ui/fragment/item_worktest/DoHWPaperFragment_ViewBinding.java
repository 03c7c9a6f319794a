/*
 * Connects DoHWPaperFragment's annotated fields to views in an inflated layout and routes
 * submit-button clicks to its onClick, following ButterKnife's Unbinder contract. The constructor
 * looks up each view by id and fails if a required one is missing. unbind clears every field and
 * the click listener, and it may run only once.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.whdxbase.view.widget.XGridView;

public class DoHWPaperFragment_ViewBinding implements Unbinder {
    private DoHWPaperFragment target;

    /**
     * Kept so that unbind can detach the click listener from the button.
     */
    private View plTestSubmitView;

    @UiThread
    public DoHWPaperFragment_ViewBinding(final DoHWPaperFragment target, View source) {
        this.target = target;

        View view;
        target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'",XWebView.class);
        view = Utils.findRequiredView(source, R.id.pl_test_submit, "field 'plTestSubmit' and method 'onClick'");
        target.plTestSubmit = Utils.castView(view,R.id.pl_test_submit, "field 'plTestSubmit'", Button.class);
        plTestSubmitView = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.picGid = Utils.findRequiredViewAsType(source,R.id.pic_gid, "field 'picGid'", XGridView.class);
        target.picNotice = Utils.findRequiredViewAsType(source, R.id.pic_notice, "field 'picNotice'",TextView.class);
        target.topNotice = Utils.findRequiredViewAsType(source, R.id.top_notice, "field 'topNotice'",TextView.class);
        target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'",LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoHWPaperFragment target = this.target;
        // A second call to unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.plTestTitle = null;
        target.plTestSubmit = null;
        target.picGid = null;
        target.picNotice = null;
        target.topNotice = null;
        target.picLayout = null;

        plTestSubmitView.setOnClickListener(null);
        plTestSubmitView = null;
    }
}
