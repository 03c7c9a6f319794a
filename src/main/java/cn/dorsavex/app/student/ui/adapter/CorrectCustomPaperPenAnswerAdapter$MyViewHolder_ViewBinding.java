/*
 * Looks up the four views of a pen-answer row by resource id and stores them in the holder's
 * fields, then nulls those fields again on unbind. The constructor has to run before the holder's
 * fields are read. unbind works once per binding, because the first call clears the target and a
 * second call throws.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;

public class CorrectCustomPaperPenAnswerAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CorrectCustomPaperPenAnswerAdapter.MyViewHolder target;

    @UiThread
    public CorrectCustomPaperPenAnswerAdapter$MyViewHolder_ViewBinding(CorrectCustomPaperPenAnswerAdapter.MyViewHolder target, View source) {
        this.target = target;

        // If an id is missing from the inflated row, ButterKnife throws an exception that names
        // the field, so the row layout must keep all four ids.
        target.imgAnswer = Utils.findRequiredViewAsType(source, R.id.img_answer, "field 'imgAnswer'", ImageView.class);
        target.blepen = Utils.findRequiredViewAsType(source, R.id.blePenCanvasFrame, "field 'blepen'", BlePenCanvasFrame.class);
        target.imgCorrectPlay = Utils.findRequiredViewAsType(source, R.id.img_correct_play, "field 'imgCorrectPlay'", ImageView.class);
        target.correctBlepen = Utils.findRequiredViewAsType(source, R.id.correctBlePenCanvasFrame, "field 'correctBlepen'", BlePenCanvasFrame.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CorrectCustomPaperPenAnswerAdapter.MyViewHolder target = this.target;
        // The null target is how a repeated unbind is detected, so the target is cleared before
        // the view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAnswer = null;
        target.blepen = null;
        target.imgCorrectPlay = null;
        target.correctBlepen = null;
    }
}
