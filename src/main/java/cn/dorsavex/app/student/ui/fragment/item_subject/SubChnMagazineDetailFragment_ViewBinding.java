/*
 * Connects SubChnMagazineDetailFragment to its inflated layout. Each bound field is looked up by
 * id and cast to its declared type, and the background layout also gets a click listener that
 * forwards to the fragment's onClick. unbind reverses this by nulling the fields and removing the
 * listener, and it may only be called once.
 */
package cn.dorsavex.app.student.ui.fragment.item_subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.whdxbase.view.widget.XListView;

public class SubChnMagazineDetailFragment_ViewBinding implements Unbinder {
  private SubChnMagazineDetailFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View fragmentSubChnLayoutView;

  @UiThread
  public SubChnMagazineDetailFragment_ViewBinding(final SubChnMagazineDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error message for a missing
    // id names both.
    view = Utils.findRequiredView(source, R.id.fragment_sub_chn_layout, "field 'fragmentSubChnLayout' and method 'onClick'");
    target.fragmentSubChnLayout = Utils.castView(view, R.id.fragment_sub_chn_layout, "field 'fragmentSubChnLayout'", RelativeLayout.class);
    fragmentSubChnLayoutView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a rapid double
    // tap toggles the title panel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentImg = Utils.findRequiredViewAsType(source, R.id.fragment_img, "field 'fragmentImg'", ImageView.class);
    target.fragmentTitleLayout = Utils.findRequiredViewAsType(source, R.id.fragment_title_layout, "field 'fragmentTitleLayout'", ScrollView.class);
    target.fragmentTitleFamous = Utils.findRequiredViewAsType(source, R.id.fragment_title_famous, "field 'fragmentTitleFamous'", TextView.class);
    target.fragmentFamousList = Utils.findRequiredViewAsType(source, R.id.fragment_famous_list, "field 'fragmentFamousList'", XListView.class);
    target.fragmentTitleView = Utils.findRequiredViewAsType(source, R.id.fragment_title_view, "field 'fragmentTitleView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubChnMagazineDetailFragment target = this.target;
    // Calling unbind twice throws rather than clearing state that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentSubChnLayout = null;
    target.fragmentImg = null;
    target.fragmentTitleLayout = null;
    target.fragmentTitleFamous = null;
    target.fragmentFamousList = null;
    target.fragmentTitleView = null;

    // The listener captures the fragment, so removing it stops the view from keeping the fragment
    // reachable after unbind.
    fragmentSubChnLayoutView.setOnClickListener(null);
    fragmentSubChnLayoutView = null;
  }
}
