/*
 * Connects ChooseCompetitorActivity's annotated fields to views found by id under a source view.
 * Two of those views, the "unselected" row and the submit button, also get click listeners that
 * forward to the activity's onClick. unbind() must follow construction: it nulls every bound
 * field, removes both listeners and drops the target, and a second call throws.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.activity.item_my.sortlistview.SideBar;
import cn.dorsavex.app.student.ui.view.XHeader;

public class ChooseCompetitorActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(), which nulls it and uses null to detect a repeated call.
   */
  private ChooseCompetitorActivity target;

  /**
   * Both click views are kept so unbind() can remove their listeners.
   */
  private View competeUnselectedView;

  private View accBottomSubmitView;

  @UiThread
  public ChooseCompetitorActivity_ViewBinding(ChooseCompetitorActivity target) {
    // Uses the window's decor view as the root, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCompetitorActivity_ViewBinding(final ChooseCompetitorActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the message names the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.compete_unselected, "field 'competeUnselected' and method 'onClick'");
    target.competeUnselected = Utils.castView(view, R.id.compete_unselected, "field 'competeUnselected'", RelativeLayout.class);
    competeUnselectedView = view;
    // Both clickable views forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acc_bottom_submit, "field 'accBottomSubmit' and method 'onClick'");
    target.accBottomSubmit = Utils.castView(view, R.id.acc_bottom_submit, "field 'accBottomSubmit'", Button.class);
    accBottomSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field are found and cast in one call, which also throws if the id is
    // missing or the type differs.
    target.chooseHeader = Utils.findRequiredViewAsType(source, R.id.choose_header, "field 'chooseHeader'", XHeader.class);
    target.nowUnselected = Utils.findRequiredViewAsType(source, R.id.cs_location_img, "field 'nowUnselected'", ImageView.class);
    target.csLocationText = Utils.findRequiredViewAsType(source, R.id.cs_location_text, "field 'csLocationText'", TextView.class);
    target.schoolList = Utils.findRequiredViewAsType(source, R.id.school_list, "field 'schoolList'", ListView.class);
    target.sidebarDialog = Utils.findRequiredViewAsType(source, R.id.sidebar_dialog, "field 'sidebarDialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
    target.rvClassList = Utils.findRequiredViewAsType(source, R.id.rv_classList, "field 'rvClassList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCompetitorActivity target = this.target;
    // A second unbind() fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.competeUnselected = null;
    target.accBottomSubmit = null;
    target.chooseHeader = null;
    target.nowUnselected = null;
    target.csLocationText = null;
    target.schoolList = null;
    target.sidebarDialog = null;
    target.sideBar = null;
    target.rvClassList = null;

    // Removing the listeners drops their references to the activity.
    competeUnselectedView.setOnClickListener(null);
    competeUnselectedView = null;
    accBottomSubmitView.setOnClickListener(null);
    accBottomSubmitView = null;
  }
}
