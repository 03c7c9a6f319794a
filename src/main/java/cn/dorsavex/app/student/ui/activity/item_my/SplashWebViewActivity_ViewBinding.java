/*
 * Binds SplashWebViewActivity's content container, back control and title from a root view, and
 * routes clicks on the back control and the title to onViewClicked. The one-argument constructor
 * takes the window's decor view as the root, so the layout must be set first. unbind clears the
 * three target fields and removes both click listeners, and throws IllegalStateException if called
 * again.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class SplashWebViewActivity_ViewBinding implements Unbinder {
  private SplashWebViewActivity target;

  private View tvBackView;
  private View mTvTitleView;

  @UiThread
  public SplashWebViewActivity_ViewBinding(SplashWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashWebViewActivity_ViewBinding(final SplashWebViewActivity target, View source) {
    this.target = target;

    View view;
    // The container takes no clicks, so findRequiredViewAsType finds and casts it in one step and
    // no separate view reference is kept.
    target.content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Debounced, so repeated taps on back do not call finish several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is also wired to onViewClicked, which makes it clickable even though the handler
    // takes no action for it.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    mTvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind fail fast at the check above.
    this.target = null;

    target.content = null;
    target.tvBack = null;
    target.mTvTitle = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    mTvTitleView.setOnClickListener(null);
    mTvTitleView = null;
  }
}
