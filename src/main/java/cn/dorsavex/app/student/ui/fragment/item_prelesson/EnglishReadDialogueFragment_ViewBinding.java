/*
 * Connects EnglishReadDialogueFragment's view fields to the inflated layout and routes clicks on
 * the start-read container to onViewClicked. The constructor looks up each id and throws if a
 * required view is missing or of the wrong type. unbind nulls those fields, detaches the listener
 * and may run once per binding.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class EnglishReadDialogueFragment_ViewBinding implements Unbinder {
  private EnglishReadDialogueFragment target;

  /**
   * Kept only so unbind can detach the click listener from it.
   */
  private View llStartReadView;

  @UiThread
  public EnglishReadDialogueFragment_ViewBinding(final EnglishReadDialogueFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDf = Utils.findRequiredViewAsType(source, R.id.tv_df, "field 'tvDf'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    // One lookup serves both the field and the click method, so the view must exist for either.
    view = Utils.findRequiredView(source, R.id.ll_start_read, "field 'llStartRead' and method 'onViewClicked'");
    target.llStartRead = Utils.castView(view, R.id.ll_start_read, "field 'llStartRead'", LinearLayout.class);
    llStartReadView = view;
    // The debouncing listener filters rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.showinfo = Utils.findRequiredViewAsType(source, R.id.showinfo, "field 'showinfo'", TextView.class);
    target.emptyListView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyListView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishReadDialogueFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
    target.tvDf = null;
    target.tvScore = null;
    target.tvRead = null;
    target.llStartRead = null;
    target.linAll = null;
    target.img = null;
    target.showinfo = null;
    target.emptyListView = null;

    // Detaching the listener stops the view from calling back into the fragment after the fields
    // are cleared.
    llStartReadView.setOnClickListener(null);
    llStartReadView = null;
  }
}
