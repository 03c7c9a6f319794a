/*
 * Binds four views of WinterPicAnswerActivity by id: the header, the pull-to-refresh scroll view,
 * the answer picture list and the state view. The constructor fills the activity's fields from the
 * source view and throws if any id is absent or has another type. unbind nulls those fields and
 * throws if it is called a second time.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest.winter_homework;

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

public class WinterPicAnswerActivity_ViewBinding implements Unbinder {
  private WinterPicAnswerActivity target;

  @UiThread
  public WinterPicAnswerActivity_ViewBinding(WinterPicAnswerActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinterPicAnswerActivity_ViewBinding(WinterPicAnswerActivity target, View source) {
    this.target = target;

    target.cdetailHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'cdetailHeader'", XHeader.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.cd_scroll, "field 'scrollView'", PullToRefreshScrollView.class);
    target.answerPics = Utils.findRequiredViewAsType(source, R.id.answerPics, "field 'answerPics'", XListView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", XStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinterPicAnswerActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdetailHeader = null;
    target.scrollView = null;
    target.answerPics = null;
    target.stateView = null;
  }
}
