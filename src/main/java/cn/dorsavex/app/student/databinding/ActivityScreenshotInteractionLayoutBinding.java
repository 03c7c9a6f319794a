/*
 * Base binding for the activity_screenshot_interaction_layout layout: it exposes the header, two
 * image views and two text views as final fields and holds the ScreenshotInteractionViewModel that
 * the subclass reads when binding. The static inflate and bind overloads all go through
 * DataBindingUtil, use the default DataBindingComponent when none is given, and return the
 * subclass instance created for this layout.
 */
package cn.dorsavex.app.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view_model.ScreenshotInteractionViewModel;

public abstract class ActivityScreenshotInteractionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final XHeader header;

  @NonNull
  public final ImageView imgAnswer;

  @NonNull
  public final ImageView imgScreen;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvT;

  /**
   * Written only through setVm in the subclass, which also marks it dirty and schedules a rebind;
   * getVm just returns this reference.
   */
  @Bindable
  protected ScreenshotInteractionViewModel mVm;

  protected ActivityScreenshotInteractionLayoutBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, XHeader header, ImageView imgAnswer, ImageView imgScreen,
      TextView tvMsg, TextView tvT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.imgAnswer = imgAnswer;
    this.imgScreen = imgScreen;
    this.tvMsg = tvMsg;
    this.tvT = tvT;
  }

  public abstract void setVm(@Nullable ScreenshotInteractionViewModel vm);

  @Nullable
  public ScreenshotInteractionViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityScreenshotInteractionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; attachToRoot true adds the
    // inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScreenshotInteractionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityScreenshotInteractionLayoutBinding>inflate(inflater, R.layout.activity_screenshot_interaction_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScreenshotInteractionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScreenshotInteractionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return DataBindingUtil.<ActivityScreenshotInteractionLayoutBinding>inflate(inflater, R.layout.activity_screenshot_interaction_layout, null, false, component);
  }

  public static ActivityScreenshotInteractionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityScreenshotInteractionLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds to an already inflated view of this layout; the cast relies on DataBindingUtil
    // producing the implementation registered for this layout id.
    return (ActivityScreenshotInteractionLayoutBinding)bind(component, view, R.layout.activity_screenshot_interaction_layout);
  }
}
