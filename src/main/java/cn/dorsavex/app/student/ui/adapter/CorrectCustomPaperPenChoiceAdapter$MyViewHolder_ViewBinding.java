/*
 * Binds the choice row's container, two text views and marker image into the holder's fields by
 * id, and clears them on unbind. A missing id makes the lookup throw. A second unbind throws
 * because the target is already null.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class CorrectCustomPaperPenChoiceAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CorrectCustomPaperPenChoiceAdapter.MyViewHolder target;

    @UiThread
    public CorrectCustomPaperPenChoiceAdapter$MyViewHolder_ViewBinding(CorrectCustomPaperPenChoiceAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.lin_choice = Utils.findRequiredViewAsType(source, R.id.lin_choice, "field 'lin_choice'", LinearLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        // The layout id img_r_w_sl differs from the field name img_r_w_s, so a rename must keep
        // both this lookup and the holder's annotation in step.
        target.img_r_w_s = Utils.findRequiredViewAsType(source, R.id.img_r_w_sl, "field 'img_r_w_s'", ImageView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CorrectCustomPaperPenChoiceAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, which is what makes a repeated unbind fail.
        this.target = null;

        target.lin_choice = null;
        target.tv1 = null;
        target.img_r_w_s = null;
        target.tv2 = null;
    }
}
