/*
 * Binds the screenshot interaction layout: it maps the inflated views, observes the view model's
 * MediatorLiveData and the ResourceDetailBean it holds, and pushes that bean's fields into the
 * header, two images and the message text. Change callbacks and setVm only set bits in a shared
 * dirty mask under a lock and request a rebind. executeBindings later takes and clears the mask,
 * walks vm to live data value to bean, re-registers observers on the current objects, and updates
 * only the views whose mask bits are set.
 */
package cn.dorsavex.app.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dorsavex.app.student.R;

public class ActivityScreenshotInteractionLayoutBindingImpl extends ActivityScreenshotInteractionLayoutBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with an id but no binding expression are listed with their slot in the bindings array;
    // tv_t only has an id, so it is mapped to slot 5.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_t, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityScreenshotInteractionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a six-slot array: the root at 0, the bound views at 1 to 4, and tv_t at 5
    // through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityScreenshotInteractionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two locally observed objects, slot 0 for the bean and slot 1 for the live data, matching the
    // onFieldChange switch; the array indices pick each view for the base-class fields.
    super(bindingComponent, root, 2
      , (cn.dorsavex.app.student.ui.view.XHeader) bindings[1]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[5]
      );
    this.header.setTag(null);
    this.imgAnswer.setTag(null);
    this.imgScreen.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvMsg.setTag(null);
    // Stores this binding on the root view so a later bind on that view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 8 is part of every view mask below, so this one bit forces a full rebind; it
        // replaces the all-ones starting value of the field.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 is the id of the vm variable, also passed to notifyPropertyChanged below; any other id is
    // reported as not set.
    if (4 == variableId) {
      setVm((cn.dorsavex.app.student.ui.view_model.ScreenshotInteractionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable cn.dorsavex.app.student.ui.view_model.ScreenshotInteractionViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Flag 2 is in every view mask, so a new view model refreshes all views and re-registers
      // both observers.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true tells the base class the change matters and a rebind is needed; unknown slots
    // are ignored.
    switch (localFieldId) {
        case 0 :
            return onChangeVmMediatorLiveDataResourceValue((cn.dorsavex.app.student.bean.ResourceDetailBean) object, fieldId);
        case 1 :
            return onChangeVmMediatorLiveData((androidx.lifecycle.MediatorLiveData<cn.dorsavex.app.student.bean.LessonResource>) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 means the whole bean changed (flag 0, all views); other ids map to one property's
   * flag, for example id 1 sets 0x10, which only the answer message mask 0x117 contains.
   */
  private boolean onChangeVmMediatorLiveDataResourceValue(cn.dorsavex.app.student.bean.ResourceDetailBean VmMediatorLiveDataResourceValue, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
      return true;
    }
    else if (fieldId == 5) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
          }
      return true;
    }
    else if (fieldId == 1) {
      synchronized(this) {
              mDirtyFlags |= 0x10L;
          }
      return true;
    }
    else if (fieldId == 3) {
      synchronized(this) {
              mDirtyFlags |= 0x20L;
          }
      return true;
    }
    else if (fieldId == 2) {
      synchronized(this) {
              mDirtyFlags |= 0x40L;
          }
      return true;
    }
    else if (fieldId == 7) {
      synchronized(this) {
              mDirtyFlags |= 0x80L;
          }
      return true;
    }
    return false;
  }
  private boolean onChangeVmMediatorLiveData(androidx.lifecycle.MediatorLiveData<cn.dorsavex.app.student.bean.LessonResource> VmMediatorLiveData, int fieldId) {
    // Only a whole-value change of the live data is tracked; it sets flag 1 so the chain below it
    // is read again.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
          }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock the setters use, so a change arriving mid-binding sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.dorsavex.app.student.ui.view_model.ScreenshotInteractionViewModel vm = mVm;
    androidx.lifecycle.MediatorLiveData<cn.dorsavex.app.student.bean.LessonResource> vmMediatorLiveData = null;
    cn.dorsavex.app.student.bean.ResourceDetailBean vmMediatorLiveDataResourceValue = null;
    cn.dorsavex.app.student.bean.LessonResource vmMediatorLiveDataValue = null;
    int vmMediatorLiveDataResourceValueVisibility = 0;
    java.lang.String vmMediatorLiveDataResourceValueAnswerMsg = null;
    java.lang.String vmMediatorLiveDataResourceValueTeacherFileUrl = null;
    java.lang.String vmMediatorLiveDataResourceValueActivityName = null;
    java.lang.String vmMediatorLiveDataResourceValueActivityFileUrl = null;

    // 0x1ff covers flags 0 to 8; any dirty bit re-reads the chain, and a null link leaves later
    // values at their defaults: null strings and visibility 0, which is View.VISIBLE.
    if ((dirtyFlags & 0x1ffL) != 0) {



                if (vm != null) {
                    // read vm.mediatorLiveData
                    vmMediatorLiveData = vm.getMediatorLiveData();
                }
        // Points the slot 1 observer at whatever live data vm now returns, so a swapped live data
        // object is the one observed.
        updateLiveDataRegistration(1, vmMediatorLiveData);


                if (vmMediatorLiveData != null) {
                    // read vm.mediatorLiveData.value
                    vmMediatorLiveDataValue = vmMediatorLiveData.getValue();
                }


                if (vmMediatorLiveDataValue != null) {
                    // read vm.mediatorLiveData.value.resourceValue
                    vmMediatorLiveDataResourceValue = vmMediatorLiveDataValue.getResourceValue();
                }
        // Same for slot 0 with the current bean, so property notifications from a new bean reach
        // onChangeVmMediatorLiveDataResourceValue.
        updateRegistration(0, vmMediatorLiveDataResourceValue);


                // Each mask is the shared chain bits 0x107 (flags 0, 1, 2, 8) plus one property
                // bit; for answerMsg 0x107 | 0x10 = 0x117.
                if ((dirtyFlags & 0x117L) != 0) {

                        if (vmMediatorLiveDataResourceValue != null) {
                            // read vm.mediatorLiveData.value.resourceValue.answerMsg
                            vmMediatorLiveDataResourceValueAnswerMsg = vmMediatorLiveDataResourceValue.getAnswerMsg();
                        }
                }
                if ((dirtyFlags & 0x187L) != 0) {

                        if (vmMediatorLiveDataResourceValue != null) {
                            // read vm.mediatorLiveData.value.resourceValue.teacherFileUrl
                            vmMediatorLiveDataResourceValueTeacherFileUrl = vmMediatorLiveDataResourceValue.getTeacherFileUrl();
                        }
                }
                if ((dirtyFlags & 0x147L) != 0) {

                        if (vmMediatorLiveDataResourceValue != null) {
                            // read vm.mediatorLiveData.value.resourceValue.activityFileUrl
                            vmMediatorLiveDataResourceValueActivityFileUrl = vmMediatorLiveDataResourceValue.getActivityFileUrl();
                        }
                }
                if ((dirtyFlags & 0x10fL) != 0) {

                        if (vmMediatorLiveDataResourceValue != null) {
                            // read vm.mediatorLiveData.value.resourceValue.activityName
                            vmMediatorLiveDataResourceValueActivityName = vmMediatorLiveDataResourceValue.getActivityName();
                        }
                }
                if ((dirtyFlags & 0x127L) != 0) {

                        if (vmMediatorLiveDataResourceValue != null) {
                            // read vm.mediatorLiveData.value.resourceValue.visibility
                            vmMediatorLiveDataResourceValueVisibility = vmMediatorLiveDataResourceValue.getVisibility();
                        }
                }
    }
    // Views are written only when their mask matches; a lone answerMsg change (0x10) passes 0x117
    // for tvMsg but fails 0x10f, 0x127, 0x147 and 0x187, so the header and both images stay as
    // they are.
    if ((dirtyFlags & 0x10fL) != 0) {

        cn.dorsavex.app.student.ui.view_model.ScreenshotInteractionViewModel.TemplateBindingAdapter.taskTagOne(this.header, vmMediatorLiveDataResourceValueActivityName);
    }
    if ((dirtyFlags & 0x127L) != 0) {

        this.imgAnswer.setVisibility(vmMediatorLiveDataResourceValueVisibility);
    }
    if ((dirtyFlags & 0x147L) != 0) {

        // imgAnswer takes the activity file URL while imgScreen takes the teacher file URL; a
        // missing bean passes null to loadImage.
        cn.dorsavex.app.student.ui.view_model.ScreenshotInteractionViewModel.TemplateBindingAdapter.loadImage(this.imgAnswer, vmMediatorLiveDataResourceValueActivityFileUrl);
    }
    if ((dirtyFlags & 0x187L) != 0) {

        cn.dorsavex.app.student.ui.view_model.ScreenshotInteractionViewModel.TemplateBindingAdapter.loadImage(this.imgScreen, vmMediatorLiveDataResourceValueTeacherFileUrl);
    }
    if ((dirtyFlags & 0x117L) != 0) {

        this.tvMsg.setText(vmMediatorLiveDataResourceValueAnswerMsg);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.mediatorLiveData.value.resourceValue
      flag 1 (0x2L): vm.mediatorLiveData
      flag 2 (0x4L): vm
      flag 3 (0x8L): vm.mediatorLiveData.value.resourceValue.activityName
      flag 4 (0x10L): vm.mediatorLiveData.value.resourceValue.answerMsg
      flag 5 (0x20L): vm.mediatorLiveData.value.resourceValue.visibility
      flag 6 (0x40L): vm.mediatorLiveData.value.resourceValue.activityFileUrl
      flag 7 (0x80L): vm.mediatorLiveData.value.resourceValue.teacherFileUrl
      flag 8 (0x100L): null
    flag mapping end*/
}
