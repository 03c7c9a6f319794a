/*
 * Connects HoliAnswerPicsAdapter.ViewHolder to its row layout. The constructor looks up the view
 * with id answerImg as an ImageView and stores it in the holder, and unbind drops that reference.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class HoliAnswerPicsAdapter$ViewHolder_ViewBinding implements Unbinder {

    private HoliAnswerPicsAdapter.ViewHolder target;

    @UiThread
    public HoliAnswerPicsAdapter$ViewHolder_ViewBinding(HoliAnswerPicsAdapter.ViewHolder target, View source) {
        this.target = target;
        target.answerImg = Utils.findRequiredViewAsType(source, R.id.answerImg, "field 'answerImg'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HoliAnswerPicsAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, rather than passing without
        // effect.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.answerImg = null;
    }

}
