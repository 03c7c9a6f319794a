/*
 * Static helper that obtains a BaseViewModel scoped to any ViewModelHost and routes its action
 * events to that host's ViewAction methods.
 */
package cn.dorsavex.platform.library.base.mvx.mvvm;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.dorsavex.platform.library.base.mvx.event.ActionEvent;
import cn.dorsavex.platform.library.util.util.Utils;

public class ViewModelUtil {
  /**
   * 获取VM
   */
  public static <T extends BaseViewModel> T getViewModel(
      ViewModelHost host, Class<T> aClass) {
    // The factory uses the application from Utils.getApp(), not one taken from the host.
    T viewModel = new ViewModelProvider(host,
        new ViewModelProvider.AndroidViewModelFactory(Utils.getApp())).get(aClass);
    handleActionEvent(host, viewModel);
    return viewModel;
  }

  /**
   * 监听viewModel的事件
   */
  private static void handleActionEvent(ViewModelHost viewModelHost, @NonNull BaseViewModel viewModel) {
    // Replaces the host's earlier observers on this LiveData, so repeated calls keep one
    // dispatching observer.
    viewModel.getActionLiveData().removeObservers(viewModelHost);
    viewModel.getActionLiveData().observe(viewModelHost, new Observer<ActionEvent>() {
      @Override
      public void onChanged(ActionEvent event) {
        // Every delivered value is acted on, including the one already held when observing starts;
        // obj must be a String or null, and unknown codes are ignored.
        if (event != null) {
          switch (event.what) {
            case ActionEvent.SHOW_LOADING: {
              viewModelHost.showLoading((String) event.obj);
              break;
            }
            case ActionEvent.HIDE_LOADING: {
              viewModelHost.hideLoading();
              break;
            }
            case ActionEvent.SHOW_TOAST: {
              viewModelHost.showToast((String) event.obj);
              break;
            }
            case ActionEvent.FINISH_ACTIVITY: {
              viewModelHost.finishActivity();
              break;
            }
            case ActionEvent.FINISH_ACTIVITY_RESULT_OK: {
              viewModelHost.finishActivityWithResultOk();
              break;
            }
          }
        }
      }
    });
  }
}
