/*
 * Butter Knife binding that finds the XWebView under pl_test_title in the lazily set content view
 * and assigns it to plTestTitle. A missing view or wrong type throws. unbind clears the field and
 * throws if repeated.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XWebView;

public class PrLTestAnalysisFragment_ViewBinding implements Unbinder {
    private PrLTestAnalysisFragment target;

    @UiThread
    public PrLTestAnalysisFragment_ViewBinding(PrLTestAnalysisFragment target, View source) {
        this.target = target;
        target.plTestTitle = Utils.findRequiredViewAsType(source, R.id.pl_test_title, "field 'plTestTitle'", XWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrLTestAnalysisFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field makes a second unbind fail the null check instead of
        // touching the fragment again.
        this.target = null;
        target.plTestTitle = null;
    }
}
