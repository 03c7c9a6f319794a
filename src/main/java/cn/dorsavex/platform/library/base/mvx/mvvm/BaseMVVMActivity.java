/*
 * Base activity for the MVVM variant: it sets its content from a layout id or a View, and
 * getViewModel obtains activity-scoped BaseViewModel instances whose action LiveData it observes.
 * Each action event a view model posts is dispatched to this activity's ViewAction methods, so a
 * view model can show loading or toasts or finish the screen.
 */
package cn.dorsavex.platform.library.base.mvx.mvvm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.dorsavex.platform.library.base.mvx.base.BaseActivity;
import cn.dorsavex.platform.library.base.mvx.base.IActivity;
import cn.dorsavex.platform.library.base.mvx.base.ViewAction;
import cn.dorsavex.platform.library.base.mvx.event.ActionEvent;

/**
 * 基于mvvm 的基类Activity
 */
public abstract class BaseMVVMActivity extends BaseActivity implements IActivity, ViewAction {

    @Override
    public void setContentView(@Nullable Bundle savedInstanceState) {
        int layoutId = provideLayoutId(savedInstanceState);
        // A layout id of 0 selects provideContentView; when that returns null as well, no content
        // is set.
        if (layoutId != 0) {
            super.setContentView(layoutId);
        } else {
            View contentView = provideContentView(savedInstanceState);
            if (contentView != null) {
                super.setContentView(contentView);
            }
        }
    }

    /**
     * 提供布局
     */
    protected abstract int provideLayoutId(@Nullable Bundle savedInstanceState);

    /**
     * 提供布局
     */
    protected abstract View provideContentView(@Nullable Bundle savedInstanceState);

    /**
     * Scoped to this activity, so the same instance survives configuration changes. Each call
     * replaces this activity's observer on its action LiveData.
     */
    protected final <T extends BaseViewModel> T getViewModel(Class<T> modelClass) {
        // The AndroidViewModelFactory creates the model with the application, so the class needs a
        // public constructor taking an Application, as BaseViewModel has.
        T viewModel = new ViewModelProvider(this, new
                ViewModelProvider.AndroidViewModelFactory(getApplication())).get(modelClass);
        handleActionEvent(viewModel);
        return viewModel;
    }

    /**
     * 监听viewModel的事件
     */
    private void handleActionEvent(@NonNull BaseViewModel viewModel) {
        // Events arrive only while the activity is started. After a configuration change, the
        // toast that the previous instance already showed is not shown again.
        final ActionEvent staleEvent = getLastNonConfigurationInstance() != null
                ? viewModel.getActionLiveData().getValue() : null;
        // Removing first leaves at most one observer of this activity on the LiveData, even when
        // getViewModel is called twice for the same class.
        viewModel.getActionLiveData().removeObservers(this);
        viewModel.getActionLiveData().observe(this, new Observer<ActionEvent>() {
            // Only the first delivery, which replays the value held when observing starts, can be
            // skipped.
            private boolean skipStale = staleEvent != null;

            @Override
            public void onChanged(ActionEvent event) {
                if (skipStale) {
                    skipStale = false;
                    // Identity check: a toast posted again after rotation is a new ActionEvent and
                    // is shown. A stale SHOW_LOADING or HIDE_LOADING is not skipped, so the
                    // loader's state is restored.
                    if (event == staleEvent && event.what == ActionEvent.SHOW_TOAST) {
                        return;
                    }
                }
                if (event != null) {
                    switch (event.what) {
                        case ActionEvent.SHOW_LOADING: {
                            // The cast requires obj to be a String or null; showLoading() posts no
                            // obj, so this receives null.
                            showLoading((String) event.obj);
                            break;
                        }
                        case ActionEvent.HIDE_LOADING: {
                            hideLoading();
                            break;
                        }
                        case ActionEvent.SHOW_TOAST: {
                            showToast((String) event.obj);
                            break;
                        }
                        case ActionEvent.FINISH_ACTIVITY: {
                            finishActivity();
                            break;
                        }
                        case ActionEvent.FINISH_ACTIVITY_RESULT_OK: {
                            finishActivityWithResultOk();
                            break;
                        }
                    }
                }
            }
        });
    }
}
