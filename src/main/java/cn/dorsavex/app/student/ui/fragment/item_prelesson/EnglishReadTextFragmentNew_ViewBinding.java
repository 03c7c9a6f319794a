/*
 * Links EnglishReadTextFragmentNew's annotated fields to views found by ID in the inflated root.
 * It sends clicks on the content text, the start-read button and the replay button to the
 * fragment's onViewClicked. The three clickable views are kept in fields so unbind() can remove
 * their listeners after clearing the fragment's references.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class EnglishReadTextFragmentNew_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second unbind() then throws.
   */
  private EnglishReadTextFragmentNew target;

  private View tvContentClickView;

  private View llStartReadClickView;

  private View rePlaybackClickView;

  /**
   * Must run on the UI thread with the root view from onCreateView; each findRequired call throws
   * if its ID is missing or the view has the wrong type.
   */
  @UiThread
  public EnglishReadTextFragmentNew_ViewBinding(final EnglishReadTextFragmentNew target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a
    // double tap cannot send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_read, "field 'llStartRead' and method 'onViewClicked'");
    target.llStartRead = Utils.castView(view, R.id.ll_start_read, "field 'llStartRead'", LinearLayout.class);
    llStartReadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.showinfo = Utils.findRequiredViewAsType(source, R.id.showinfo, "field 'showinfo'", TextView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.linAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.re_playback, "field 're_playback' and method 'onViewClicked'");
    target.re_playback = Utils.castView(view, R.id.re_playback, "field 're_playback'", RelativeLayout.class);
    rePlaybackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_playback = Utils.findRequiredViewAsType(source, R.id.img_playback, "field 'img_playback'", ImageView.class);
    // Bound as a plain View, so no type cast is checked for it.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvDf = Utils.findRequiredViewAsType(source, R.id.tv_df, "field 'tvDf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishReadTextFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvScore = null;
    target.tvContent = null;
    target.tvRead = null;
    target.llStartRead = null;
    target.img = null;
    target.showinfo = null;
    target.mRlEmpty = null;
    target.linAll = null;
    target.re_playback = null;
    target.img_playback = null;
    target.view1 = null;
    target.tvDf = null;

    // Detaching the listeners removes the last link from these views back to the fragment.
    tvContentClickView.setOnClickListener(null);
    tvContentClickView = null;
    llStartReadClickView.setOnClickListener(null);
    llStartReadClickView = null;
    rePlaybackClickView.setOnClickListener(null);
    rePlaybackClickView = null;
  }
}
