/*
 * Links EnglishReadTextFragment's annotated fields to views found by ID and sends clicks on the
 * recycler view and the start-read button to its onViewClicked. unbind() clears those fields and
 * detaches both listeners, and may be called only once.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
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

public class EnglishReadTextFragment_ViewBinding implements Unbinder {
  private EnglishReadTextFragment target;

  private View recyclerViewClickView;

  private View llStartReadClickView;

  @UiThread
  public EnglishReadTextFragment_ViewBinding(final EnglishReadTextFragment target, View source) {
    this.target = target;

    View view;
    // The click listener goes on the RecyclerView as a whole, not on its items.
    view = Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView' and method 'onViewClicked'");
    target.mRecyclerView = Utils.castView(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    recyclerViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'mTvRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_read, "field 'mLlStartRead' and method 'onViewClicked'");
    target.mLlStartRead = Utils.castView(view, R.id.ll_start_read, "field 'mLlStartRead'", LinearLayout.class);
    llStartReadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'mRlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishReadTextFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvRead = null;
    target.mLlStartRead = null;
    target.mRlEmpty = null;

    recyclerViewClickView.setOnClickListener(null);
    recyclerViewClickView = null;
    llStartReadClickView.setOnClickListener(null);
    llStartReadClickView = null;
  }
}
