package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshScrollView;
import cn.dorsavex.whdxbase.view.widget.XListView;

/**
 * Binds the answer screen's header, scroll view, picture list and state view to its fields, and
 * clears them on unbind.
 */
public class MyAnswerActivity_ViewBinding implements Unbinder {
  private MyAnswerActivity target;

  @UiThread
  public MyAnswerActivity_ViewBinding(MyAnswerActivity target) {
    // The decor view of the activity's window is the root searched for the four views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAnswerActivity_ViewBinding(MyAnswerActivity target, View source) {
    this.target = target;

    // Each view must exist under the given id with the stated type, or the lookup fails and names
    // the field.
    target.cdetailHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'cdetailHeader'", XHeader.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.cd_scroll, "field 'scrollView'", PullToRefreshScrollView.class);
    target.answerPics = Utils.findRequiredViewAsType(source, R.id.answerPics, "field 'answerPics'", XListView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", XStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAnswerActivity target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are cleared.
    target.cdetailHeader = null;
    target.scrollView = null;
    target.answerPics = null;
    target.stateView = null;
  }
}
