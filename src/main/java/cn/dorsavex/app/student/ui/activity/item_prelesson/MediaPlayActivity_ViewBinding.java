/*
 * ButterKnife binding for MediaPlayActivity that fills its header, layout, text and button fields
 * from the view tree and routes clicks on the vd_yxcs button to the activity's onClick. The button
 * view is also kept in vdYxcsView so that unbind can detach the listener after clearing every
 * field. unbind must run only once.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class MediaPlayActivity_ViewBinding implements Unbinder {
  private MediaPlayActivity target;

  /**
   * Kept separately from target.vdYxcs because unbind nulls the target first and still needs the
   * view to remove its listener.
   */
  private View vdYxcsView;

  @UiThread
  public MediaPlayActivity_ViewBinding(MediaPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaPlayActivity_ViewBinding(final MediaPlayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a
    // mismatched layout fails here at bind time.
    target.xHeader = Utils.findRequiredViewAsType(source, R.id.video_header, "field 'xHeader'", XHeader.class);
    target.videoTest = Utils.findRequiredViewAsType(source, R.id.video_test, "field 'videoTest'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.vd_yxcs, "field 'vdYxcs' and method 'onClick'");
    target.vdYxcs = Utils.castView(view, R.id.vd_yxcs, "field 'vdYxcs'", Button.class);
    vdYxcsView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvRequirement = Utils.findRequiredViewAsType(source, R.id.tv_requirement, "field 'tvRequirement'", TextView.class);
    target.llRequirement = Utils.findRequiredViewAsType(source, R.id.ll_requirement, "field 'llRequirement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xHeader = null;
    target.videoTest = null;
    target.vdYxcs = null;
    target.llContent = null;
    target.tvRequirement = null;
    target.llRequirement = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    vdYxcsView.setOnClickListener(null);
    vdYxcsView = null;
  }
}
