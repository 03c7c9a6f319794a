/*
 * Wires a WinterHomeworkListActivity to its layout. The constructor looks up five views by id
 * under a source view and stores them in the activity's fields. It also attaches debounced click
 * listeners to tv_shuoming and tv_back, and both listeners route to the activity's onViewClicked.
 * unbind reverses all of this by nulling the fields and detaching the listeners, and it may
 * succeed only once per instance.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XStateView;

public class WinterHomeworkListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private WinterHomeworkListActivity target;

  /**
   * Kept so unbind can remove the click listener from this same view.
   */
  private View tvShuomingView;

  private View tvBackView;

  @UiThread
  public WinterHomeworkListActivity_ViewBinding(WinterHomeworkListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinterHomeworkListActivity_ViewBinding(final WinterHomeworkListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has another type, so a layout
    // mismatch fails here rather than on first use.
    target.elvHomeworkList = Utils.findRequiredViewAsType(source, R.id.elv_homeworkList, "field 'elvHomeworkList'", ExpandableListView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", XStateView.class);
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tv_subName, "field 'tvSubName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shuoming, "field 'tvShuoming' and method 'onViewClicked'");
    target.tvShuoming = Utils.castView(view, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
    tvShuomingView = view;
    // The anonymous listener captures target, which is why unbind must detach it; the debouncing
    // base ignores a repeat click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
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
    WinterHomeworkListActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvHomeworkList = null;
    target.stateView = null;
    target.tvSubName = null;
    target.tvShuoming = null;
    target.tvBack = null;

    // Detaching the listeners drops the views' references to the activity held through the
    // captured target.
    tvShuomingView.setOnClickListener(null);
    tvShuomingView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
