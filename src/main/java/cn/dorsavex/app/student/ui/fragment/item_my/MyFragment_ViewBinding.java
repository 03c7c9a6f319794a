/*
 * Connects MyFragment's view fields to its inflated layout and routes every bound click to the
 * fragment's single onClick method. The constructor looks up each view in source by resource id
 * and casts it into the matching fragment field. For each view that gets a click listener, it also
 * keeps a private reference and attaches a DebouncingOnClickListener that forwards to
 * target.onClick. The required lookups throw if an id is absent from source or the view has an
 * unexpected type. unbind undoes everything: it nulls the fragment fields, then detaches each
 * listener through the kept references. It may run only once per binding.
 */
package cn.dorsavex.app.student.ui.fragment.item_my;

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
import cn.dorsavex.app.student.library.widget.XItem;
import cn.dorsavex.app.student.ui.view.XHeader;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * The view for rl_personal, kept only so unbind can detach its listener. Each view field below
   * plays the same role for one clickable view.
   */
  private View view7f0a03d2;

  private View view7f0a034f;

  private View view7f0a02ea;

  private View view7f0a00f6;

  private View view7f0a05c8;

  private View view7f0a02ad;

  private View view7f0a0414;

  private View view7f0a0122;

  private View view7f0a02e9;

  private View view7f0a0098;

  private View view7f0a059c;

  private View view7f0a041b;

  private View view7f0a04b1;

  private View view7f0a0366;

  private View view7f0a00f7;

  /**
   * source must be the view tree that holds every id used below. Binding stops at the first
   * missing id or wrong type, leaving the earlier fields already assigned.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The header is bound to a field but gets no listener, so no view reference is kept for it.
    target.pHeader = Utils.findRequiredViewAsType(source, R.id.p_header, "field 'pHeader'", XHeader.class);
    // The description string names both the field and the method. It only appears in the exception
    // thrown when the lookup fails.
    view = Utils.findRequiredView(source, R.id.rl_personal, "field 'rlPersonal' and method 'onClick'");
    target.rlPersonal = Utils.castView(view, R.id.rl_personal, "field 'rlPersonal'", RelativeLayout.class);
    view7f0a03d2 = view;
    // The debouncing listener drops a rapid repeat click, so a quick double tap reaches
    // target.onClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view. MyFragment.onClick must
        // therefore tell the views apart by p0 itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.portrait, "field 'portrait' and method 'onClick'");
    target.portrait = Utils.castView(view, R.id.portrait, "field 'portrait'", ImageView.class);
    view7f0a034f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    view7f0a02ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_manage, "field 'classManage' and method 'onClick'");
    target.classManage = Utils.castView(view, R.id.class_manage, "field 'classManage'", XItem.class);
    view7f0a00f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong_problem_collection, "field 'wrongProblemCollection' and method 'onClick'");
    target.wrongProblemCollection = Utils.castView(view, R.id.wrong_problem_collection, "field 'wrongProblemCollection'", XItem.class);
    view7f0a05c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.material, "field 'material' and method 'onClick'");
    target.material = Utils.castView(view, R.id.material, "field 'material'", XItem.class);
    view7f0a02ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set, "field 'set' and method 'onClick'");
    target.set = Utils.castView(view, R.id.set, "field 'set'", XItem.class);
    view7f0a0414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "field 'customerService' and method 'onClick'");
    target.customerService = Utils.castView(view, R.id.customer_service, "field 'customerService'", XItem.class);
    view7f0a0122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvLoginId is bound for display only and has no click handling.
    target.tvLoginId = Utils.findRequiredViewAsType(source, R.id.tv_loginId, "field 'tvLoginId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_message, "field 'myMessage' and method 'onClick'");
    target.myMessage = Utils.castView(view, R.id.my_message, "field 'myMessage'", XItem.class);
    view7f0a02e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ble_pen, "field 'blePen' and method 'onClick'");
    target.blePen = Utils.castView(view, R.id.ble_pen, "field 'blePen'", XItem.class);
    view7f0a0098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip, "field 'vip' and method 'onClick'");
    target.vip = Utils.castView(view, R.id.vip, "field 'vip'", ImageView.class);
    view7f0a059c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id set_item_text is bound to the field named vipItem, so the layout id and the field
    // name differ here.
    view = Utils.findRequiredView(source, R.id.set_item_text, "field 'vipItem' and method 'onClick'");
    target.vipItem = Utils.castView(view, R.id.set_item_text, "field 'vipItem'", TextView.class);
    view7f0a041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvRedDot and setItemTitleLayout are bound without listeners.
    target.tvRedDot = Utils.findRequiredViewAsType(source, R.id.tv_red_dot, "field 'tvRedDot'", TextView.class);
    target.setItemTitleLayout = Utils.findRequiredViewAsType(source, R.id.set_item_title_layout, "field 'setItemTitleLayout'", LinearLayout.class);
    // toolbar_right_img, private_custom_ppt and class_record only get click handling and have no
    // fragment field. The private view field is the only reference to each of them.
    view = Utils.findRequiredView(source, R.id.toolbar_right_img, "method 'onClick'");
    view7f0a04b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_custom_ppt, "method 'onClick'");
    view7f0a0366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_record, "method 'onClick'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before any other work. A second call then finds null and
    // throws instead of touching views that were already released.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views once its layout is gone.
    target.pHeader = null;
    target.rlPersonal = null;
    target.portrait = null;
    target.name = null;
    target.classManage = null;
    target.wrongProblemCollection = null;
    target.material = null;
    target.set = null;
    target.customerService = null;
    target.tvLoginId = null;
    target.myMessage = null;
    target.blePen = null;
    target.vip = null;
    target.vipItem = null;
    target.tvRedDot = null;
    target.setItemTitleLayout = null;

    // Listeners are removed through the kept views rather than the fragment fields. This is
    // because three clickable views have no field, and each anonymous listener holds a reference
    // to the fragment.
    view7f0a03d2.setOnClickListener(null);
    view7f0a03d2 = null;
    view7f0a034f.setOnClickListener(null);
    view7f0a034f = null;
    view7f0a02ea.setOnClickListener(null);
    view7f0a02ea = null;
    view7f0a00f6.setOnClickListener(null);
    view7f0a00f6 = null;
    view7f0a05c8.setOnClickListener(null);
    view7f0a05c8 = null;
    view7f0a02ad.setOnClickListener(null);
    view7f0a02ad = null;
    view7f0a0414.setOnClickListener(null);
    view7f0a0414 = null;
    view7f0a0122.setOnClickListener(null);
    view7f0a0122 = null;
    view7f0a02e9.setOnClickListener(null);
    view7f0a02e9 = null;
    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;
    view7f0a059c.setOnClickListener(null);
    view7f0a059c = null;
    view7f0a041b.setOnClickListener(null);
    view7f0a041b = null;
    view7f0a04b1.setOnClickListener(null);
    view7f0a04b1 = null;
    view7f0a0366.setOnClickListener(null);
    view7f0a0366 = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
  }
}
