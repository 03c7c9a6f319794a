/*
 * Connects AudioWordActivity's view fields to their layout views by id and routes taps on the
 * auto-read switch to onViewClicked. The constructor resolves each required view, failing when one
 * is missing or of the wrong type, and keeps the switch view so that unbind can detach its
 * listener. unbind then clears the target's fields and that listener.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class AudioWordActivity_ViewBinding implements Unbinder {
  private AudioWordActivity target;

  private View view2131362142;

  @UiThread
  public AudioWordActivity_ViewBinding(AudioWordActivity target) {
    // The one-argument form looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioWordActivity_ViewBinding(final AudioWordActivity target, View source) {
    this.target = target;

    View view;
    target.articleHeader = Utils.findRequiredViewAsType(source, R.id.article_header, "field 'articleHeader'", XHeader.class);
    target.readExListView = Utils.findRequiredViewAsType(source, R.id.readExListView, "field 'readExListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.en_article_switch, "field 'mEnArticleSwitch' and method 'onViewClicked'");
    target.mEnArticleSwitch = Utils.castView(view, R.id.en_article_switch, "field 'mEnArticleSwitch'", TextView.class);
    view2131362142 = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a single tap toggles
    // auto-read only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRlEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioWordActivity target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleHeader = null;
    target.readExListView = null;
    target.mEnArticleSwitch = null;
    target.mRlEmptyView = null;

    view2131362142.setOnClickListener(null);
    view2131362142 = null;
  }
}
