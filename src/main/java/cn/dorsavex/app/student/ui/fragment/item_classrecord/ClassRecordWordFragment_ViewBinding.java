/*
 * Fills ClassRecordWordFragment's view fields from the inflated layout and sends clicks on the
 * audio view to onViewClicked; unbind clears those fields and removes the listener.
 */
package cn.dorsavex.app.student.ui.fragment.item_classrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ClassRecordWordFragment_ViewBinding implements Unbinder {
  private ClassRecordWordFragment target;

  private View audioView;

  @UiThread
  public ClassRecordWordFragment_ViewBinding(final ClassRecordWordFragment target, View source) {
    this.target = target;

    View view;
    // The description string only names the field in the error raised when the view is missing or
    // of another type.
    target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
    target.phonogram = Utils.findRequiredViewAsType(source, R.id.phonogram, "field 'phonogram'", TextView.class);
    view = Utils.findRequiredView(source, R.id.audio, "field 'audio' and method 'onViewClicked'");
    target.audio = Utils.castView(view, R.id.audio, "field 'audio'", ImageView.class);
    // Kept so unbind can remove the click listener from the same view.
    audioView = view;
    // Clicks arriving too close together are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvMeaning = Utils.findRequiredViewAsType(source, R.id.rv_meaning, "field 'rvMeaning'", RecyclerView.class);
    target.rvSentence = Utils.findRequiredViewAsType(source, R.id.rv_sentence, "field 'rvSentence'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRecordWordFragment target = this.target;
    // A second unbind on the same binding fails here, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.word = null;
    target.phonogram = null;
    target.audio = null;
    target.rvMeaning = null;
    target.rvSentence = null;

    // Removing the listener ends the view's reference to the fragment through the click callback.
    audioView.setOnClickListener(null);
    audioView = null;
  }
}
