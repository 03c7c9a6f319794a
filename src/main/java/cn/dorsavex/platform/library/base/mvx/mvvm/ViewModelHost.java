/*
 * A ViewAction that also owns a view model store and lifecycle, for ViewModelUtil.
 */
package cn.dorsavex.platform.library.base.mvx.mvvm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import cn.dorsavex.platform.library.base.mvx.base.ViewAction;

public interface ViewModelHost extends ViewAction, ViewModelStoreOwner, LifecycleOwner {

}
