/*
 * Base activity that inflates its layout through data binding and wires it to view models.
 * setContentView first asks the subclass for its view model, then for a DataBindingConfig whose
 * layout id, view-model variable and extra variables are bound to the inflated layout. View models
 * fetched through getViewModel are scoped to the activity, and their action LiveData is observed
 * so that loading, toast and finish requests reach this activity's ViewAction methods.
 */
package cn.dorsavex.platform.library.base.mvx.databinding;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.dorsavex.platform.library.base.mvx.base.BaseActivity;
import cn.dorsavex.platform.library.base.mvx.base.IActivity;
import cn.dorsavex.platform.library.base.mvx.base.ViewAction;
import cn.dorsavex.platform.library.base.mvx.event.ActionEvent;
import cn.dorsavex.platform.library.base.mvx.mvvm.BaseViewModel;

/**
 * Databinding +mvvm|mvp的基类
 */
public abstract class BaseBindingActivity<VM extends ViewModel, DB extends ViewDataBinding>
    extends BaseActivity implements IActivity, ViewAction {

    protected VM mViewModel;
    protected DB mBinding;

    @Override
    public void setContentView(@Nullable Bundle savedInstanceState) {
        // initViewModel runs before initDataBindingConfig, so the config built there can already
        // refer to mViewModel.
        mViewModel = initViewModel();
        DataBindingConfig dataBindingConfig = initDataBindingConfig();
        mBinding = DataBindingUtil.setContentView(this, dataBindingConfig.getLayoutId());
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        mBinding.setLifecycleOwner(this);
        mBinding.setVariable(dataBindingConfig.getVmVariableId(), dataBindingConfig.getStateViewModel());
        SparseArray<Object> bindingParams = dataBindingConfig.getBindingParams();
        // Each key in the SparseArray is a binding variable id; setVariable returns false for an
        // id the layout does not declare, and that result is ignored here.
        for (int i = 0, length = bindingParams.size(); i < length; i++) {
            mBinding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
        }
    }

    /**
     * 初始化viewModel
     */
    protected abstract VM initViewModel();

    /**
     * 初始化Databinding配置项
     */
    protected abstract DataBindingConfig initDataBindingConfig();

    /**
     * Each call replaces this activity's observer on the action LiveData, as the provider returns
     * the same instance for a class.
     */
    protected final <T extends BaseViewModel> T getViewModel(Class<T> modelClass) {
        T viewModel = new ViewModelProvider(this, new
            ViewModelProvider.AndroidViewModelFactory(getApplication())).get(modelClass);
        handleActionEvent(viewModel);
        return viewModel;
    }


    /**
     * 监听viewModel的事件
     */
    private void handleActionEvent(@NonNull BaseViewModel viewModel) {
        // Events arrive only while this activity is started. The observer is removed on destroy.
        // After a configuration change, the toast that the previous instance already showed is
        // not shown again.
        final ActionEvent staleEvent = getLastNonConfigurationInstance() != null
                ? viewModel.getActionLiveData().getValue() : null;
        viewModel.getActionLiveData().removeObservers(this);
        viewModel.getActionLiveData().observe(this, new Observer<ActionEvent>() {
            // Only the first delivery is compared with the stale event; every later one is handled
            // normally.
            private boolean skipStale = staleEvent != null;

            @Override
            public void onChanged(ActionEvent event) {
                if (skipStale) {
                    skipStale = false;
                    // Compared by identity, so a new toast event with the same text is still
                    // shown. Example: after rotation with a SHOW_TOAST value held, that first
                    // replay is dropped, while a held SHOW_LOADING is replayed and the loader
                    // reappears.
                    if (event == staleEvent && event.what == ActionEvent.SHOW_TOAST) {
                        return;
                    }
                }
                // obj must be a String or null for the loading and toast cases; an event from
                // showLoading() has no obj and reaches showLoading(String) with null. Unknown
                // codes are ignored.
                if (event != null) {
                    switch (event.what) {
                        case ActionEvent.SHOW_LOADING: {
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
