/*
 * Binds FeedBackActivity's seven view fields from the layout. It routes debounced clicks on four
 * views (the image, the delete icon, the submit button and the header's right text) to the
 * activity's onClick, passing in the clicked view so that its switch can tell them apart. Each
 * clicked view is kept in a field so unbind can remove its listener. unbind also nulls every bound
 * field and may run only once.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view2131362176;

  private View view2131362177;

  private View view2131362178;

  private View view2131362994;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // All ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.fbHeader = Utils.findRequiredViewAsType(source, R.id.fb_header, "field 'fbHeader'", XHeader.class);
    target.fbText = Utils.findRequiredViewAsType(source, R.id.fb_text, "field 'fbText'", EditText.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    // The view is fetched as a plain View first, so the same reference serves the typed field and
    // the stored listener target.
    view = Utils.findRequiredView(source, R.id.fb_img, "field 'fbImg' and method 'onClick'");
    target.fbImg = Utils.castView(view, R.id.fb_img, "field 'fbImg'", ImageView.class);
    view2131362176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, p0, so FeedBackActivity.onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_img_delete, "field 'fbImgDelete' and method 'onClick'");
    target.fbImgDelete = Utils.castView(view, R.id.fb_img_delete, "field 'fbImgDelete'", ImageView.class);
    view2131362177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fbContactInfo = Utils.findRequiredViewAsType(source, R.id.fb_contact_info, "field 'fbContactInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fb_submit, "field 'fbSubmit' and method 'onClick'");
    target.fbSubmit = Utils.castView(view, R.id.fb_submit, "field 'fbSubmit'", Button.class);
    view2131362178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header's right text has no field in the activity. It is looked up only to attach the
    // listener, so this id must exist under the source view.
    view = Utils.findRequiredView(source, R.id.toolbar_right_txt, "method 'onClick'");
    view2131362994 = view;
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
    FeedBackActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbHeader = null;
    target.fbText = null;
    target.tvSurplus = null;
    target.fbImg = null;
    target.fbImgDelete = null;
    target.fbContactInfo = null;
    target.fbSubmit = null;

    // Each of the four stored views drops its listener, and with it that listener's reference to
    // the activity.
    view2131362176.setOnClickListener(null);
    view2131362176 = null;
    view2131362177.setOnClickListener(null);
    view2131362177 = null;
    view2131362178.setOnClickListener(null);
    view2131362178 = null;
    view2131362994.setOnClickListener(null);
    view2131362994 = null;
  }
}
