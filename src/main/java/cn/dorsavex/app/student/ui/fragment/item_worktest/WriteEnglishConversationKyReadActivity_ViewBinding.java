/*
 * Binds a WriteEnglishConversationKyReadActivity: header, title view, recycler view and a second
 * title TextView are stored into activity fields. Only the tv_title view gets a debounced listener
 * that forwards to onViewClicked. unbind nulls the four fields, then detaches that listener
 * through the binder's own reference, and throws if called twice.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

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
import cn.dorsavex.app.student.ui.view.XHeader;

public class WriteEnglishConversationKyReadActivity_ViewBinding implements Unbinder {
  private WriteEnglishConversationKyReadActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's tvTitle field is already null.
   */
  private View mTvTitleView;

  @UiThread
  public WriteEnglishConversationKyReadActivity_ViewBinding(WriteEnglishConversationKyReadActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteEnglishConversationKyReadActivity_ViewBinding(final WriteEnglishConversationKyReadActivity target, View source) {
    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    // The view at tv_title is cast to ImageView, so the layout must hold an ImageView or subclass
    // there, or binding throws IllegalStateException.
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", ImageView.class);
    mTvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteEnglishConversationKyReadActivity target = this.target;
    // target is cleared right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tv_title1 = null;

    // The listener holds the activity; removing it stops the view from keeping the activity
    // reachable.
    mTvTitleView.setOnClickListener(null);
    mTvTitleView = null;
  }
}
