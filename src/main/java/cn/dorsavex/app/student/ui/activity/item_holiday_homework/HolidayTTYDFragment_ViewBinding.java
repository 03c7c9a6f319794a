/*
 * Binds HolidayTTYDFragment's sv_empty and ll_webview views to its fields. The constructor looks
 * each one up in the given root view and fails if it is missing or of the wrong type. unbind
 * clears both fields and drops the target.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XStateView;

public class HolidayTTYDFragment_ViewBinding implements Unbinder {
    private HolidayTTYDFragment target;

    @UiThread
    public HolidayTTYDFragment_ViewBinding(HolidayTTYDFragment target, View source) {
        this.target = target;

        target.mSvEmpty = Utils.findRequiredViewAsType(source, R.id.sv_empty, "field 'mSvEmpty'", XStateView.class);
        target.mLlWebview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'mLlWebview'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HolidayTTYDFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes the guard above throw on any second unbind.
        this.target = null;

        target.mSvEmpty = null;
        target.mLlWebview = null;
    }
}
