/*
 * Connects HolidayActivateAdapter.ViewHolder to its row layout. The constructor looks up the view
 * with id iv_item as an ImageView and stores it in the holder's item field, and unbind drops that
 * reference.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class HolidayActivateAdapter$ViewHolder_ViewBinding implements Unbinder {

    private HolidayActivateAdapter.ViewHolder target;

    @UiThread
    public HolidayActivateAdapter$ViewHolder_ViewBinding(HolidayActivateAdapter.ViewHolder target, View source) {
        this.target = target;
        target.item = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'item'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HolidayActivateAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, rather than passing without
        // effect.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
    }

}
